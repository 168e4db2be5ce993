package point

import com.tormenix.app.measure.model.DataModel
import weightformat.FormatResult

/**
 * One plotted point of the weight chart: the record it comes from, the value drawn (converted to
 * the weight unit for mass types), the label shown over it (null for a plain number), and the
 * value points sharing that label show.
 */
class ChartPoint(val dataModel: DataModel, var value: Float, var label: FormatResult?) {
    var labelValue: Float = value
}
