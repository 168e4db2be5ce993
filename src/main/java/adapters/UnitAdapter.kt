/*
 * Shows a list of UnitData as rows built in code, each with a name and a check mark. The screen
 * passes the whole list through setUnits (or its aliases setItems and setData) and calls
 * notifyUnitsChanged after changing a selection. Each bind reads the item's isSelected to colour
 * the name and to show the check. A tap passes the item and its current position to onUnitClick.
 */
package adapters

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings2.UnitData

/**
 * The list of units on the unit screens: one row per unit with its name, the selected one in the
 * theme colour with a check mark. A tap reports the unit and its position.
 */
class UnitAdapter(
    private val context: Context,
    private val themeColor: Int,
    private val onUnitClick: (UnitData, Int) -> Unit
) : RecyclerView.Adapter<UnitAdapter.UnitHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until the first setUnits call.
     */
    private var unitList: List<UnitData> = emptyList()

    /**
     * units, units() and items all return this same list.
     */
    val units: List<UnitData>
        get() = unitList

    fun units(): List<UnitData> = unitList
    val items: List<UnitData> get() = unitList

    /**
     * Keeps the given list as it is and rebinds every row.
     */
    fun setUnits(list: List<UnitData>) {
        unitList = list
        notifyDataSetChanged()
    }

    fun setItems(list: List<UnitData>) = setUnits(list)

    fun setData(list: List<UnitData>) = setUnits(list)

    /** Redraws the rows after units were selected or cleared. */
    fun notifyUnitsChanged() = notifyDataSetChanged()

    class UnitHolder(val row: LinearLayout, val nameTv: TextView, val checkTv: TextView) : RecyclerView.ViewHolder(row)

    override fun getItemCount(): Int = units.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitHolder {
        // Sizes are in dp scaled by screen density. At density 2.0 the side padding is 40 px and
        // each row is 100 px tall.
        val density = context.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setBackgroundColor(Color.WHITE)
        row.setPadding(padding, 0, padding, 0)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (50 * density).toInt())
        val nameTv = TextView(parent.context)
        nameTv.textSize = 16f
        // A width of 0 with weight 1 lets the name fill all the space to the left of the check
        // mark.
        row.addView(nameTv, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val checkTv = TextView(parent.context)
        checkTv.textSize = 18f
        checkTv.text = "\u2713"
        row.addView(checkTv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return UnitHolder(row, nameTv, checkTv)
    }

    override fun onBindViewHolder(holder: UnitHolder, position: Int) {
        val unit = units[position]
        holder.nameTv.text = unit.name
        // OR with Color.BLACK sets the alpha byte to 0xFF. A theme colour given without alpha,
        // such as 0x3F51B5, draws as opaque 0xFF3F51B5.
        val color = themeColor or Color.BLACK
        holder.nameTv.setTextColor(if (unit.isSelected) color else Color.parseColor("#333333"))
        holder.checkTv.setTextColor(color)
        // INVISIBLE keeps the check's space, unlike GONE, so the name's width is the same on
        // selected and unselected rows.
        holder.checkTv.visibility = if (unit.isSelected) View.VISIBLE else View.INVISIBLE
        holder.row.setOnClickListener {
            // The position is read at tap time because rows can move after binding. NO_POSITION,
            // for example while a full data change waits for layout, drops the tap.
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION) onUnitClick(units[index], index)
        }
    }
}
