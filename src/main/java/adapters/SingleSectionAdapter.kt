/*
 * Adapts a list of items to RecyclerView rows built by AdapterItem objects. Each view holder gets
 * a new AdapterItem from rowFactory, which then binds each item shown in that holder and receives
 * its taps.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import adapter.AdapterItem
import androidx.recyclerview.widget.RecyclerView

/**
 * A flat list of one kind of item: rowFactory makes the AdapterItem that builds, fills and handles
 * taps of each row.
 */
class SingleSectionAdapter<T>(private val rowFactory: () -> AdapterItem<T>) :
    RecyclerView.Adapter<SingleSectionAdapter.Holder<T>>() {

    private var items: List<T> = emptyList()

    val sections: List<T>
        get() = items

    /**
     * The list is kept by reference, not copied, so later changes to it appear only after
     * notifyDataChanged or another setSections.
     */
    fun setSections(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    /** Redraws every row with the current items. */
    fun notifyDataChanged() = notifyDataSetChanged()

    class Holder<T>(val row: AdapterItem<T>, view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<T> {
        val row = rowFactory()
        val view = row.create(parent.context)
        // Rows built without layout params get match-width, wrap-height ones so they fill the
        // list's width.
        if (view.layoutParams == null) {
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return Holder(row, view)
    }

    override fun onBindViewHolder(holder: Holder<T>, position: Int) {
        holder.row.bindItem(items[position], position)
        holder.itemView.setOnClickListener {
            // The item is looked up by its position at tap time. A tap on a row being removed
            // (NO_POSITION) is dropped.
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) holder.row.clickItem(items[index], index)
        }
    }
}
