/*
 * Shows a list of strings in a RecyclerView, one item_unit_shift row per entry with the string in
 * its name_tv, and reports taps through an optional listener. The row count is read from the list
 * on every call.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.R
import java.util.ArrayList
import listener.OnItemClickListener

/**
 * 通用列表适配器
 */
class NameListAdapter(private val context: Context, private val list: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private var itemClickListener: OnItemClickListener<String>? = null

    fun setItemClickListener(listener: OnItemClickListener<String>?) {
        this.itemClickListener = listener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_unit_shift, viewGroup, false)

        return NameViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is NameViewHolder) {
            val name = list[position]
            viewHolder.nameTextView.text = name

            // The listener is read when the tap happens, so one set after binding still applies;
            // with none set, taps do nothing. The position and name passed on are those captured
            // at bind time.
            viewHolder.itemView.setOnClickListener { itemClickListener?.onItemClick(position, name) }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class NameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTextView: TextView

        init {
            // The cast needs the layout's name_tv to be a TextView; otherwise creating the holder
            // throws.
            nameTextView = itemView.findViewById<View>(R.id.name_tv) as TextView
        }
    }
}
