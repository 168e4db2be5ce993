/*
 * Builds and fills one grid cell that shows a metric's value above its label. createView builds
 * the views once and keeps the two text views in fields; bind can then rewrite them for any
 * MetricData, so each call must reset every layout setting it may have changed before. bind first
 * picks the text, unit, optional second value and color, then picks a text size, then renders
 * through one of three paths. unbind passes the item to the grid layout manager's selection
 * toggle.
 */
package adapters

import accuracy.AccuracyRounding
import accuracy.DecimalText
import analysis.BodyShapeCalc
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import chart.ChartTextHelper
import com.tormenix.app.measure.view.layoutmanager.IndicateGridLayoutManager
import format.NumberLocalizer
import holder.BaseHolder
import ids.ViewIdGenerator
import internals.ViewHelper
import model.MetricData
import o0O.tormenixOrenpho00Oo_2
import o0O.tormenixOrenpho00o0_2
import o0O.tormenixOrenpho0Oo0_2
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import units.formatValue
import units.toUnitText
import units.unitConfig

class MetricItemComponent(
    private val colorRes: Int,
    private val gridLayoutManager: IndicateGridLayoutManager
) : BaseHolder<MetricData>() {

    /**
     * Set only by createView; bind and anything else that reads them before createView has run
     * will throw.
     */
    lateinit var valueTv: TextView
    lateinit var nameTv: TextView

    override fun createView(context: Context): RelativeLayout {
        // Cell layout: value text centered at the top, name text centered below it
        val layout = tormenixOrenpho00o0_2.tormenixO00O00oO_3.tormenixOrenpho00o0()
            .invoke(ViewHelper.wrapContext(context, 0))
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tormenixOrenpho0Oo0_2.tormenixOrenpho00o0(layout, layout.context.dip(3))
        layout.minimumHeight = layout.context.dip(81)

        val valueView = tormenixOrenpho00Oo_2.OooOo0O.tormenixOrenpho00oO()
            .invoke(ViewHelper.wrapContext(ViewHelper.contextOf(layout), 0)) as TextView
        // The value view needs an id because the name view is placed below it by id.
        valueView.id = ViewIdGenerator.generate()
        ChartTextHelper.setTextStyle(valueView, 19f, colorRes)
        // Bind puts back this spacing and the 15dp top margin whenever there is no second value,
        // so reused cells match a fresh one.
        valueView.setLineSpacing(0f, 0.7f)
        valueView.minHeight = valueView.context.dip(23)
        valueView.gravity = Gravity.CENTER
        ViewHelper.addView(layout, valueView)
        val valueParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        valueParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        valueParams.topMargin = layout.context.dip(15)
        valueView.layoutParams = valueParams
        valueTv = valueView

        val nameView = tormenixOrenpho00Oo_2.OooOo0O.tormenixOrenpho00oO()
            .invoke(ViewHelper.wrapContext(ViewHelper.contextOf(layout), 0)) as TextView
        ChartTextHelper.setTextStyle(nameView, 13f, ChartTextHelper.labelColor(context))
        nameView.gravity = Gravity.CENTER_HORIZONTAL
        ViewHelper.addView(layout, nameView)
        val nameParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        nameParams.topMargin = layout.context.dip(3)
        nameParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        // Places the name below the value text
        nameParams.below(valueTv)
        nameView.layoutParams = nameParams
        nameTv = nameView

        ViewHelper.addToContext(context, layout)
        return layout
    }

    /**
     * Starts from a placeholder of "--" with no unit and the default color, and only overwrites
     * them when the item has a value worth showing.
     */
    override fun bind(data: MetricData, position: Int) {
        var valueText = "--"
        var aTypeText = ""
        var secondVlueText: String? = null
        var secondAtypeText: String? = null
        var targetColor = ChartTextHelper.defaultColor(context)
        if (data.hasValue) {
            // A zero at level 2 or 3 counts as no reading, so the cell keeps "--" and the default
            // color; a color of 0 also falls back to the default.
            if (!((data.level == 2 || data.level == 3) && data.value == 0f)) {
                targetColor = data.color.takeIf { it != 0 } ?: ChartTextHelper.defaultColor(context)
                if (data.level == 0) {
                    // At level 0 the value is an index into the level names, so 2.0f shows the
                    // third name.
                    valueText = BodyShapeCalc.levelNames(context)[data.value.toInt()]
                } else {
                    aTypeText = data.unitKey.toUnitText(context)
                    if (data.aTypeId == 1) {
                        valueText = data.value.toInt().toString()
                    } else {
                        valueText =
                            data.value.formatValue(aTypeText, data.level, context)
                        // A second value of -1.0f together with an empty second unit key means
                        // there is no second line.
                        if (data.secondValue != -1.0f || data.secondUnitKey.isNotEmpty()) {
                            secondAtypeText =
                                data.secondUnitKey.toUnitText(context)
                            secondVlueText = data.secondValue.formatValue(secondAtypeText, data.level, context)
                        }
                    }
                }
            }
        }

        nameTv.text = data.label

        // Both branches set the spacing and margin, because a reused cell may still carry the
        // other layout from its last bind: two values get 16 size, 5dp spacing and a 10dp margin;
        // one value gets 20 and 15dp.
        var valueSize = if (secondVlueText != null && secondAtypeText != null) {
            valueTv.setLineSpacing(valueTv.context.dip(5).toFloat(), 0.7f)
            valueTv.run {
                layoutParams = (layoutParams as RelativeLayout.LayoutParams).also {
                    it.topMargin = context.dip(10)
                }
            }
            16
        } else {
            valueTv.setLineSpacing(0f, 0.7f)
            valueTv.run {
                layoutParams = (layoutParams as RelativeLayout.LayoutParams).also {
                    it.topMargin = context.dip(15)
                }
            }
            20
        }


        if (data.level == 0) {
            tormenixOrenpho0Oo0_2.tormenixOrenpho00oO(nameTv, context.dip(3))
            valueSize = 17
        }

        if (data.hasValue) {
            when (data.level) {
                // At these levels the unit is passed as empty, so only the rounded number is
                // shown.
                1, 2, 9, 10 -> {
                    // These levels are rounded according to the record's accuracy flag
                    val model = data.measuredData
                    // A missing measured record rounds with accuracy flag 0.
                    val numText = DecimalText.format(
                        DecimalText.normalize(
                            AccuracyRounding.round(
                                model?.accuracyFlag ?: 0,
                                data.value,
                                unitConfig()
                            )
                        )
                    )
                    // A zero at level 2 keeps the "--" placeholder rather than showing a rounded
                    // zero.
                    val aTypeTextFormat = if (data.level == 2 && data.value == 0f) valueText else NumberLocalizer.localize(
                        numText,
                        context
                    )
                    ChartTextHelper.setValueText(
                        valueTv,
                        aTypeTextFormat,
                        valueSize,
                        targetColor,
                        "",
                        12,
                        secondVlueText,
                        secondAtypeText
                    )
                }


                else -> {
                    // The "st" unit is shown with an empty unit text.
                    if (aTypeText == "st") {
                        ChartTextHelper.setValueText(
                            valueTv,
                            valueText,
                            valueSize,
                            targetColor,
                            "",
                            12,
                            secondVlueText,
                            secondAtypeText
                        )
                    } else if (data.level == 0) {
                        // Level 0 shows the level name as plain 12sp text, not through the value
                        // formatter.
                        valueTv.textSize = 12f
                        valueTv.text = valueText
                        valueTv.setTextColor(targetColor)
                    } else {
                        ChartTextHelper.setValueText(
                            valueTv,
                            valueText,
                            valueSize,
                            targetColor,
                            aTypeText,
                            12,
                            secondVlueText,
                            secondAtypeText
                        )
                    }
                }
            }

        } else {
            // Here the unit text is still empty, so this first branch is never taken; level 0
            // shows "--" at 12sp and every other level shows "--" with no unit.
            if (aTypeText == "st") {
                ChartTextHelper.setValueText(
                    valueTv,
                    valueText,
                    valueSize,
                    targetColor,
                    "",
                    12,
                    secondVlueText,
                    secondAtypeText
                )
            } else if (data.level == 0) {
                valueTv.textSize = 12f
                valueTv.text = valueText
                valueTv.setTextColor(targetColor)
            } else {
                ChartTextHelper.setValueText(
                    valueTv,
                    valueText,
                    valueSize,
                    targetColor,
                    aTypeText,
                    12,
                    secondVlueText,
                    secondAtypeText
                )
            }


        }
    }

    /**
     * Every unbind calls the selection toggle once for the item.
     */
    override fun unbind(data: MetricData, position: Int) {
        gridLayoutManager.toggleSelection(data)
    }
}
