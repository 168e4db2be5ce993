package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import holder.BaseHolder

/**
 * A list of one kind of item whose rows are made by [binderFactory]: one binder per row, which
 * builds the row view and fills it; a tap on a row goes to that binder's onItemClick.
 */
class DelegateAdapter<T>(
    items: List<T>,
    private val binderFactory: () -> BaseHolder<T>
) : RecyclerView.Adapter<DelegateAdapter.RowHolder<T>>() {

    var items: List<T> = items
        private set

    class RowHolder<T>(val binder: BaseHolder<T>) : RecyclerView.ViewHolder(binder.view)

    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    /** Redraws every row with the current items. */
    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder<T> {
        val binder = binderFactory()
        binder.create(parent.context)
        return RowHolder(binder)
    }

    override fun onBindViewHolder(holder: RowHolder<T>, position: Int) {
        val item = items[position]
        holder.binder.bind(item, position)
        holder.itemView.setOnClickListener {
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) holder.binder.onItemClick(items[index], index)
        }
    }
}
