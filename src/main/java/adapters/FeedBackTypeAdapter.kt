/*
 * Lists feedback types as fixed-height text rows and passes each tap to the caller with the type
 * and its current adapter position.
 */
package adapters

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings2.FeedBackData

/**
 * The feedback types as a list of one-line rows; a tap passes the type and its position.
 */
class FeedBackTypeAdapter(
    private val context: Context,
    private val onItemClick: (FeedBackData, Int) -> Unit,
) : RecyclerView.Adapter<FeedBackTypeAdapter.TypeHolder>() {

    /**
     * This is a private copy. setList replaces its contents, so later changes to the caller's list
     * only show after setList is called again.
     */
    private val items = ArrayList<FeedBackData>()

    fun setList(list: List<FeedBackData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeHolder {
        val density = context.resources.displayMetrics.density
        val row = TextView(context).apply {
            // Each row is 50dp high with 30dp side padding, which is 100 px and 60 px at density
            // 2.0.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (50 * density).toInt())
            gravity = Gravity.CENTER_VERTICAL
            setPadding((30 * density).toInt(), 0, (30 * density).toInt(), 0)
            textSize = 15f
            setTextColor(Color.BLACK)
        }
        return TypeHolder(row)
    }

    override fun onBindViewHolder(holder: TypeHolder, position: Int) {
        val data = items[position]
        holder.name.text = data.name
        // bindingAdapterPosition is read when the row is tapped, not when it is bound, so the
        // position follows later moves. It can be NO_POSITION if the row is being removed.
        holder.name.setOnClickListener { onItemClick(data, holder.bindingAdapterPosition) }
    }

    class TypeHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
