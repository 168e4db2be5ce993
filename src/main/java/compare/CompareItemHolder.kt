package compare

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.tormenix.app.measure.model.CompareItemModel

import holder.BaseHolder

import org.jetbrains.anko.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

import ui.linearLayoutFactory
import ui.themeColor

import ids.ViewIds as Ids

/**
 * One comparison row: item name, value with unit, and a status label outlined in the item's color.
 */
class CompareItemHolder(context: Context) : BaseHolder<CompareItemModel>() {
    private val color1: Int = -5665559
    private val color2: Int = -12992793
    private val color3: Int = -16344
    private val color4: Int = -1618884
    private val color5: Int = -11295483
    private val color6: Int = -16344
    private val color7: Int = -5495010
    private val color8: Int = -1618884
    private val color9: Int = -552162
    private val color10: Int = -16344
    private val color11: Int = -16344
    private val color12: Int = -5583843
    lateinit var txItemData: TextView
    lateinit var txItemName: TextView
    lateinit var txItemStatus2: TextView

    // Outlines the status label in the given color; short labels get a smaller corner radius.
    private fun styleStatus(statusView: TextView, status: String, itemName: String, color: Int) {
        val background = GradientDrawable()
        if (status.length <= 3) {
            background.cornerRadius = context.dip(10).toFloat()
        } else {
            background.cornerRadius = context.dip(15).toFloat()
        }
        statusView.textColor = color
        statusView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // The stroke width is in raw pixels, not dip, so the outline stays one pixel thick on
        // every screen density.
        background.setStroke(1, color)
        statusView.background = background
    }

    override fun createView(context: Context): RelativeLayout {
        return context.relativeLayout {
            gravity = Gravity.CENTER_VERTICAL
            // The three children each have zero width and weight 1, so the row is split into equal
            // thirds whatever the text lengths.
            ankoView(linearLayoutFactory, 0) {
                gravity = Gravity.CENTER_VERTICAL
                txItemName = textView {
                    id = Ids.newId()
                    textSize = 14f
                    textColor = -8355712
                }.lparams(dip(0), wrapContent) {
                    weight = 1.0f
                }
                txItemData = textView {
                    id = Ids.newId()
                    textSize = 14f
                    textColor = -8355712
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams(dip(0), wrapContent) {
                    weight = 1.0f
                }
                // Wrapping the status in its own layout lets it sit at the end of the third column
                // instead of stretching across it.
                relativeLayout {
                    txItemStatus2 = textView {
                        id = Ids.newId()
                        textSize = 12f
                        padding = dip(3)
                    }.lparams(wrapContent, wrapContent) {
                        gravity = Gravity.CENTER_HORIZONTAL
                        marginStart = dip(10)
                        addRule(RelativeLayout.CENTER_VERTICAL)
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                    }
                }.lparams(dip(0), wrapContent) {
                    weight = 1.0f
                }
            }.lparams(matchParent, wrapContent) {
                marginStart = dip(20)
                marginEnd = dip(20)
                padding = dip(8)
            }
        }
    }

    override fun bind(value: CompareItemModel, index: Int) {
        this.txItemName.text = value.itemName
        // Value and unit are joined with no separator, so "72.5" and "kg" show as "72.5kg".
        this.txItemData.text = value.itemValue + value.itemValueUnit
        this.txItemStatus2.text = value.itemStatus
        // A shape color of 0 means none was set, so the theme color is used instead.
        val colorToUse = if (value.itemShapeColor != 0) value.itemShapeColor else context.themeColor
        this.styleStatus(this.txItemStatus2, value.itemStatus, this.txItemName.text.toString(), colorToUse)
    }
}
