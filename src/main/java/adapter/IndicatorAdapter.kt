package adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tormenix.app.measure.view.layoutmanager.IndicateGridLayoutManager
import report.AnalysisItem

/**
 * The indicator grid of a measurement report: one cell per report entry (name, value, level), the
 * detail row of the tapped cell (its level and explanation, inserted by [gridLayoutManager]) and
 * blank "" cells that fill the last row. [itemDelegate], when given, draws the cells instead.
 */
class IndicatorAdapter(
    context: Context,
    itemDelegate: HolderConverter<AnalysisItem>?,
    gridLayoutManager: IndicateGridLayoutManager,
    themeColor: Int,
) : MultiTypeAdapter<Any, Any>(
    emptyList(),
    {
        when (it) {
            CELL -> itemDelegate ?: CellHolder(gridLayoutManager, themeColor)
            INDICATOR -> IndicatorRowHolder(themeColor)
            else -> BlankHolder()
        }
    },
    { data, _ ->
        when {
            data is AnalysisItem && data.isIndicator -> INDICATOR
            data is AnalysisItem -> CELL
            else -> BLANK
        }
    },
) {

    /** Shows [items]: report entries and "" padding cells, in grid order. */
    fun setData(items: List<Any>) {
        setSections(items)
    }

    private class CellHolder(
        private val gridLayoutManager: IndicateGridLayoutManager,
        private val themeColor: Int,
    ) : HolderConverter<AnalysisItem>() {
        private lateinit var nameTv: TextView
        private lateinit var valueTv: TextView
        private lateinit var levelTv: TextView

        override fun createView(context: Context): View = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            nameTv = cellText(context, 13f, Color.GRAY)
            valueTv = cellText(context, 18f, Color.DKGRAY)
            levelTv = cellText(context, 12f, themeColor)
            addView(nameTv)
            addView(valueTv)
            addView(levelTv)
        }

        override fun bind(data: AnalysisItem, position: Int) {
            nameTv.text = data.name ?: if (data.nameRes != 0) context.getString(data.nameRes) else ""
            nameTv.setTextColor(if (data.extend) themeColor else Color.GRAY)
            valueTv.text = valueText(data)
            levelTv.text = levelName(data)
        }

        /** A tap opens this cell's detail row, or closes it when it is already open. */
        override fun onItemClick(data: AnalysisItem, position: Int) {
            gridLayoutManager.toggleSelection(data)
        }
    }

    private class IndicatorRowHolder(private val themeColor: Int) : HolderConverter<AnalysisItem>() {
        private lateinit var levelTv: TextView
        private lateinit var infoTv: TextView

        override fun createView(context: Context): View = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (16 * context.resources.displayMetrics.density).toInt()
            setPadding(pad, pad / 2, pad, pad / 2)
            levelTv = cellText(context, 14f, themeColor)
            infoTv = cellText(context, 13f, Color.DKGRAY).apply { gravity = Gravity.START }
            addView(levelTv)
            addView(infoTv)
        }

        override fun bind(data: AnalysisItem, position: Int) {
            levelTv.text = levelName(data)
            infoTv.text = data.textInfo ?: ""
        }
    }

    private class BlankHolder : HolderConverter<Any>() {
        override fun createView(context: Context): View = View(context)

        override fun bind(data: Any, position: Int) {}
    }

    companion object {
        private const val CELL = 0
        private const val INDICATOR = 1
        private const val BLANK = 2

        private fun cellText(context: Context, sizeSp: Float, color: Int) = TextView(context).apply {
            textSize = sizeSp
            setTextColor(color)
            gravity = Gravity.CENTER
        }

        /** The level's name, or "" when the entry has no level names. */
        private fun levelName(data: AnalysisItem): String =
            data.levelNames?.getOrNull(data.level) ?: ""

        /** "--" without a value; body shape (type 0, its value indexes its names) by name; else value and unit. */
        private fun valueText(data: AnalysisItem): String = when {
            !data.isValid -> "--"
            data.type == 0 -> data.levelNames?.getOrNull(data.value.toInt()) ?: ""
            data.valueType == 1 -> data.value.toInt().toString()
            else -> String.format("%.1f", data.value) + (data.unit ?: "")
        }
    }
}
