/*
 * Shows MeasureSoundModel rows and marks the selected one, using an index stored in SpStore under
 * a key chosen by mode. Binding writes isCheck back into each model and then shows either a check
 * mark or an arrow. Row clicks go to one optional OnItemClickListener.
 */
package sound

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tormenix.app.R
import com.tormenix.app.system.model.MeasureSoundModel

import prefs.SpStore

class SoundAdapter(
    private val context: Context, val items: ArrayList<MeasureSoundModel>, private val mode: Int = 0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Fetched on first use, so SpStore is first touched when a row binds.
     */
    private val settings: SpStore by lazy { SpStore.getInstance() }

    /**
     * Null until setOnItemClickListener is called, so earlier clicks do nothing.
     */
    private var itemClickListener: OnItemClickListener? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: RelativeLayout = itemView.findViewById(R.id.itemRly)
        val nameView: TextView = itemView.findViewById(R.id.nameTv)
        val arrowView: ImageView = itemView.findViewById(R.id.arrowIv)
        val checkView: ImageView = itemView.findViewById(R.id.checkIv)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        val model = items[position]
        val selectKey = getInfoTypeSelectedKey()
        // Read again on every bind, so a changed stored index appears once rows are rebound.
        val selected = settings.getInt(selectKey, 0, true)
        // A match sets isCheck true; a negative stored index checks only the last item; any
        // other row is cleared.
        if (position == selected) {
            model.isCheck = true
        } else if (selected < 0) {
            // no stored selection: only the last item is checked
            model.isCheck = position == items.size - 1
        } else {
            model.isCheck = false
        }
        if (holder is ViewHolder) {
            holder.nameView.text = model.name
            // Check-style rows hide the arrow and show the check only when selected; other rows
            // show the arrow and never the check.
            if (model.isShowCheck) {
                holder.arrowView.visibility = View.GONE
                if (model.isCheck) {
                    holder.checkView.visibility = View.VISIBLE
                } else {
                    holder.checkView.visibility = View.GONE
                }
            } else {
                holder.arrowView.visibility = View.VISIBLE
                holder.checkView.visibility = View.GONE
            }
            // Set again on each bind, so the click reports the model and position of the latest
            // bind.
            holder.itemLayout.setOnClickListener { itemClickListener?.onItemClick(model, position) }
        }
    }

    /**
     * items is the same list the constructor received, so the caller's list is emptied and
     * refilled as well. If tempList is that same list, clear() empties it and the adapter ends up
     * empty.
     */
    fun updateItems(tempList:ArrayList<MeasureSoundModel>){
        items.clear()
        items.addAll(tempList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_sound, parent, false)
        return ViewHolder(view)

    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(item: MeasureSoundModel, position: Int)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * Mode 1 and mode 2 each pick their own key; 0 and any other value use the gain key.
     */
    private fun getInfoTypeSelectedKey(): String {
        return when (mode) {
            1 -> "type_weight_loss"
            2 -> "type_weight_smooth"
            else -> "type_weight_gain"
        }
    }
}
