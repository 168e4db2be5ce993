/*
 * Shows a mixed list of weighings and their headings in a RecyclerView, each row a horizontal line
 * with a wide main text and a side text. Assigning sections redraws the whole list. The view type
 * comes from each element's class, and all types share one row shape, differing only in text size,
 * background and height. Binding a weighing converts its weight to the chosen unit and sets a tap
 * that flips its selected flag in place, redraws that row and then calls onItemClick.
 */
package adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.measure.result.UnKnownData
import conversion.ConverterProvider
import settings.UnitSettings
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The list of weighings no user was assigned to. sections mixes three kinds of rows: a String is a
 * title row, a Date starts a month, an UnKnownData is a weighing. Tapping a weighing toggles its
 * selected flag and reports it with its position.
 */
class UnKnownDataAdapter(
    private val themeColor: Int,
    private val onItemClick: (UnKnownData, Int) -> Unit
) : RecyclerView.Adapter<UnKnownDataAdapter.RowHolder>() {

    var sections: List<Any> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class RowHolder(val row: LinearLayout, val mainTv: TextView, val sideTv: TextView) : RecyclerView.ViewHolder(row)

    override fun getItemCount(): Int = sections.size

    /**
     * Any element that is neither UnKnownData nor Date, for example a String, gets the title type
     * and is shown through toString().
     */
    override fun getItemViewType(position: Int): Int = when (sections[position]) {
        is UnKnownData -> TYPE_DATA
        is Date -> TYPE_MONTH
        else -> TYPE_TITLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        val padding = (15 * density).toInt()
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        // Vertical padding is half the horizontal one: at density 2.0, 15dp gives 30 px at the
        // sides and 15 px at the top and bottom.
        row.setPadding(padding, padding / 2, padding, padding / 2)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only weighing rows get a white background and a 56dp minimum height, which is 112 px at
        // density 2.0.
        if (viewType == TYPE_DATA) {
            row.setBackgroundColor(Color.WHITE)
            row.minimumHeight = (56 * density).toInt()
        }
        val mainTv = TextView(context)
        mainTv.textSize = if (viewType == TYPE_DATA) 16f else 14f
        row.addView(mainTv, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val sideTv = TextView(context)
        sideTv.textSize = 14f
        row.addView(sideTv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return RowHolder(row, mainTv, sideTv)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val item = sections[position]) {
            is UnKnownData -> bindData(holder, item)
            is Date -> {
                holder.mainTv.text = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(item)
                holder.mainTv.setTextColor(Color.GRAY)
                holder.sideTv.text = ""
                holder.row.setOnClickListener(null)
            }
            else -> {
                holder.mainTv.text = item.toString()
                holder.mainTv.setTextColor(Color.BLACK)
                holder.sideTv.text = ""
                holder.row.setOnClickListener(null)
            }
        }
    }

    private fun bindData(holder: RowHolder, data: UnKnownData) {
        val unit = UnitSettings.getWeightUnit()
        val value = ConverterProvider.convert(data.accuracyFlag, data.weight, unit)
        // Shows one decimal with the default locale's separator: a converted 72.46 with unit 1
        // shows as "72.5 kg".
        holder.mainTv.text = String.format(Locale.getDefault(), "%.1f %s", value, unitName(unit))
        holder.mainTv.setTextColor(Color.BLACK)
        // timestamp is treated as seconds since the epoch and multiplied by 1000 because Date
        // takes milliseconds.
        val time = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(data.timestamp * 1000L))
        holder.sideTv.text = if (data.selected) "\u2713 $time" else time
        holder.sideTv.setTextColor(if (data.selected) themeColor or Color.BLACK else Color.GRAY)
        holder.row.setOnClickListener {
            // The position is read when the tap happens, because the bound position can be out of
            // date after inserts or removals. NO_POSITION means the row is being removed, so the
            // tap is ignored.
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            // The flag is changed on the UnKnownData object held in sections, so the caller's list
            // sees the new value.
            data.selected = !data.selected
            notifyItemChanged(index)
            onItemClick(data, index)
        }
    }

    /** 1 kg, 2 lb, 3 st, 4 st:lb (given as pounds). */
    private fun unitName(unit: Int): String = when (unit) {
        1 -> "kg"
        3 -> "st"
        else -> "lb"
    }

    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_MONTH = 1
        private const val TYPE_DATA = 2
    }
}
