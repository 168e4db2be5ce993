/*
 * Shows a header row followed by history records in one RecyclerView. rows keeps the header at
 * index 0 and the records after it, and getItemViewType picks the header layout only for position
 * 0. Record rows are built in code, and each holder carries two inner adapters, one for girths and
 * one for measured values, swapped on its horizontal list during binding. A measurement's values
 * arrive later, from a scale lookup.
 */
package recycler

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import adapter.ItemAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.girth.model.OnGirthModel
import com.tormenix.app.measure.model.MeasuredDataModel
import deviceinfo.DeviceInfoRepository
import history.GirthValueItem
import history.HistoryItem
import history.MeasureHistoryItem
import history.MeasureIndexItem
import history.MeasureIndexes
import report.ReportItemData
import java.text.DateFormat

/**
 * The history list: row 0 is the header (the calendar model, drawn and rebound by [headerBinder]),
 * the other rows are records with their measure time, a selection box and, below, a measurement's
 * values on its scale (a girth record's girths) side by side, as history.MeasureHistoryItem lists them. Tapping a row opens it;
 * ticking the box reports the record to onSelect, which changes its selection.
 */
class HistoryAdapter<H, T : HistoryItem>(
    private var header: H,
    items: List<T>,
    private val onItemClick: (T) -> Unit,
    private val onSelect: (T, Int) -> Unit,
    private val headerBinder: HeaderBinder<H>? = null,
    private val tintColor: Int = android.graphics.Color.BLACK,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the header and records untyped so both fit one list; an index into rows equals the
     * adapter position.
     */
    private val rows = ArrayList<Any?>().apply {
        add(header)
        addAll(items)
    }

    /** Replaces all rows; the first is the header. */
    @Suppress("UNCHECKED_CAST")
    fun setData(list: List<Any>) {
        rows.clear()
        rows.addAll(list)
        // An empty list keeps the previous header; otherwise the first element becomes the header
        // that bindHeader draws.
        list.firstOrNull()?.let { header = it as H }
        notifyDataSetChanged()
    }

    /** Replaces the rows from index on with items, keeping those before it. */
    fun setDataAt(index: Int, items: List<Any>) {
        // Trims from the end down to index entries, e.g. 5 rows and index 1 leave only the header,
        // then the new items follow it.
        while (rows.size > index) rows.removeAt(rows.size - 1)
        rows.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = if (position == 0) TYPE_HEADER else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER) {
            // Without a headerBinder the header is an empty View, so position 0 still exists and
            // records start at 1.
            return object : RecyclerView.ViewHolder(headerBinder?.createHeader(parent) ?: View(parent.context)) {}
        }
        val density = parent.resources.displayMetrics.density
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // Sizes are dp times density, e.g. 56 dp at density 3 gives 168 px.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (56 * density).toInt())
            setPadding((20 * density).toInt(), 0, (20 * density).toInt(), 0)
        }
        val time = TextView(parent.context).apply { textSize = 15f }
        row.addView(time, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val box = CheckBox(parent.context)
        row.addView(box)
        // Each holder owns both inner adapters, so a recycled holder that gets the other record
        // type only needs the other adapter set.
        val values = ItemAdapter<ReportItemData>(emptyList()) { MeasureIndexItem(tintColor) }
        val girths = ItemAdapter<Pair<String, String>>(emptyList()) { GirthValueItem(tintColor) }
        val list = RecyclerView(parent.context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        val card = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(row)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (65 * density).toInt()))
        }
        return ItemHolder(card, time, box, list, values, girths)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ItemHolder) {
            // Only the header holder is not an ItemHolder; it is filled from the header field.
            headerBinder?.bindHeader(holder.itemView, header)
            return
        }
        val item = rows[position] as T
        holder.time.text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(item.date)
        // The listener is removed before the checked state is set, so restoring a recycled
        // holder's box does not call onSelect.
        holder.box.setOnCheckedChangeListener(null)
        holder.box.isChecked = item.isHistorySelected
        // Reads bindingAdapterPosition at tap time, because the position captured at bind may be
        // stale after rows move.
        holder.box.setOnCheckedChangeListener { _, _ ->
            onSelect(item, holder.bindingAdapterPosition)
            notifyItemChanged(holder.bindingAdapterPosition) // the box shows the record's selection
        }
        holder.itemView.setOnClickListener { onItemClick(item) }
        // Clears the values so a reused holder shows nothing from its previous record while the
        // scale lookup is pending.
        holder.values.setData(emptyList())
        holder.list.adapter = if (item is OnGirthModel) holder.girths else holder.values
        if (item is OnGirthModel) {
            holder.girths.setData(MeasureHistoryItem(tintColor, isSelectMode = false, userId = 0L).buildGirthRows(item, holder.itemView.context))
        } else if (item is MeasuredDataModel) {
            // The result is applied only if the holder still sits at the bound position; a failed
            // lookup leaves the list empty.
            DeviceInfoRepository().queryScale(item.scaleName, item.internalModel).subscribe(
                { scale -> if (holder.bindingAdapterPosition == position) holder.values.setData(MeasureIndexes.build(holder.itemView.context, item, scale)) },
                { }
            )
        }
    }

    /** Makes the header row's view once and fills it with each new header. */
    interface HeaderBinder<H> {
        fun createHeader(parent: ViewGroup): View

        fun bindHeader(view: View, header: H)
    }

    /**
     * Views and inner adapters are made once per holder in onCreateViewHolder and reused on every
     * bind.
     */
    private class ItemHolder(
        view: View,
        val time: TextView,
        val box: CheckBox,
        val list: RecyclerView,
        val values: ItemAdapter<ReportItemData>,
        val girths: ItemAdapter<Pair<String, String>>,
    ) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * Position 0 gets type 0 and every other row type 1.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }
}
