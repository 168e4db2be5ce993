/*
 * Builds a RecyclerView list of sync services entirely in code. Each row is a horizontal layout
 * with a name that takes the remaining width and a tinted arrow image at the end. setData copies
 * the given list and redraws every row. Binding sets the name and a tap listener that passes the
 * item and its position at tap time to onItemClick.
 */
package adapters

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.R
import sync.SyncData

/**
 * The services of the sync guide, one 50dp row each: the name, and an arrow in the theme colour.
 * A tap reports the row's item and position.
 */
class SyncGuideAdapter(
    private val context: Context,
    private val themeColor: Int,
    private val onItemClick: (SyncData, Int) -> Unit
) : RecyclerView.Adapter<SyncGuideAdapter.Row>() {

    private val items = ArrayList<SyncData>()

    class Row(view: LinearLayout, val nameTv: TextView) : RecyclerView.ViewHolder(view)

    fun setData(list: List<SyncData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val density = context.resources.displayMetrics.density
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (50 * density).toInt())
            // The start side has 30dp padding and the end side 20dp, which is 90 px and 60 px at
            // density 3.0.
            setPadding((30 * density).toInt(), 0, (20 * density).toInt(), 0)
        }
        val name = TextView(context).apply {
            textSize = 15f
            setTextColor(Color.DKGRAY)
        }
        // Zero width with weight 1 lets the name fill whatever space the arrow leaves.
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val arrow = ImageView(context).apply {
            setImageResource(R.drawable.system_item_arrow)
            setColorFilter(themeColor)
        }
        row.addView(arrow, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return Row(row, name)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.nameTv.text = item.name
        // adapterPosition is read inside the listener, so it may be NO_POSITION if the row is
        // removed before the tap is handled.
        holder.itemView.setOnClickListener { onItemClick(item, holder.adapterPosition) }
    }
}
