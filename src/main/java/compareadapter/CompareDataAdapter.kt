/*
 * An adapter over a mixed list that builds every row in code. getItemViewType picks the type from
 * the section's class. onCreateViewHolder makes an empty padded LinearLayout, and onBindViewHolder
 * clears it and refills it through bindHead, bindItem or a plain text line. The helpers text,
 * value, weighted and dp are shared with subclasses, which may override the two bind methods.
 */
package compareadapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.measure.model.CompareHeadModel
import com.tormenix.app.measure.model.CompareItemModel
import java.text.DateFormat

/**
 * The compare page: a header (time span, weight and body-fat change, the two dates), then one row
 * per metric with the earlier value, the later value and the change. Rows are built in code.
 */
open class CompareDataAdapter(protected val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Header first, then the metric rows; the share page may end with a note (a String). */
    var sections: List<Any> = emptyList()
        private set

    /**
     * The list is copied, so later edits to the caller's list do not reach the adapter.
     * notifyDataSetChanged then rebinds every row.
     */
    fun setSections(list: List<Any>) {
        sections = ArrayList(list)
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = sections.size

    /**
     * Any object that is neither model, such as a String note, is shown through its toString.
     */
    override fun getItemViewType(position: Int): Int = when (sections[position]) {
        is CompareHeadModel -> TYPE_HEAD
        is CompareItemModel -> TYPE_ITEM
        else -> TYPE_NOTE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The header stacks its columns above the date line, while every other row lays its
            // cells side by side.
            orientation = if (viewType == TYPE_HEAD) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(Color.WHITE)
            val p = dp(15)
            setPadding(p, dp(12), p, dp(12))
        }
        return Holder(row)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        // Holders are recycled, so without this the views from an earlier binding would pile up in
        // the row.
        row.removeAllViews()
        when (val data = sections[position]) {
            is CompareHeadModel -> bindHead(row, data)
            is CompareItemModel -> bindItem(row, data)
            else -> row.addView(text(data.toString(), 14f, Color.DKGRAY), weighted())
        }
    }

    protected open fun bindHead(row: LinearLayout, head: CompareHeadModel) {
        val columns = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        columns.addView(column(head.timeName, head.timeValue, head.timeUnit), weighted())
        columns.addView(column(head.weightName, head.weightValue, head.weightUnit), weighted())
        columns.addView(column(head.fatName, head.fatValue, head.fatUnit), weighted())
        row.addView(columns)
        // Medium date and short time in the default locale, with the earlier record
        // (vsMeasureDate) placed before the dash.
        val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        row.addView(text("${format.format(head.vsMeasureDate)}  —  ${format.format(head.measureDate)}", 12f, Color.GRAY).apply {
            gravity = Gravity.CENTER
            setPadding(0, dp(10), 0, 0)
        })
    }

    protected open fun bindItem(row: LinearLayout, item: CompareItemModel) {
        // The name has weight 1.2 against 1 for each of the other three cells, so out of 4.2 it
        // gets about 29% of the width and each other cell about 24%.
        row.addView(text(item.itemName, 14f, Color.BLACK), weighted(1.2f))
        row.addView(value(item.vsItemValue, item.vsItemValueUnit, item.vsItemShapeColor), weighted())
        row.addView(value(item.itemValue, item.itemValueUnit, item.itemShapeColor), weighted())
        // The sign and the change are joined, so "+" and "1.2" give "+1.2", and a null part adds
        // nothing.
        row.addView(text("${item.itemValueSymbol.orEmpty()}${item.itemChangeValue.orEmpty()}", 14f, Color.BLACK).apply {
            gravity = Gravity.END
        }, weighted())
    }

    private fun column(name: String?, value: String?, unit: String?): LinearLayout =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(text(name, 12f, Color.GRAY))
            // The text keeps its current typeface family and is only made bold.
            addView(text("${value.orEmpty()}${unit.orEmpty()}", 18f, Color.BLACK).apply { setTypeface(typeface, Typeface.BOLD) })
        }

    /** A value in a rounded pill of the level colour (no pill when the colour is 0). */
    protected fun value(value: String?, unit: String?, color: Int): TextView =
        text("${value.orEmpty()}${unit.orEmpty()}", 14f, if (color == 0) Color.BLACK else Color.WHITE).apply {
            gravity = Gravity.CENTER
            // A colour of 0 leaves black text with no background. Otherwise the text is white on a
            // pill of that colour with a 10dp corner radius.
            if (color != 0) {
                background = GradientDrawable().apply {
                    setColor(color)
                    cornerRadius = dp(10).toFloat()
                }
                setPadding(dp(6), dp(2), dp(6), dp(2))
            }
        }

    protected fun text(s: CharSequence?, sizeSp: Float, color: Int): TextView = TextView(context).apply {
        // Null input shows as empty text.
        text = s ?: ""
        textSize = sizeSp
        setTextColor(color)
    }

    /**
     * Width 0 with a weight shares the row's width in proportion to the weights, and each cell
     * keeps a 4dp gap at its end.
     */
    protected fun weighted(weight: Float = 1f) =
        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight).apply { marginEnd = dp(4) }

    /**
     * Rounds to the nearest pixel: 15dp at density 2.75 is 41.25 + 0.5, which truncates to 41.
     */
    protected fun dp(value: Int): Int = (value * context.resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        // getItemViewType returns these ids, and onCreateViewHolder reads them to choose the row's
        // orientation.
        const val TYPE_HEAD = 0
        const val TYPE_ITEM = 1
        const val TYPE_NOTE = 2
    }
}
