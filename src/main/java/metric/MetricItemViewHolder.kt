/*
 * Builds and fills the view for one metric entry. createView lays out a value text above a name
 * text. bind writes the name and a formatted value into them, falling back to the item's default
 * text when there is no value. The first view this holder creates registers the item's selection
 * receiver with LocalBroadcastManager, and a click asks the item to refresh. createView must run
 * before bind, because bind writes to the lateinit text views that createView assigns.
 */
package metric

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.tormenix.app.measure.model.MeasuredDataModel

import bodyshape.BodyShapeCalc

import format.ValueFormatter

import metricdata.MetricData

import settings.UnitSettings

import localize.Localizer

import textstyle.setStyledValue
import textstyle.valueFont
import textstyle.valueTextStyle

import accuracy.AccuracyCalc
import accuracy.NumberFormatter

import holder.ItemHolder

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class MetricItemViewHolder(private val metricItem: MetricItem) : ItemHolder<MetricData>() {
    override fun createView(context: Context): View {
        return context.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            contentLayout = verticalLayout {
                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
                minimumWidth = dip(80)
                padding = dip(2)
                gravity = Gravity.CENTER
                valueTv = textView {
                    textSize = 16f
                    // The ARGB literal is above Int's positive range, so it is written as a Long;
                    // toInt keeps the bit pattern, giving opaque black.
                    textColor = 0xFF000000L.toInt()
                }.lparams {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                nameTv = textView {
                    valueTextStyle()
                    singleLine = true
                    padding = dip(10)
                }.lparams {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }
            // The first view this creates registers the item's selection receiver for in-process
            // "CAN_SELECTED_ACTION" broadcasts.
            if (selectionReceiver == null) {
                val receiver = metricItem.selectionReceiver()
                selectionReceiver = receiver
                LocalBroadcastManager.getInstance(context)
                    .registerReceiver(receiver, IntentFilter("CAN_SELECTED_ACTION"))
            }
        }
    }

    override fun bind(data: MetricData, position: Int) {
        nameTv.text = data.name
        var text: String = if (data.hasValue()) {
            // Level 0 treats the value as an index into the level names, truncated toward zero, so
            // a value of 2.7 picks the third name.
            if (data.level == 0) {
                BodyShapeCalc.levelNames(context)[data.value.toInt()]
            } else {
                // The unit name is only passed to formatValue; the whole-number branch ignores it.
                val unit = ValueFormatter.unitName(data.unitKey(), context)
                // Value type 1 is shown as a plain whole number
                if (data.valueType == 1) {
                    data.value.toInt().toString()
                } else {
                    ValueFormatter.formatValue(data.value, unit, data.level, context)
                }
            }
        } else {
            metricItem.defaultText()
        }
        // Outside metric units these kinds are rebuilt from the raw value and the accuracy flag
        if (!UnitSettings.isMetric(UnitSettings.currentUnit()) && text != metricItem.defaultText()) {
            when (data.level) {
                1, 2, 9, 10 -> {
                    val model: MeasuredDataModel? = data.measuredData
                    val number = NumberFormatter.format(
                        NumberFormatter.round(
                            AccuracyCalc.convert(model?.accuracyFlag ?: 0, data.value, ValueFormatter.displayUnit())
                        )
                    )
                    text = Localizer.localize(number, context)
                }
            }
        }
        valueTv.setStyledValue(text, 15, valueFont(context), "", 10)
    }

    override fun onClick(data: MetricData, position: Int) {
        // The clicked data and position are ignored; only the item held by this holder is
        // refreshed.
        metricItem.refresh()
    }

    lateinit var valueTv: TextView
    lateinit var nameTv: TextView
    lateinit var contentLayout: LinearLayout
    /**
     * Stays null until the first createView registers the receiver; once set, later createView
     * calls on this holder skip registration.
     */
    private var selectionReceiver: BroadcastReceiver? = null
}
