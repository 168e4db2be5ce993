package chart

import com.tormenix.app.measure.model.DataModel
import weightformat.FormatResult

/**
 * pointValue and formatResult can change after creation; originModel stays fixed.
 */
data class ChartData(
    val originModel: DataModel,
    var pointValue: Float,
    var formatResult: FormatResult?,
) {
    /** The value of the first point that shows the same label (WeightChartFragment). */
    var labelValue: Float = pointValue
}
