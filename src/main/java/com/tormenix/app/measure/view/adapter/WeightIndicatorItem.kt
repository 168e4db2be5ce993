/*
 * Renders one weight-indicator row in a list. createView inflates the row layout and stores its
 * child views in the lateinit fields. bind then fills those views from an IndicatorData, so
 * createView must run before bind. bind sets the value text and color, adds a chart-request click
 * when enabled, and then chooses between the report bar and plain report text based on whether a
 * value exists and on the status code.
 */
package com.tormenix.app.measure.view.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dravanex.tormenix.R
import com.tormenix.app.Orenpho0o0.tormenixOrenpho00o.IndicatorData
import com.tormenix.app.measure.widget.report.NewReportBarView
import com.tormenix.app.tormenix0Orenphorenphoo.BaseItem
import com.tormenix.app.tormenixOrenpho0Oo0.ValueFormatter
import tormenix0Orenphorenphoo.tormenixOrenpho0O0o.tormenix0Orenphorenphoo.BroadcastUtils
import tormenixOrenpho00Oo.tormenixOrenpho00o0.tormenix0Orenphorenphoo.tormenixOrenpho00o.ViewStyler

class WeightIndicatorItem(
    viewType: Int,
    private val showChart: Boolean,
) : BaseItem<IndicatorData>() {

    /**
     * These fields are assigned only in createView, so reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootLl: LinearLayout
    lateinit var icon: ImageView
    lateinit var nameTv: TextView
    lateinit var valueTv: TextView
    lateinit var reportBarView: NewReportBarView
    lateinit var reportItemTv: TextView

    override fun createView(context: Context): View {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.weight_scale_measure_indicate_item, null)
        rootLl = rootView.findViewById(R.id.root_ll)
        nameTv = rootView.findViewById(R.id.item_first_measure_name)
        valueTv = rootView.findViewById(R.id.item_first_measure_value)
        icon = rootView.findViewById(R.id.item_first_measure_icon)
        reportBarView = rootView.findViewById(R.id.reportBarView)
        reportItemTv = rootView.findViewById(R.id.reportItemTv)
        return rootView
    }

    override fun bind(data: IndicatorData, position: Int) {

        if (showChart) {
            // Each bind installs a new listener that captures this bind's data, so a reused row
            // broadcasts the chart name of the item it currently shows.
            rootLl.setOnClickListener {
                val intent = Intent("broadcast_show_chart")
                intent.putExtra("extra_chart_name", data.getChartName())
                BroadcastUtils.getManager(context).sendBroadcast(intent)
            }
        }

        // A zero from getColorRes counts as "no color", so the default color from ViewStyler is
        // used instead.
        var color = if (data.getColorRes() != 0) data.getColorRes() else ViewStyler.defaultColor(context)
        var unit: String
        var valueText: String
        if (data.isHasValue()) {
            unit = ValueFormatter.formatUnit(data.getValueString(), context)
            valueText = when {
                // Value type 1 shows the float truncated toward zero, for example 72.9 becomes
                // "72". Every other type goes through formatValue with the unit and status.
                data.getValueType() == 1 -> {
                    java.lang.String.valueOf(data.getFloatValue().toInt())
                }

                else -> {
                    ValueFormatter.formatValue(
                        data.getFloatValue(), unit,
                        data.getStatus(), context
                    )
                }
            }
        } else {
            // With no value, the row shows "--" with no unit and the default color, overriding any
            // color the data carries.
            unit = ""
            valueText = "--"
            color = ViewStyler.defaultColor(context)
        }
        // The "st" unit is passed to styleText as an empty unit string, so no unit is drawn for
        // it. Size arguments 18 and 10 are the same in both branches.
        if (unit == "st") {
            ViewStyler.styleText(
                valueTv, valueText, 18, color, "", 10
            )
        } else {
            ViewStyler.styleText(
                valueTv, valueText, 18, color, unit, 10
            )
        }

        nameTv.text = data.getName()
        icon.setImageResource(data.getIconRes())

        // Rows without a value show only the report text and skip the status handling below.
        if (!data.isHasValue()) {
            reportBarView.visibility = View.GONE
            reportItemTv.visibility = View.VISIBLE
            reportItemTv.text = data.getReportText()
            return
        }

        // Status values other than 2 and 3 change neither view, so both keep the visibility set by
        // an earlier bind.
        when (data.getStatus()) {
            2 -> {
                // The comparison is an exact float match, so only a value of exactly 0f hides the
                // bar.
                if (data.getFloatValue() == 0f) {
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.VISIBLE
                    reportItemTv.text = data.getReportText()
                } else {
                    reportBarView.visibility = View.VISIBLE
                    reportItemTv.visibility = View.VISIBLE
                    reportBarView.bind(data)
                    reportItemTv.text = data.getReportText()
                }
            }

            3 -> {
                reportBarView.visibility = View.VISIBLE
                reportItemTv.visibility = View.VISIBLE
                reportBarView.bind(data)
                reportItemTv.text = data.getReportText()
            }
        }
    }
}
