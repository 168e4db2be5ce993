package adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The row of metric chips above a chart. Each item is shown as a chip with its text (the item's
 * toString(), or label when given); tapping a chip marks it selected and passes the item to
 * onItemClick.
 */
class IndexAdapter<T>(
    items: List<T>,
    private val label: (T) -> CharSequence = { it.toString() },
    private val onItemClick: (T) -> Unit,
) : RecyclerView.Adapter<IndexAdapter.ChipHolder>() {

    constructor(items: List<T>, onItemClick: (T) -> Unit) : this(items, { it.toString() }, onItemClick)

    private var items: List<T> = items
    private var selected = 0

    fun items(): List<T> = items

    fun setItems(list: List<T>) {
        items = list
        if (selected >= list.size) selected = 0
        notifyDataSetChanged()
    }

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val density = parent.resources.displayMetrics.density
        val text = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            textSize = 13f
            val h = (12 * density).toInt()
            val v = (6 * density).toInt()
            setPadding(h, v, h, v)
        }
        return ChipHolder(text)
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = items[position]
        holder.text.text = label(item)
        holder.text.isSelected = position == selected
        holder.text.setOnClickListener {
            val old = selected
            selected = holder.bindingAdapterPosition
            notifyItemChanged(old)
            notifyItemChanged(selected)
            onItemClick(item)
        }
    }

    class ChipHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
