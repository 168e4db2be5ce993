package adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.system.model.DeviceMarketInfo

/**
 * The "rate us" list: one row per market the screen lists (its first, the app's own store page,
 * comes from MarketPresenter), with its jump link. A tap reports the row position and the address to open.
 * [items] is read on each [refresh], so the screen may change it in place.
 */
class VoteUsAdapter(
    private val context: Context,
    private val items: List<DeviceMarketInfo>,
) : RecyclerView.Adapter<VoteUsAdapter.RowHolder>() {

    class RowHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private var listener: ((Int, String) -> Unit)? = null

    fun setOnMarketClickListener(listener: (Int, String) -> Unit) {
        this.listener = listener
    }

    /** Redraws the list after [items] changed. */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val density = parent.resources.displayMetrics.density
        val tv = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_VERTICAL
            minHeight = (56 * density).toInt()
            setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(0xFF333333.toInt())
        }
        return RowHolder(tv)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val info = items[position]
        val title = (if (info.title.isNullOrEmpty()) info.model else info.title) ?: ""
        val url = info.jump_link ?: ""
        holder.textView.text = title
        holder.textView.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION && url.isNotEmpty()) listener?.invoke(pos, url)
        }
    }
}
