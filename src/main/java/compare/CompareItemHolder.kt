/*
 * Builds two kinds of list rows for a measurement comparison screen, each constructing its view
 * tree in code in createView and filling it from a CompareItemModel in bind. CompareItemHolder
 * shows a name, a value with its unit and an outlined status label. CompareTwoValueHolder shows a
 * baseline value and a current value around a compare icon, plus an outlined box holding the
 * change amount and a symbol icon picked from itemValueSymbol. Both treat a shape colour of zero
 * as unset and fall back to context.themeColor. Their TextView fields are lateinit, so createView
 * must run before bind.
 */
package compare

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.tormenix.app.R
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

import ids.ViewIds

/**
 * Single-value comparison row. createView lays out three equal columns for name, value and status,
 * and bind fills them and re-styles the status outline on every call, so a reused row never keeps
 * the previous item's colour.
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
    /**
     * Assigned only inside createView. If bind runs before createView, it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var txItemData: TextView
    lateinit var txItemName: TextView
    lateinit var txItemStatus2: TextView

    // Outlines the status label in the given color; short labels get a smaller corner radius.
    private fun styleStatus(statusView: TextView, status: String, itemName: String, color: Int) {
        val background = GradientDrawable()
        // The length check uses the status string, not the text measured on screen. For example,
        // "Low" (3 chars) gets a 10dp radius and "Normal" (6 chars) gets 15dp.
        if (status.length <= 3) {
            background.cornerRadius = context.dip(10).toFloat()
        } else {
            background.cornerRadius = context.dip(15).toFloat()
        }
        statusView.textColor = color
        statusView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // setStroke takes its width in pixels, so the outline is 1px thick whatever the screen
        // density.
        background.setStroke(1, color)
        // A fresh GradientDrawable is made on every call, so rows never share one mutable
        // background.
        statusView.background = background
    }

    override fun createView(context: Context): RelativeLayout {
        return context.relativeLayout {
            gravity = Gravity.CENTER_VERTICAL
            // Each of the three children below has width 0 and weight 1, so the row's width is
            // split into equal thirds.
            ankoView(linearLayoutFactory, 0) {
                gravity = Gravity.CENTER_VERTICAL
                txItemName = textView {
                    id = ViewIds.newId()
                    textSize = 14f
                    textColor = -8355712
                }.lparams(dip(0), wrapContent) {
                    weight = 1.0f
                }
                txItemData = textView {
                    id = ViewIds.newId()
                    textSize = 14f
                    textColor = -8355712
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams(dip(0), wrapContent) {
                    weight = 1.0f
                }
                // The status label sits in its own RelativeLayout so that it can stay at the end
                // of the third column and be centred vertically, rather than filling the column.
                relativeLayout {
                    txItemStatus2 = textView {
                        id = ViewIds.newId()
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
        // Value and unit are joined with no separator, so "72" and "bpm" show as "72bpm".
        this.txItemData.text = value.itemValue + value.itemValueUnit
        this.txItemStatus2.text = value.itemStatus
        // A colour of zero means unset. The chosen colour is used for both the status text and its
        // outline.
        val colorToUse = if (value.itemShapeColor != 0) value.itemShapeColor else context.themeColor
        this.styleStatus(this.txItemStatus2, value.itemStatus, this.txItemName.text.toString(), colorToUse)
    }
}

/**
 * The two-value comparison row: the item name on top, and below it two measured values with a
 * compare icon between them. Next to those sit a box with the change symbol, the amount and its
 * unit. Built in code like [CompareItemHolder]; it uses the same level colours.
 */
class CompareTwoValueHolder(context: Context) : BaseHolder<CompareItemModel>() {
    /**
     * These views are assigned only in createView. Reading any of them before createView has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var txItemName: TextView
    lateinit var txItemStatus1: TextView
    lateinit var txItemStatus1Unit: TextView
    lateinit var txItemStatus2: TextView
    lateinit var txItemStatus2Unit: TextView
    lateinit var txItemValue: TextView
    lateinit var txItemValueUnit: TextView
    lateinit var ivItemValueSymbol: ImageView
    lateinit var hlItemChangeValue: LinearLayout
    lateinit var ivCompareIcon: ImageView

    /**
     * Used when itemValueSymbol is "--", and also as bind's starting colour, which the else branch
     * keeps.
     */
    private val defaultSymbolColor = Color.WHITE

    /**
     * Outline and text colour of the change box for a "+" change.
     */
    private val plusColor = -27824

    /**
     * Outline and text colour of the change box for a "-" change.
     */
    private val minusColor = -12851738

    /**
     * Outline and text colour of the change box for an "=" result.
     */
    private val equalColor = -3806148

    /**
     * Sets colour, text and centring in one call. A null text leaves the TextView empty.
     */
    private fun bindValueText(textView: TextView, text: String?, itemName: String, color: Int) {
        textView.textColor = color
        textView.text = text
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    /**
     * Replaces the background with a new 1px outline that has 10dp corners, so the change box
     * always matches the colour chosen in bind.
     */
    private fun setStrokeBackground(view: View, strokeColor: Int) {
        val background = GradientDrawable().apply {
            setStroke(1, strokeColor)
            cornerRadius = context.dip(10).toFloat()
        }
        view.background = background
    }

    /** A value and its unit side by side, the unit smaller and followed by an 8dp gap. */
    private fun valueRow(context: Context, onValue: (TextView) -> Unit, onUnit: (TextView) -> Unit): LinearLayout {
        val row = LinearLayout(context)
        val value = TextView(context)
        value.id = ViewIds.newId()
        value.textSize = 16f
        row.addView(value)
        // The callback hands out the new view right after it is created, and the caller stores it
        // in a lateinit field such as txItemStatus1.
        onValue(value)
        val unit = TextView(context)
        unit.id = ViewIds.newId()
        unit.textSize = 10f
        row.addView(unit, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            marginEnd = context.dip(8)
        })
        onUnit(unit)
        return row
    }

    override fun createView(context: Context): RelativeLayout {
        val root = RelativeLayout(context)
        root.gravity = Gravity.CENTER_VERTICAL

        val textView = TextView(context)
        // The id is needed so that the value row can be placed below this label.
        textView.id = ViewIds.newId()
        textView.textSize = 12f
        textView.textColor = -8355712
        root.addView(textView, RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            marginStart = context.dip(20)
            topMargin = context.dip(5)
        })
        txItemName = textView

        // Both children use MATCH_PARENT width with weights 2 and 3. LinearLayout then shares out
        // the negative leftover width by weight, so on a width W the compare block gets W − 2W/5 =
        // 3W/5 and the change box W − 3W/5 = 2W/5.
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL

        // Left part: both measured values with the compare icon between them
        val compareContainer = RelativeLayout(context)
        compareContainer.gravity = Gravity.CENTER
        val status1Row = valueRow(context, { txItemStatus1 = it }, { txItemStatus1Unit = it })
        // The first value is pinned to the start, the second to the end, and the icon is centred.
        // The icon stays in the middle however wide the two values are.
        compareContainer.addView(status1Row, RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
        })
        val compareIcon = ImageView(context)
        compareIcon.id = ViewIds.newId()
        compareIcon.setImageResource(R.mipmap.compare_to_gray)
        compareContainer.addView(compareIcon, RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
            marginStart = context.dip(5)
            marginEnd = context.dip(5)
        })
        // bind never changes this icon, so every row shows the same gray compare image.
        ivCompareIcon = compareIcon
        val status2Row = valueRow(context, { txItemStatus2 = it }, { txItemStatus2Unit = it })
        compareContainer.addView(status2Row, RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
        })
        row.addView(compareContainer, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            weight = 2.0f
        })

        // Right part: symbol, change value and unit
        val changeContainer = RelativeLayout(context)
        val changeRow = LinearLayout(context)
        changeRow.gravity = Gravity.CENTER_VERTICAL
        val symbolIcon = ImageView(context)
        symbolIcon.id = ViewIds.newId()
        // The symbol icon is a fixed 7dp square, with an 8dp gap from the start of the outlined
        // box.
        changeRow.addView(symbolIcon, LinearLayout.LayoutParams(context.dip(7), context.dip(7)).apply {
            marginStart = context.dip(8)
        })
        ivItemValueSymbol = symbolIcon
        val valueText = TextView(context)
        valueText.id = ViewIds.newId()
        valueText.textSize = 12f
        valueText.setTypeface(Typeface.DEFAULT_BOLD)
        changeRow.addView(valueText)
        txItemValue = valueText
        val unitText = TextView(context)
        unitText.id = ViewIds.newId()
        unitText.textSize = 12f
        // Bottom gravity lines the unit up with the bottom of the bold change value.
        changeRow.addView(unitText, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
            marginEnd = context.dip(8)
        })
        txItemValueUnit = unitText
        // The change box hugs the end edge of the right part rather than stretching across it.
        changeContainer.addView(changeRow, RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
        })
        // This row, not the container around it, gets the stroke background in bind, so the
        // outline wraps only the icon, value and unit.
        hlItemChangeValue = changeRow
        row.addView(changeContainer, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            weight = 3.0f
        })

        root.addView(row, RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            marginStart = context.dip(20)
            marginEnd = context.dip(20)
            topMargin = context.dip(5)
            addRule(RelativeLayout.BELOW, txItemName.id)
        })
        // Adds 15dp of padding on every side, on top of the 20dp side margins of the name and
        // value rows.
        root.padding = context.dip(15)
        return root
    }

    override fun bind(data: CompareItemModel, position: Int) {
        // createView must have run first, because this reads the lateinit views.
        txItemName.text = data.itemName
        // A value of zero means no colour was set, and the theme colour is used instead. So a
        // fully transparent colour can never be requested here.
        val vsItemShapeColor = if (data.vsItemShapeColor != 0) data.vsItemShapeColor else context.themeColor
        // status1 shows vsItemValue in vsItemShapeColor, and status2 shows itemValue in
        // itemShapeColor. Both value columns show itemValueUnit, so both values are expected in
        // the same unit.
        bindValueText(txItemStatus1, data.vsItemValue, txItemName.text.toString(), vsItemShapeColor)
        bindValueText(txItemStatus1Unit, data.itemValueUnit, txItemName.text.toString(), vsItemShapeColor)
        // Uses the same zero-means-unset rule as the baseline colour. The two values can therefore
        // show different colours.
        val itemShapeColor = if (data.itemShapeColor != 0) data.itemShapeColor else context.themeColor
        bindValueText(txItemStatus2, data.itemValue, txItemName.text.toString(), itemShapeColor)
        bindValueText(txItemStatus2Unit, data.itemValueUnit, txItemName.text.toString(), itemShapeColor)
        // These defaults stand when no case below matches: empty value, empty unit, white outline
        // and a hidden icon.
        var itemValue = ""
        var itemUnitValue = ""
        var symbolColor = defaultSymbolColor
        // Compared by string equality. Any symbol other than the four listed falls through to
        // else.
        when (data.itemValueSymbol) {
            "+" -> {
                ivItemValueSymbol.visibility = View.VISIBLE
                ivItemValueSymbol.setImageResource(R.mipmap.icon_operator)
                // orEmpty turns a null change value into an empty label rather than the text
                // "null".
                itemValue = data.itemChangeValue.orEmpty()
                itemUnitValue = data.itemValueUnit.orEmpty()
                symbolColor = plusColor
            }
            "-" -> {
                ivItemValueSymbol.visibility = View.VISIBLE
                ivItemValueSymbol.setImageResource(R.mipmap.icon_del_operator)
                itemValue = data.itemChangeValue.orEmpty()
                itemUnitValue = data.itemValueUnit.orEmpty()
                symbolColor = minusColor
            }
            "=" -> {
                ivItemValueSymbol.visibility = View.VISIBLE
                ivItemValueSymbol.setImageResource(R.mipmap.icon_square)
                // An equal result always shows "0", whatever itemChangeValue holds.
                itemValue = "0"
                itemUnitValue = data.itemValueUnit.orEmpty()
                symbolColor = equalColor
            }
            "--" -> {
                ivItemValueSymbol.visibility = View.GONE
                // The placeholder gets no unit, because itemUnitValue is still empty.
                itemValue = "--"
                symbolColor = defaultSymbolColor
            }
            else -> {
                // For an unknown symbol the icon is hidden, and the box shows an empty value and
                // unit inside a white outline.
                ivItemValueSymbol.visibility = View.GONE
            }
        }
        // The outline takes the same colour as the value and unit text set just below.
        setStrokeBackground(hlItemChangeValue, symbolColor)
        // Every minus sign is removed, except in the "--" placeholder, so an itemChangeValue of
        // "-1.2" shows as "1.2"; the direction is shown by the symbol icon and the colour instead.
        bindValueText(txItemValue, if (itemValue == "--") itemValue else itemValue.replace("-", ""), "", symbolColor)
        // The unit is coloured like the change value, so the two read as one figure.
        bindValueText(txItemValueUnit, itemUnitValue, "", symbolColor)
    }
}
