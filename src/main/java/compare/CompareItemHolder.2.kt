package compare

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tormenix.app.R
import com.tormenix.app.measure.model.CompareItemModel
import dsl.CustomViews
import dsl.DimensionUtils
import dsl.LayoutRules
import dsl.LayoutSizes
import viewutil.ViewUtils as TextColors
import dsl.ViewBuilders
import dsl.ViewPadding
import holder.BaseHolder as BaseViewHolder
import ids.ViewIds
import internals.ViewHelper as ViewDsl
import style.TextStyler
import ui.ViewFactory

/**
 * Builds one comparison row in code: the item name on top, and below it two measured values with a
 * compare icon between them. Next to those sit a box with the change symbol, the amount and its
 * unit.
 */
class CompareItemHolder(context: Context) : BaseViewHolder<CompareItemModel>() {
    /**
     * These views are assigned only in buildView. Reading any of them before createView has run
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

    private val grayTextColor = (-5665559).toInt()

    private val darkTextColor = (-12992793).toInt()

    private val orangeColor = (-16344).toInt()

    private val lightGrayColor = (-1618884).toInt()

    private val slateColor = (-11295483).toInt()

    private val amberColor = (-16344).toInt()

    private val mediumGrayColor = (-5495010).toInt()

    private val paleGrayColor = (-1618884).toInt()

    private val creamColor = (-552162).toInt()

    private val goldColor = (-16344).toInt()

    private val yellowColor = (-16344).toInt()

    private val silverColor = (-5583843).toInt()

    /**
     * Used for "--" and for any symbol that is not recognised.
     */
    private val defaultSymbolColor = (-1).toInt()

    private val plusColor = (-27824).toInt()

    private val minusColor = (-12851738).toInt()

    private val equalColor = (-3806148).toInt()

    private fun bindValueText(textView: TextView, text: String, itemName: String, color: Int) {
        TextColors.setTextColor(textView, color)
        textView.text = text
        // 4 is View.TEXT_ALIGNMENT_CENTER.
        textView.textAlignment = 4
    }

    private fun setStrokeBackground(view: View, strokeColor: Int) {
        val background = GradientDrawable().apply {
            // The stroke width is 1 raw pixel, while the corner radius is converted from 10dp.
            setStroke(1, strokeColor)
            cornerRadius = DimensionUtils.dp(viewContext(), 10).toFloat()
        }
        view.background = background
    }

    private fun buildView(context: Context): RelativeLayout {
        val root = CustomViews.containerFactory()(ViewDsl.wrapContext(context, 0))
        root.gravity = Gravity.CENTER_VERTICAL

        val textView = ViewBuilders.textView()(ViewDsl.wrapContext(ViewDsl.contextOf(root), 0))
        // The id is needed so that LayoutRules.below can place the value row under this label.
        textView.id = ViewIds.newId()
        textView.textSize = 12f
        TextColors.setTextColor(textView, (-8355712).toInt())
        ViewDsl.addView(root, textView)
        val layoutParams = RelativeLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent())
        layoutParams.marginStart = DimensionUtils.dp(root.context, 20)
        layoutParams.topMargin = DimensionUtils.dp(root.context, 5)
        textView.layoutParams = layoutParams
        txItemName = textView

        val row = ViewFactory.rowLayout()(ViewDsl.wrapContext(ViewDsl.contextOf(root), 1))
        row.gravity = Gravity.CENTER_VERTICAL

        // Left part: both measured values with the compare icon between them
        val compareContainer = CustomViews.containerFactory()(ViewDsl.wrapContext(ViewDsl.contextOf(row), 0))

        val status1Row = ViewFactory.rowLayout()(ViewDsl.wrapContext(ViewDsl.contextOf(compareContainer), 1))
        val status1Text = ViewBuilders.textView()(ViewDsl.wrapContext(ViewDsl.contextOf(status1Row), 0))
        status1Text.id = ViewIds.newId()
        status1Text.textSize = 16f
        ViewDsl.addView(status1Row, status1Text)
        txItemStatus1 = status1Text
        val status1Unit = ViewBuilders.textView()(ViewDsl.wrapContext(ViewDsl.contextOf(status1Row), 0))
        status1Unit.id = ViewIds.newId()
        status1Unit.textSize = 10f
        ViewDsl.addView(status1Row, status1Unit)
        val status1UnitParams = LinearLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent())
        status1UnitParams.marginEnd = DimensionUtils.dp(status1Row.context, 8)
        status1Unit.layoutParams = status1UnitParams
        txItemStatus1Unit = status1Unit
        ViewDsl.addView(compareContainer, status1Row)
        val status1RowParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // status1Row sits at the start of compareContainer, status2Row at the end, and the compare
        // icon in the centre.
        status1RowParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        status1Row.layoutParams = status1RowParams

        val compareIcon = ViewBuilders.imageView()(ViewDsl.wrapContext(ViewDsl.contextOf(compareContainer), 0))
        compareIcon.id = ViewIds.newId()
        compareIcon.setImageResource(R.mipmap.compare_to_gray)
        ViewDsl.addView(compareContainer, compareIcon)
        val compareIconParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        compareContainer.gravity = Gravity.CENTER
        compareIconParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        compareIconParams.marginStart = DimensionUtils.dp(compareContainer.context, 5)
        compareIconParams.marginEnd = DimensionUtils.dp(compareContainer.context, 5)
        compareIcon.layoutParams = compareIconParams
        ivCompareIcon = compareIcon

        val status2Row = ViewFactory.rowLayout()(ViewDsl.wrapContext(ViewDsl.contextOf(compareContainer), 1))
        val status2Text = ViewBuilders.textView()(ViewDsl.wrapContext(ViewDsl.contextOf(status2Row), 0))
        status2Text.id = ViewIds.newId()
        status2Text.textSize = 16f
        ViewDsl.addView(status2Row, status2Text)
        txItemStatus2 = status2Text
        val status2Unit = ViewBuilders.textView()(ViewDsl.wrapContext(ViewDsl.contextOf(status2Row), 0))
        status2Unit.id = ViewIds.newId()
        status2Unit.textSize = 10f
        ViewDsl.addView(status2Row, status2Unit)
        val status2UnitParams = LinearLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent())
        status2UnitParams.marginEnd = DimensionUtils.dp(status2Row.context, 8)
        status2Unit.layoutParams = status2UnitParams
        txItemStatus2Unit = status2Unit
        ViewDsl.addView(compareContainer, status2Row)
        val status2RowParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        status2RowParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        status2Row.layoutParams = status2RowParams

        ViewDsl.addView(row, compareContainer)
        val compareContainerParams = LinearLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent())
        // Both halves are match_parent wide, so in a horizontal LinearLayout the weights share out
        // negative leftover space. With weights 2 and 3, the compare part gets 3/5 of the row and
        // the change part gets 2/5.
        compareContainerParams.weight = 2.0f
        compareContainer.layoutParams = compareContainerParams

        // Right part: symbol, change value and unit
        val changeContainer = CustomViews.containerFactory()(ViewDsl.wrapContext(ViewDsl.contextOf(row), 0))

        val changeRow = ViewFactory.rowLayout()(ViewDsl.wrapContext(ViewDsl.contextOf(changeContainer), 1))
        changeRow.gravity = Gravity.CENTER_VERTICAL
        val symbolIcon = ViewBuilders.imageView()(ViewDsl.wrapContext(ViewDsl.contextOf(changeRow), 0))
        symbolIcon.id = ViewIds.newId()
        ViewDsl.addView(changeRow, symbolIcon)
        val symbolParams = LinearLayout.LayoutParams(
            DimensionUtils.dp(changeRow.context, 7),
            DimensionUtils.dp(changeRow.context, 7)
        )
        symbolParams.marginStart = DimensionUtils.dp(changeRow.context, 8)
        symbolIcon.layoutParams = symbolParams
        ivItemValueSymbol = symbolIcon

        val valueText = ViewBuilders.textView()(ViewDsl.wrapContext(ViewDsl.contextOf(changeRow), 0))
        valueText.id = ViewIds.newId()
        valueText.textSize = 12f
        valueText.setTypeface(Typeface.DEFAULT_BOLD)
        ViewDsl.addView(changeRow, valueText)
        txItemValue = valueText

        val unitText = ViewBuilders.textView()(ViewDsl.wrapContext(ViewDsl.contextOf(changeRow), 0))
        unitText.id = ViewIds.newId()
        unitText.textSize = 12f
        ViewDsl.addView(changeRow, unitText)
        val unitParams = LinearLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent())
        // Puts the unit at the bottom of the row instead of the top, next to the bold value.
        unitParams.gravity = Gravity.BOTTOM
        unitParams.marginEnd = DimensionUtils.dp(changeRow.context, 8)
        unitText.layoutParams = unitParams
        txItemValueUnit = unitText

        ViewDsl.addView(changeContainer, changeRow)
        val changeRowParams = RelativeLayout.LayoutParams(LayoutSizes.wrapContent(), LayoutSizes.wrapContent())
        // Pins the change box to the end edge of its container, so it stays right-aligned however
        // long the value is.
        changeRowParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        changeRow.layoutParams = changeRowParams
        hlItemChangeValue = changeRow

        ViewDsl.addView(row, changeContainer)
        val changeContainerParams = LinearLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent())
        changeContainerParams.weight = 3.0f
        changeContainer.layoutParams = changeContainerParams

        ViewDsl.addView(root, row)
        val rowParams = RelativeLayout.LayoutParams(LayoutSizes.matchParent(), LayoutSizes.wrapContent())
        rowParams.marginStart = DimensionUtils.dp(root.context, 20)
        rowParams.marginEnd = DimensionUtils.dp(root.context, 20)
        rowParams.topMargin = DimensionUtils.dp(root.context, 5)
        // Places the value row under the name label. This relies on the id given to txItemName.
        LayoutRules.below(rowParams, txItemName)
        ViewPadding.setPadding(root, DimensionUtils.dp(root.context, 15))
        row.layoutParams = rowParams

        ViewDsl.attachView(context, root)
        return root
    }

    private fun bindModel(item: CompareItemModel, position: Int) {
        txItemName.text = item.itemName
        // A value of zero means no colour was set, and the themed default is used instead. So a
        // fully transparent colour can never be requested here.
        val vsItemShapeColor = if (item.vsItemShapeColor != 0) {
            item.vsItemShapeColor
        } else {
            TextStyler.defaultShapeColor(viewContext())
        }
        // status1 shows vsItemValue in vsItemShapeColor, and status2 shows itemValue in
        // itemShapeColor.
        bindValueText(
            textView = txItemStatus1,
            text = item.vsItemValue,
            itemName = txItemName.text.toString(),
            color = vsItemShapeColor
        )
        // Both value columns show item.itemValueUnit, so both values are expected in the same
        // unit.
        bindValueText(
            textView = txItemStatus1Unit,
            text = item.itemValueUnit,
            itemName = txItemName.text.toString(),
            color = vsItemShapeColor
        )
        // Same zero-means-unset rule for the current value's colour.
        val itemShapeColor = if (item.itemShapeColor != 0) {
            item.itemShapeColor
        } else {
            TextStyler.defaultShapeColor(viewContext())
        }
        bindValueText(
            textView = txItemStatus2,
            text = item.itemValue,
            itemName = txItemName.text.toString(),
            color = itemShapeColor
        )
        bindValueText(
            textView = txItemStatus2Unit,
            text = item.itemValueUnit,
            itemName = txItemName.text.toString(),
            color = itemShapeColor
        )
        var itemValue = ""
        var itemUnitValue = ""
        var symbolColor = defaultSymbolColor
        // Only "+", "-", "=" and "--" are handled. Any other symbol leaves the value and unit text
        // empty and draws the stroke in defaultSymbolColor.
        when (item.itemValueSymbol) {
            "+" -> {
                ivItemValueSymbol.visibility = View.VISIBLE
                ivItemValueSymbol.setImageResource(R.mipmap.icon_operator)
                itemValue = item.itemChangeValue
                itemUnitValue = item.itemValueUnit
                symbolColor = plusColor
            }

            "-" -> {
                ivItemValueSymbol.visibility = View.VISIBLE
                ivItemValueSymbol.setImageResource(R.mipmap.icon_del_operator)
                itemValue = item.itemChangeValue
                itemUnitValue = item.itemValueUnit
                symbolColor = minusColor
            }

            "=" -> {
                ivItemValueSymbol.visibility = View.VISIBLE
                ivItemValueSymbol.setImageResource(R.mipmap.icon_square)
                // "=" always shows "0", whatever itemChangeValue holds.
                itemValue = "0"
                itemUnitValue = item.itemValueUnit
                symbolColor = equalColor
            }


            "--" -> {
                // "--" hides the icon and leaves the unit text empty.
                ivItemValueSymbol.visibility = View.GONE
                itemValue = item.itemValueSymbol
                symbolColor = defaultSymbolColor
            }

            else -> {

            }
        }
        // The border takes the same colour as the change text, so the box and its value always
        // match.
        setStrokeBackground(hlItemChangeValue, symbolColor)
        // Every minus sign is removed, so an itemChangeValue of "-1.2" shows as "1.2"; the
        // direction is shown by the symbol icon and the colour instead.
        bindValueText(txItemValue, itemValue.replace("-", ""), "", symbolColor)
        bindValueText(txItemValueUnit, itemUnitValue, "", symbolColor)
    }

    override fun bind(data: CompareItemModel, position: Int) {
        bindModel(data, position)
    }

    override fun createView(context: Context): RelativeLayout {
        return buildView(context)
    }
}
