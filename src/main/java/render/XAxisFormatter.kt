package render

import android.content.Context
import com.github.mikephil.charting.charts.LineChartWithClick
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import utils.LocaleUtils
import java.util.Date

/**
 * Labels of a trend chart's x axis: each value is an index into the dates set with setDates.
 * Week and month ranges (timeIndex 0, 1) show month and day, the year range (2) year and month.
 */
class XAxisFormatter(
    private val context: Context,
    private val chart: LineChartWithClick,
    private val timeIndex: Int,
) : IAxisValueFormatter {
    private var dates: Array<Date> = emptyArray()

    fun setDates(dates: Array<Date>) {
        this.dates = dates
    }

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val date = dates.getOrNull(value.toInt()) ?: return ""
        if (value < 0) return ""
        return if (timeIndex == 2) {
            LocaleUtils.formatWithPattern(date, "yyyy/MM")
        } else {
            LocaleUtils.formatWithPattern(date, "MM/dd")
        }
    }
}
