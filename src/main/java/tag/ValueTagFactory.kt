package tag

import weight.WeightFormatter
import weightformat.FormatResult

/** The label shown over a weight point of a chart. */
object ValueTagFactory {

    /** [valueKg] written in the weight unit [unit] (1 kg, 2 lb, 3 st, 4 st+lb) at the record's precision [accuracyFlag]. */
    @JvmStatic
    fun create(accuracyFlag: Int, valueKg: Float, unit: Int): FormatResult =
        WeightFormatter.formatWeight(accuracyFlag, valueKg, unit)
}
