/*
 * Backs a list of body-part rows, each with an icon, a name, a scrolling girth ruler, a value
 * label and a delete button. Scrolling a row's ruler activates that part. While active, the
 * ruler's reported readings are stored per position, and the value and delete views are shown.
 * Delete deactivates the part, zeroes it and, after a short delay, resets the ruler to its
 * default. Per-position maps hold this state across rebinds, and getCheckedDistances reads it back
 * as one array.
 */
package girthrecord

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tormenix.app.R
import com.tormenix.app.girth.widget.GirthRulerView

import girthpart.GirthParts

import viewutil.ViewUtils

import girthhelper.GirthHelper

import logging.LogUtils

import settings.UnitSettings

import numbers.NumberUtils

class GirthRecordAdapter(private val context: Context, private val themeColor: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once on first use, so a unit change made later in settings is not seen by this adapter.
     */
    private val unit by lazy {
        UnitSettings.getGirthUnit()
    }
    // While true, values and delete buttons are hidden and no ruler line is drawn
    private var editing= true
    private val partNames = arrayOf(
            "Neck", "Shoulder", "Arm", "Chest", "Waist", "Hip", "Thigh", "Calf")
    private val partIcons = arrayOf(R.drawable.neck_icon, R.drawable.shoulder_icon, R.drawable.arm_icon, R.drawable.chest_icon,
            R.drawable.waist_icon, R.drawable.hip_icon, R.drawable.thigh_icon, R.drawable.calf_icon)
    /**
     * Holds View visibility constants per position; the initial 0 equals View.VISIBLE but is
     * applied only once editing is false.
     */
    private val visibility by lazy {
        hashMapOf(0 to 0, 1 to 0, 2 to 0, 3 to 0, 4 to 0, 5 to 0, 6 to 0, 7 to 0)
    }
    /**
     * Marks a part as activated; it gates both storing values in the change listener and reporting
     * them in getCheckedDistances.
     */
    private val drawLineFlags by lazy {
        hashMapOf(0 to false, 1 to false, 2 to false, 3 to false, 4 to false, 5 to false, 6 to false, 7 to false)
    }
    /**
     * Lazy, so it binds to the looper of the thread that first uses it, which is the thread
     * running the delete click.
     */
    private val handler by lazy {
        Handler(Looper.myLooper()!!)
    }
    // Default ruler positions per part, given in cm and converted to the current unit
    private val distances by lazy {
        hashMapOf(0 to convertToUnit(42.0f),
                1 to convertToUnit(115.0f), 2 to convertToUnit(28.0f), 3 to convertToUnit(95.0f)
                , 4 to convertToUnit(80.0f), 5 to convertToUnit(100.0f), 6 to convertToUnit(58.0f), 7 to convertToUnit(38.0f))
    }
    /**
     * Last stored ruler reading per position, in the current unit.
     */
    private val values by lazy {
        hashMapOf(0 to 0f, 1 to 0f, 2 to 0f, 3 to 0f, 4 to 0f, 5 to 0f, 6 to 0f, 7 to 0f)
    }


    /**
     * Puts the ruler back to the part's default distance and its current draw-line flag; used
     * after delete.
     */
    private fun setupRuler(view: GirthRulerView, position: Int) {
        view.setThemeColor(themeColor)
        view.setDrawLine(drawLineFlags[position]!!)
        view.initValues(distances[position]!!, unit)
        view.setUnit(unit)
        view.refreshRange()
    }

    private fun bindItem(holder: GirthRecordViewHolder, position: Int) {
        if(editing){
            holder.deleteView.visibility=View.INVISIBLE
            holder.valueView.visibility=View.INVISIBLE
            holder.rulerView.setDrawLine(false)
        }else{
            holder.deleteView.visibility=visibility[position]!!
            holder.valueView.visibility=visibility[position]!!
            holder.rulerView.setDrawLine(drawLineFlags[position]!!)
        }

        holder.rulerView.setThemeColor(themeColor)
        holder.rulerView.initValues(distances[position]!!, unit)
        holder.rulerView.setUnit(unit)
        ViewUtils.applyThemeColor(holder.valueView, themeColor)
        // The listener captures this holder and position; because rows are not recyclable, that
        // pairing stays valid.
        holder.rulerView.setValueChangeListener(object : GirthRulerView.OnValueChangeListener {
            override fun onValueChanged(f: Float) {
                holder.valueView.text = GirthHelper.buildValueWithUnit(NumberUtils.formatDecimal(f.toDouble(), 1), unit, 17, 11)
                // Only keep the value once the part has been activated on the ruler
                if (drawLineFlags[position]!!) {
                    LogUtils.log("GirthRecordAdapter", "position-----" + position + "----------value-----------" + f)
                    values[position] = f
                }
            }

            override fun onScrolling() {
                // The first scroll on any ruler ends editing for the whole adapter, so later binds
                // show each row's stored visibility and line flag.
                setEditing(false)
                holder.valueView.visibility = View.VISIBLE
                holder.deleteView.visibility = View.VISIBLE
                visibility[position] = View.VISIBLE
                drawLineFlags[position] = true
                holder.rulerView.setDrawLine(drawLineFlags[position]!!)
            }
        })
        holder.rulerView.refreshRange()
    }


    /**
     * Inactive parts read as 0f. With only position 2 active at 30.5, the result is 0, 0, 30.5, 0,
     * 0, 0, 0, 0.
     */
    fun getCheckedDistances(): Array<Float?> {
        val checkedValues = arrayOfNulls<Float>(8)
        for (i in 0..7) {
            checkedValues[i] = if (drawLineFlags[i]!!) values[i] else 0f
        }
        return checkedValues
    }

    fun convertToUnit(f: Float): Float {
        return if (unit == "cm") f else NumberUtils.cmToInches(f)
    }

    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GirthRecordViewHolder) {
            // Keeps each holder tied to one position, so the listeners set here and in bindItem
            // never act for another row.
            holder.setIsRecyclable(false)
            ViewUtils.setImageRes(holder.iconView, partIcons[position])
            holder.nameView.text = context.resources.getString(GirthParts.getNameResIds()[position])
            holder.deleteView.setOnClickListener { _ ->
                holder.valueView.visibility = View.INVISIBLE
                holder.deleteView.visibility = View.INVISIBLE
                visibility[position] = View.INVISIBLE
                // The flag is cleared before the delayed reset, so a value the ruler reports while
                // being reset is not stored.
                drawLineFlags[position] = false
                handler.postDelayed({ setupRuler(holder.rulerView, position) }, 100)
                values[position] = 0f
            }
            bindItem(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return GirthParts.getNameResIds().size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.user_girth_record_item, parent, false)
        return GirthRecordViewHolder(view)
    }

    inner class GirthRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView
        val iconView: ImageView
        val rulerView: GirthRulerView
        val valueView: TextView
        val deleteView: TextView

        init {
            nameView = itemView.findViewById(R.id.girth_record_name)
            iconView = itemView.findViewById(R.id.girth_record_icon)
            rulerView = itemView.findViewById(R.id.girth_rulerview)
            valueView = itemView.findViewById(R.id.girth_record_value)
            deleteView = itemView.findViewById(R.id.girth_record_delete)
        }
    }
}
