/*
 * Turns chart point values into label text for an MPAndroidChart chart, choosing the format from
 * the metric in unitType, which is set through setMetricType. isSimpleUnit takes priority over
 * everything and appends only a unit label. Otherwise the result depends on whether a user is
 * logged in, which is checked on every call. Mass values go through a FormatResult: it comes from
 * formatResultGetter for the entry's x position when that returns one, and is otherwise built from
 * the raw value. The result is then turned to text, normalized and localized.
 */
package trendchart

import android.content.Context
import app.account.UserManager
import charttype.ChartTypes
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import displaytext.DisplayTextUtils
import metrics.MetricTypes
import units.UnitConverter
import helper.UnitHelper
import weightformat.FormatResult
import weightformat.FormatResultUtils
import weight.WeightFormatter

class ChartValueFormatter(
    private val context: Context,
    private val isSimpleUnit: Boolean,
    private val formatResultGetter: ((Int) -> FormatResult?),
) : IValueFormatter {
    /**
     * Starts as the first entry of ChartTypes.allTypes() until setMetricType is called.
     */
    var unitType = ChartTypes.allTypes()[0]

    /** Sets unitType (the name the chart screens use). */
    fun setMetricType(type: Int) {
        unitType = type
    }

    override fun getFormattedValue(
        value: Float,
        entry: Entry?,
        index: Int,
        vPH: ViewPortHandler?,
    ): String =
        when {
            // Example: 62.5 becomes "62.5" followed by the unit label, while unitType 12 gets the
            // bare number.
            isSimpleUnit -> {
                if (unitType == 12) {
                    value.toString()
                } else {
                    value.toString() + UnitHelper.unitLabel()
                }
            }
            // Logged-in users get a unit on weight only: the entry's precomputed result (a chart that
            // plots converted values gives one), else the raw kg value formatted.
            UserManager.isLoggedIn(UserManager.currentUser()) -> {
                when (unitType) {
                    MetricTypes.weightType() -> {
                        // entry must be non-null here; its x is truncated to Int, so x 3.9 looks
                        // up key 3.
                        DisplayTextUtils.localize(
                            data =
                                FormatResultUtils.normalize(
                                    FormatResultUtils.toText(
                                        formatResultGetter(entry!!.x.toInt()) ?: WeightFormatter.format(
                                            offset = 0,
                                            input = value,
                                            currentWeightUnit = UnitHelper.currentWeightUnit(),
                                        ),
                                    ),
                                ),
                            context = context,
                        )
                    }
                    else -> {
                        // Every other metric is formatted to one decimal place without a unit.
                        UnitConverter.formatDecimal(value, 1)
                    }
                }
            }
            else -> {
                when (unitType) {
                    // When logged out, fat, muscle and bone mass share the weight path, not weight
                    // alone as in the branch above.
                    ChartTypes.weightType(),
                    ChartTypes.fatMassType(),
                    ChartTypes.muscleMassType(),
                    ChartTypes.boneMassType(),
                    -> {
                        // Prefer the precomputed result for this entry, else format the raw value
                        val formatResult =
                            (
                                formatResultGetter(entry!!.x.toInt())
                                    ?: WeightFormatter.format(
                                        offset = 0,
                                        input = value,
                                        currentWeightUnit = UnitHelper.currentWeightUnit(),
                                    )
                            )
                        DisplayTextUtils.localize(
                            data =
                                FormatResultUtils.normalize(
                                    FormatResultUtils.toText(
                                        formatResult,
                                    ),
                                ),
                            context = context,
                        )
                    }
                    ChartTypes.bmrType(),
                    ChartTypes.metabolicAgeType(),
                    -> {
                        // toInt truncates toward zero, so 1450.7 shows as 1450.
                        value.toInt().toString()
                    }
                    else -> {
                        // Remaining metrics get one decimal place with no unit.
                        UnitConverter.formatDecimal(value, 1)
                    }
                }
            }
        }
}
