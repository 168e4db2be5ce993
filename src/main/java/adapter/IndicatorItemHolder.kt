/*
 * Binds one indicator row: createView inflates the layout and caches its child views, and bind
 * (which relies on those cached views) fills in the name, icon, value text and report area from an
 * IndicatorItem. The value text goes through one of three paths: a placeholder when there is no
 * value, a plain or formatted value with a unit suffix, or an accuracy split for certain levels.
 * When the holder is clickable, tapping the row sends a local broadcast carrying the item's chart
 * name.
 */
package adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tormenix.app.R
import com.tormenix.app.measure.widget.report.NewReportBarView
import units.UnitHelper
import textstyle.TextStyler
import indicator.IndicatorItem
import base.BaseHolder
import accuracy.AccuracyCalculator
import accuracy.AccuracyFormatter
import formatting.ValueFormatter
import broadcast.LocalBroadcaster

class IndicatorItemHolder(
    private val itemType: Int,
    private val clickable: Boolean
) : BaseHolder<IndicatorItem>() {

    lateinit var rootLl: LinearLayout

    lateinit var nameTv: TextView

    lateinit var valueTv: TextView

    lateinit var icon: ImageView

    lateinit var reportBarView: NewReportBarView

    lateinit var reportItemTv: TextView

    /**
     * Assigns every lateinit view field, so it has to run before bind touches any of them.
     */
    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.weight_scale_measure_indicate_item, null)
        rootLl = view.findViewById(R.id.root_ll)
        nameTv = view.findViewById(R.id.item_first_measure_name)
        valueTv = view.findViewById(R.id.item_first_measure_value)
        icon = view.findViewById(R.id.item_first_measure_icon)
        reportBarView = view.findViewById(R.id.reportBarView)
        reportItemTv = view.findViewById(R.id.reportItemTv)
        return view
    }

    override fun bind(data: IndicatorItem, position: Int) {

        // The listener is attached only when clickable is true, and the intent holds nothing but
        // the chart name.
        if (clickable) {
            rootLl.setOnClickListener {
                val clickIntent = Intent("broadcast_show_chart").apply {
                    putExtra("extra_chart_name", data.chartName)
                }
                LocalBroadcaster.getInstance(context).sendBroadcast(clickIntent)
            }
        }
        // A color of 0 stands for "unset" and is swapped for the styler's default color.
        var color = if (data.color == 0) {
            TextStyler.defaultColor(context)
        } else data.color
        val unit: String
        var formatted: String
        if (data.hasValue) {
            val rawUnit = data.rawValue
            unit = ValueFormatter.unitSuffix(rawUnit, context)
            // toInt truncates toward zero, so a value of 72.9 is shown as "72".
            formatted = if (data.valueType == 1) {
                // show as a whole number, without unit formatting
                data.value.toInt().toString()
            } else {
                ValueFormatter.formatValue(data.value, unit, data.level, context)
            }
        } else {
            color = TextStyler.defaultColor(context)
            formatted = "--"
            unit = ""
        }
        // For levels 1, 2, 9 and 10, the accuracy split replaces whatever formatted held before,
        // and the text is set with an empty unit suffix.
        if (data.hasValue && (data.level == 1 || data.level == 10 || data.level == 2 || data.level == 9)) {
            val modelIdx = data.md
            // A missing md counts as accuracy flag 0.
            val accuracyFlag = modelIdx?.accuracyFlag ?: 0
            val split = AccuracyCalculator.calculate(
                accuracyFlag,
                data.value,
                ValueFormatter.currentUnitType()
            )
            formatted = AccuracyFormatter.format(AccuracyFormatter.toDisplay(split) )

            formatted = UnitHelper.localize(formatted, context)
            TextStyler.setText(valueTv, formatted, 18, color, "")
        } else {
            // A unit of "st" is never appended as a separate suffix.
            if (unit == "st") {
                TextStyler.setText(valueTv, formatted, 18, color, "")
            } else {
                TextStyler.setText(valueTv, formatted, 18, color, unit)
            }
        }

        nameTv.text = data.name
        icon.setImageResource(data.logoResId)
        // The report area has three states: text only (no value, or a level 2 value of exactly 0),
        // bar plus text (any other level 2 value, or level 3), and for any other level both views
        // keep the visibility they already had.
        if (!data.hasValue) {
            reportBarView.visibility = View.GONE
            reportItemTv.visibility = View.VISIBLE
            reportItemTv.text = data.reportText
        } else {
            when(data.level) {
                2 -> {
                    // a zero value shows only the report text, without the bar
                    if (data.value == 0f) {
                        reportBarView.visibility = View.GONE
                        reportItemTv.visibility = View.VISIBLE
                        reportItemTv.text = data.reportText
                    } else {
                        reportBarView.visibility = View.VISIBLE
                        reportItemTv.visibility = View.VISIBLE
                        reportBarView.setData(data)
                        reportItemTv.text = data.reportText
                    }
                }
                3 -> {
                    reportBarView.visibility = View.VISIBLE
                    reportItemTv.visibility = View.VISIBLE
                    reportBarView.setData(data)
                    reportItemTv.text = data.reportText
                }
            }
        }
    }
}
