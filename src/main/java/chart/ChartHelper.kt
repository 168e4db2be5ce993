/*
 * Builds the display pieces for a line chart of dated measurements: the date-range caption, the
 * padded axis bounds with their labelled limit lines, the chart's base styling, and the line data
 * set with its scroll position. setupChart styles the chart once and blanks the left-axis labels.
 * buildLimitLines then adds two label-only lines whose positions come from axisRange. Those labels
 * may be converted to the user's weight unit. showLineData replaces the chart's data and scrolls
 * it to its newest window. formatDateRange describes the same window of dates for a caption.
 */
package chart

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.github.mikephil.charting.charts.LineChartWithClick
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.tormenix.app.R
import app.settings.FeatureFlags
import java.text.DateFormat
import trendchart.ChartValueFormatter
import utils.LocaleUtils
import logging.AppLogger
import scale.ScaleTypes
import helper.UnitHelper
import unitcode.UnitCodes
import unitconversion.WeightConverter
import java.util.ArrayList
import java.util.Date

object ChartHelper {
    /**
     * Treats xRate as one past the last visible index and range as the window width, then clamps
     * both ends into the array. For example, with size 10, xRate 7 and range 5, the indices are
     * 2..6. With xRate 15, both ends clamp to index 9. With xRate 0, both become 0.
     */
    fun formatDateRange(dateArray: Array<Date>, xRate: Int, range: Int): String {
        if (dateArray.isEmpty()) return ""
        var start = xRate - range
        if (start < 0) {
            start = 0
        } else if (start >= dateArray.size - 1) {
            start = dateArray.size - 1
        }
        // An end of -1 (when xRate is 0) is pulled up to index 0 so the lookup stays in bounds.
        var end = xRate - 1
        if (end < 0) {
            end = 0
        } else if (end >= dateArray.size - 1) {
            end = dateArray.size - 1
        }
        val startDate = dateArray[start]
        val endDate = dateArray[end]
        AppLogger.d("WeightFragment", "initDataTime--初始化时间" + startDate.time + "     " + endDate.time)
        val startDateString = LocaleUtils.formatDateStyle(startDate, DateFormat.SHORT)
        val endDateString = LocaleUtils.formatDateStyle(endDate, DateFormat.SHORT)
        // When both dates format to the same short string, only one date is shown, with no "~"
        // range.
        var result = startDateString
        if (startDateString != endDateString) {
            result += " ~ $endDateString"
        }
        return result
    }

    /** Same as [formatDateRange] (the weight chart's name). */
    fun getDateRangeText(dateArray: Array<Date>, xRate: Int, range: Int): String = formatDateRange(dateArray, xRate, range)

    /** Same as [axisRange] for a body chart (the weight chart's name). */
    fun getAxisRange(uid: Int, max: Float, min: Float): Pair<Float, Float> = axisRange(uid, max, min)

    /**
     * Places two transparent limit lines at the padded max and min from axisRange, so they act as
     * the only y-axis labels. The positions stay in the chart's stored units, and only the label
     * text may be unit-converted. For example, a max of 80 and a min of 60 give lines at 84 and
     * 57.
     */
    fun buildLimitLines(
        context: Context,
        weightScaleMinLary: Float,
        weightScaleMaxLary: Float,
        uid: Int,
        isGirthChart: Boolean = false,
        applyUnit: Boolean
    ): ArrayList<LimitLine> {
        val limitLines = ArrayList<LimitLine>()
        val showMax = weightScaleMaxLary * 1.05f
        val showMin = weightScaleMinLary * 0.95f
        val (maxValue, minValue) = axisRange(uid, weightScaleMaxLary, weightScaleMinLary, isGirthChart)
        AppLogger.d(
            ChartHelper::class.java.simpleName,
            "isGirthChart:$isGirthChart   showMax$showMax    showMin$showMin   maxValue$maxValue    minValue$minValue"
        )

        var maxLabel: String = WeightConverter.formatMax(maxValue).toString()
        var minLabel: String = WeightConverter.formatMin(minValue).toString()

        // Girth charts, and calls with applyUnit false, keep the unconverted labels.
        if (!isGirthChart && applyUnit) {
            if (FeatureFlags.isChartUnitLabelsEnabled()) {
                // With the flag on, conversion happens only for the metric code while kg is not
                // the current unit.
                if (uid == UnitCodes.metricCode() && !UnitHelper.isKgUnit()) {
                    val kgMax = WeightConverter.convert(maxValue)
                    val kgMin = WeightConverter.convert(minValue)
                    val convertedMax = UnitHelper.convertWeightByType(uid, kgMax)
                    val convertedMin = UnitHelper.convertWeightByType(uid, kgMin)
                    maxLabel = WeightConverter.formatMax(convertedMax).toString()
                    minLabel = WeightConverter.formatMin(convertedMin).toString()
                }
            } else {
                // With the flag off, the same conversion instead applies to the four scale codes,
                // again only when kg is not the current unit.
                val codes = ScaleTypes
                if (uid == codes.codeA() || uid == codes.codeB() || uid == codes.codeC() || uid == codes.codeD()) {
                    if (!UnitHelper.isKgUnit()) {
                        val kgMax = WeightConverter.convert(maxValue)
                        val kgMin = WeightConverter.convert(minValue)
                        val convertedMax = UnitHelper.convertWeightByType(uid, kgMax)
                        val convertedMin = UnitHelper.convertWeightByType(uid, kgMin)
                        maxLabel = WeightConverter.formatMax(convertedMax).toString()
                        minLabel = WeightConverter.formatMin(convertedMin).toString()
                    }
                }
            }
        }

        // The max line goes in first and the min line second, so callers get them in that order.
        limitLines.add(createLimitLine(context, showMax, maxLabel,false))
        limitLines.add(createLimitLine(context, showMin, minLabel,false))

        return limitLines
    }

    /**
     * Pads the data range so points do not touch the chart edges: the max grows by 5% and the min
     * shrinks by 5%. For example, 80 and 60 become 84 and 57.
     */
    fun axisRange(uid: Int, weightScaleMaxLary: Float, weightScaleMinLary: Float, isGirthChart: Boolean = false): Pair<Float, Float> {
        val showMax = weightScaleMaxLary * 1.05f
        val showMin = weightScaleMinLary * 0.95f
        return Pair(showMax, showMin)
    }

    /**
     * Applies the fixed look and touch behaviour. Call it before buildLimitLines and showLineData,
     * because it clears any limit lines already on the left axis.
     */
    fun setupChart(
        context: Context,
        chart: LineChartWithClick,
        xAxisFormatter: IAxisValueFormatter,
        onChartGestureListener:
        OnChartGestureListener
    ) {
        // background color
        chart.setDrawGridBackground(false)

        // disable description text
        chart.getDescription().isEnabled = false

        chart.setNoDataText(context.resources.getString(R.string.no_data_for_now))

        // enable touch gestures
        chart.setTouchEnabled(true)

        // enable dragging, disable scaling
        chart.setDragEnabled(true)
        // Scaling is switched off, so the visible window is set only by showLineData's fixed range
        // and by dragging.
        chart.setScaleEnabled(false)

        // force pinch zoom along both axis
        chart.setPinchZoom(true)
        chart.setLogEnabled(false)


        chart.setOnChartGestureListener(onChartGestureListener)

        /*XAxis*/
        val xAxis: XAxis = chart.getXAxis()
        xAxis.enableGridDashedLine(10f, 10f, 0f)

        // vertical grid lines
        xAxis.setDrawGridLines(true)
        // The alpha is worked out with integer math, 255 / 5 * 4 = 204, giving a mostly opaque
        // light-grey grid.
        xAxis.gridColor = Color.argb(255 / 5 * 4, 201, 201, 201)

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawLabels(true)
        xAxis.xOffset = 0f
        xAxis.textColor = context.resources.getColor(R.color.color_gray_4d4d4d)
        xAxis.setAxisLineColor(context.resources.getColor(R.color.color_gray_999999))
        xAxis.textSize = 10f

        // A granularity of 1 keeps x labels on whole indices, which the formatter maps to entries.
        xAxis.granularity = 1f
        xAxis.valueFormatter = xAxisFormatter

        /*leftAxis*/
        val leftAxis: YAxis = chart.getAxisLeft()
        // Clears lines left from an earlier setup before new ones are added through
        // buildLimitLines.
        leftAxis.removeAllLimitLines() // reset all limit lines
        leftAxis.enableGridDashedLine(10f, 10f, 0f)

        // horizontal grid lines
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawZeroLine(false)

        leftAxis.isEnabled = true
        leftAxis.axisLineColor = Color.TRANSPARENT
        leftAxis.gridColor = Color.TRANSPARENT


        leftAxis.textColor = context.resources.getColor(R.color.color_gray_4d4d4d)
        leftAxis.position = YAxis.YAxisLabelPosition.INSIDE_CHART

        // Keeps the limit-line labels behind the plotted curve.
        leftAxis.setDrawLimitLinesBehindData(true)
        // labels come from the limit lines, so the axis itself shows none
        leftAxis.valueFormatter =
            IAxisValueFormatter { value, axis -> "" }

        chart.isDragDecelerationEnabled = true

        // get the legend
        val l: Legend = chart.getLegend()

        // modify the legend ...
        l.form = Legend.LegendForm.LINE
        // The legend is configured but then hidden, since the chart shows only one set.
        l.isEnabled = false
        chart.invalidate()
    }


    /**
     * Returns a line with a transparent stroke, so only its grey label shows, placed outside the
     * right edge at the line's height.
     */
    fun createLimitLine(
        context: Context,
        value: Float,
        label:String,
        isGripChart: Boolean = false
    ): LimitLine {
        val maxLimit = LimitLine(value, label)
        maxLimit.setAxisLimitType(LimitLine.AxisLimitType.HORIZONTAL_FULL)
        maxLimit.textSize = 9f
        maxLimit.lineColor = Color.TRANSPARENT
        maxLimit.textColor = context.resources.getColor(R.color.color_gray_999999)
        maxLimit.labelPosition = LimitLine.LimitLabelPosition.OUTSIDE_RIGHT_CENTER
        return maxLimit
    }

    /**
     * Replaces the chart's data with one smoothed, gradient-filled set. It then fixes the window
     * to exactly rate x units and scrolls to the newest entries.
     */
    fun showLineData(
        chart: LineChartWithClick,
        lineColor: Int,
        values: ArrayList<Entry>,
        datasize: Int,
        rate: Int,
        chartValueFormatter :ChartValueFormatter,
        isShowTenDataInOneInterface: Boolean
    ) {
        val set1: LineDataSet
        set1 = LineDataSet(values, "Acme")
        set1.setCircleColors(*intArrayOf(lineColor))
        set1.setColor(lineColor)

        // gradient fill from transparent to the line color
        val colors = intArrayOf(
            Color.argb(
                0,
                Color.red(lineColor),
                Color.green(lineColor),
                Color.blue(lineColor)
            ),
            Color.argb(255, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor))
        )
        // The gradient runs from fully transparent at the bottom to the opaque line colour at the
        // top.
        val orientation = GradientDrawable.Orientation.BOTTOM_TOP
        val gd = GradientDrawable(orientation, colors)
        set1.setFillDrawable(gd)
        // A space length of 0 makes the dash pattern draw as a continuous line; only the highlight
        // line is really dashed.
        set1.enableDashedLine(10f, 0f, 0f)
        set1.enableDashedHighlightLine(10f, 10f, 0f)
        set1.axisDependency = YAxis.AxisDependency.RIGHT
        set1.highlightLineWidth = 1.2f
        set1.highLightColor = lineColor
        set1.valueTextColor = lineColor
        set1.lineWidth = 1f
        set1.circleRadius = 3f
        set1.setDrawCircleHole(true)
        set1.valueTextSize = 9f
        set1.setDrawFilled(true)
        set1.setDrawHighlightIndicators(true)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setDrawVerticalHighlightIndicator(true)
        set1.setDrawCircles(true)
        set1.cubicIntensity = 0.15f
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        // Value labels are drawn only in the ten-per-screen mode, using the formatter passed in.
        if (isShowTenDataInOneInterface) {
            set1.setDrawValues(true)
            set1.setValueFormatter(chartValueFormatter)
        } else {
            set1.setDrawValues(false)
        }
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1) // add the datasets

        //  create a data object with the datasets
        val data = LineData(dataSets)
        //  set data
        chart.data = data
        //  set domain boundaries
        chart.setVisibleXRange(rate.toFloat(), rate.toFloat())

        // Puts the left edge half a unit before the last rate entries. For example, with 30
        // entries and a rate of 7, the view starts at 22.5, so indices 23..29 fill the window.
        val xMin = datasize - rate - 0.5f
        chart.moveViewToX(xMin)

        //  don't forget to refresh the drawing
        chart.invalidate()
    }
}
