/*
 * Shows a chart marker for the highlighted entry. refreshContent takes the entry's x as an index
 * into dateArray and dataArray, then writes the short-style date and a value string; indexType and
 * the baby, compact-value and body-metric flags choose how the value is formatted. The same index
 * is kept in xPos, so a later click opens the history screen for that date. Callers must fill both
 * arrays and indexType before anything is highlighted, and the arrays must cover every x the chart
 * can report.
 */
package marker

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerViewWithClick
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.tormenix.app.R
import com.tormenix.app.history.view.NewHistoryActivity
import com.tormenix.app.measure.model.DataModel
import com.tormenix.app.measure.model.MeasuredDataModel
import com.tormenix.app.other.image.ImageUtils
import java.text.DateFormat
import java.util.Date
import bodymetric.BodyMetricIndex
import datavalue.DataValueUtils
import indextype.ScaleIndex
import utils.LocaleUtils
import logging.LogUtil
import units.UnitConverter
import textstyle.setValueWithUnit
import settings.UnitSettings
import weight.WeightFormatter
import weight.getDisplayValue
import weight.toDisplayString

/**
 * Chart marker that shows the date and the formatted value of the selected entry;
 * clicking it opens the history screen for that date.
 */
class TopMarkerView(
    val mContext: Context,
    layoutResource: Int,
    val themeColor: Int,
    private val isCompact: Boolean,
    val userId: Long,
    private val isCompactValue: Boolean = false,
    private val isBodyMetric: Boolean = false,
    private val isBaby: Boolean = false,
) : MarkerViewWithClick(mContext, layoutResource) {

    /**
     * The views come from layoutResource; if an id is missing, the lookup yields null and
     * construction throws.
     */
    private val rvContent: RelativeLayout = this.findViewById(R.id.rvContent)
    private val chartDataTime: TextView = this.findViewById(R.id.chart_data_time)
    private val chartDataValue: TextView = this.findViewById(R.id.chart_data_value)

    /**
     * Selects which measurement is read from each DataModel, and is matched against
     * BodyMetricIndex or ScaleIndex constants, or against 12 in compact-value mode.
     */
    var indexType: Int = 0
    /**
     * Parallel to dateArray: entry x of 3.0 reads element 3 of both arrays.
     */
    var dataArray: Array<DataModel> = arrayOf()
    var dateArray: Array<Date> = arrayOf()
    /**
     * Stays 0 until the first refresh, so a click before any highlight uses dateArray[0].
     */
    private var xPos: Int = 0

    init {
        // Init blocks run after the property initializers above, so rvContent is already bound
        // here.
        applyThemeColor(themeColor)
    }

    override fun refreshContent(entry: Entry, highlight: Highlight) {
        // toInt truncates, so an x of 2.7 selects index 2.
        val pos = entry.x.toInt()
        LogUtil.d("TopMarkerView", "pos     $pos")
        xPos = pos
        chartDataTime.text = LocaleUtils.formatDateStyle(dateArray[pos], DateFormat.SHORT)
        updateValueText(indexType, dataArray[pos])
        super.refreshContent(entry, highlight)
    }

    private fun updateValueText(index: Int, bodymetricData: DataModel) {
        LogUtil.d("TopMarkerView", "index     $index    data     $bodymetricData")
        // The value is read with the indexType field, while the branches below test the index
        // parameter; they agree because refreshContent passes indexType.
        val value = DataValueUtils.getIndexValue(bodymetricData, indexType)
        // Baby records: 0 is the weight (in the weight unit), 1 and 2 the height and head size in cm.
        if (isBaby) {
            // Only index 0 goes through WeightFormatter; any other index is shown with one decimal
            // and a cm suffix.
            chartDataValue.text = if (index == 0) DataValueUtils.formatValueText(
                toDisplayString(getDisplayValue(WeightFormatter.convert(0, value, UnitSettings.getUnitType()))), context
            ) else "${UnitConverter.getPrecisionShow(value.toDouble(), 1)} cm"
            return
        }
        // Compact-value mode skips the per-index formatting and only distinguishes index 12 from
        // the rest.
        if (!isCompactValue) {
            if (isBodyMetric) {
                val hashIndex = BodyMetricIndex
                when (index) {
                    hashIndex.weight -> {
                        // Body-metric weight is always converted with 0 as the first argument,
                        // unlike the scale branch, which passes the record's accuracyFlag.
                        val ruler = WeightFormatter.convert(
                            0,
                            value,
                            UnitSettings.getUnitType()
                        )
                        chartDataValue.text =
                            DataValueUtils.formatValueText(
                                toDisplayString(
                                    getDisplayValue(ruler)
                                ), context
                            )
                    }

                    // These show the stored value with the unit label, without going through
                    // WeightFormatter.
                    hashIndex.fatMass, hashIndex.leanMass -> chartDataValue.text =
                        "$value${
                            UnitSettings.getUnitLabel()
                        }"

                    else -> chartDataValue.text = UnitConverter.getPrecisionShow(value.toDouble(), 1)
                }
            } else {
                val hashIndex = ScaleIndex
                when (index) {
                    hashIndex.weight,
                    hashIndex.fatFreeWeight,
                    hashIndex.muscleMass,
                    hashIndex.boneMass -> {
                        // Records that are not MeasuredDataModel fall back to 0 here.
                        val ruler = WeightFormatter.convert(
                            (bodymetricData as? MeasuredDataModel)?.accuracyFlag ?: 0,
                            value,
                            UnitSettings.getUnitType()
                        )
                        chartDataValue.text =
                            DataValueUtils.formatValueText(
                                toDisplayString(
                                    getDisplayValue(ruler)
                                ), context
                            )
                    }

                    // toInt truncates toward zero, so 1523.8 shows as "1523 kcal"; heart rate
                    // below is handled the same way.
                    hashIndex.bmr -> chartDataValue.text = "${value.toInt()} kcal"
                    hashIndex.bodyFat,
                    hashIndex.bodyWater,
                    hashIndex.skeletalMuscle,
                    hashIndex.protein,
                    hashIndex.subcutaneousFat -> chartDataValue.text =
                        "${UnitConverter.getPrecisionShow(value.toDouble(), 1)} %"

                    hashIndex.heartRate -> chartDataValue.text = "${value.toInt()} bpm"
                    hashIndex.cardiacIndex -> {
                        // Two decimals here, against one decimal for the other non-weight indices.
                        val text2: String = UnitConverter.getPrecisionShow(value.toDouble(), 2)
                        // Value and unit label are passed with separate size arguments, 14 and 10,
                        // both in white.
                        chartDataValue.setValueWithUnit(
                            text2,
                            14, context.resources.getColor(R.color.white), "L/Min/M\u00b2", 10
                        )
                    }

                    else -> chartDataValue.text = UnitConverter.getPrecisionShow(value.toDouble(), 1)
                }
            }
        } else if (index == 12) {
            // This index shows the raw value with no unit label.
            chartDataValue.text = "$value"
        } else {
            chartDataValue.text = "$value${
                UnitSettings.getUnitLabel()}"
        }
    }

    /**
     * Centres the marker horizontally and lifts it above the point. With width 200 and chart
     * height 300, the offset is (-100, -600). Width is halved as an integer first, so 201 also
     * gives -100.
     */
    override fun getOffset(): MPPointF {
        val chartHeight = chartView?.height?.toFloat()
        // Without an attached chart, the marker is lifted only by its own height.
        return MPPointF((-(width / 2)).toFloat(), chartHeight?.times(-2) ?: -height.toFloat())
    }

    /**
     * Uses the index saved by the last refresh, so the opened date matches the one the marker
     * displays.
     */
    override fun onLayoutClick(button: View?) {
        mContext.startActivity(
            NewHistoryActivity.newIntent(
                context,
                LocaleUtils.dateToString(dateArray[xPos]),
                userId,
                isCompact,
                isCompactValue
            )
        )
    }

    /**
     * Decodes the background resource again on every call and hands it with the colour to
     * ImageUtils.replaceColorPixExceptWhite. The result becomes rvContent's background.
     */
    fun applyThemeColor(color: Int) {
        val bitmap = ImageUtils.replaceColorPixExceptWhite(
            BitmapFactory.decodeResource(resources, R.drawable.marker_black_bg),
            color
        )
        rvContent.background = BitmapDrawable(bitmap)
    }

    /** Recolours the marker background for a new theme colour. */
    fun updateThemeColor(color: Int) = applyThemeColor(color)
}
