package chart

import com.tormenix.app.measure.model.DataModel
import formatting.FormatResult

/**
 * pointValue and formatResult can change after creation; originModel stays fixed.
 */
data class ChartData(
    val originModel: DataModel,
    var pointValue: Float,
    var formatResult: FormatResult?,
)
