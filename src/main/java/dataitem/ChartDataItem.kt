package dataitem

import com.tormenix.app.measure.model.DataModel
import weightformat.FormatResult

/**
 * One plotted point of a metric chart: the record it comes from, the value drawn, and the label
 * shown over the point (null when the value is drawn as a plain number).
 */
class ChartDataItem(val model: DataModel, var value: Float, var tag: FormatResult?)
