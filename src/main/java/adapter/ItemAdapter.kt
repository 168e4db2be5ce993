package adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter whose rows are [AdapterItem]s made by [factory]: each holder makes its
 * row once, binds it to the item at its position and passes taps on it to the row. Every row made
 * is told onDestroy when the adapter leaves its RecyclerView.
 */
open class ItemAdapter<T>(
    data: List<T>,
    private val factory: () -> AdapterItem<T>
) : RecyclerView.Adapter<ItemAdapter.Holder<T>>() {

    private val data = ArrayList<T>(data)
    private val rows = ArrayList<AdapterItem<T>>()

    class Holder<T>(val row: AdapterItem<T>, view: View) : RecyclerView.ViewHolder(view)

    /** Shows the given items instead of the current ones. */
    fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun getData(): List<T> = data

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<T> {
        val row = factory()
        rows.add(row)
        return Holder(row, row.create(parent.context))
    }

    override fun onBindViewHolder(holder: Holder<T>, position: Int) {
        val item = data[position]
        holder.row.bindItem(item, position)
        holder.itemView.setOnClickListener { holder.row.clickItem(item, holder.adapterPosition) }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        for (row in rows) row.onDestroy()
        rows.clear()
    }
}
