package indexadapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import girthconst.GirthConst
import holder.BaseHolder
import indexitem.GirthIndexItem

/**
 * One girth type in the horizontal girth picker: its name, drawn in the theme colour and bold
 * when it is the type the listener reports as current. Tapping it reports the item.
 */
class GirthIndexAdapter(
    private val themeColor: Int,
    private val listener: Listener
) : BaseHolder<GirthIndexItem>() {

    constructor(context: Context, themeColor: Int, listener: Listener) : this(themeColor, listener)

    /** The current type is asked on every bind; screens answer through either method. */
    interface Listener {
        fun getViewType(position: Int): Int = getGoalType(position)
        fun getGoalType(position: Int): Int = -1
        fun onItemSelected(item: GirthIndexItem, position: Int)
    }

    private lateinit var nameTv: TextView

    override fun createView(context: Context): View {
        val density = context.resources.displayMetrics.density
        nameTv = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 14f
            val h = (12 * density).toInt()
            val v = (8 * density).toInt()
            setPadding(h, v, h, v)
        }
        return nameTv
    }

    override fun bind(data: GirthIndexItem, position: Int) {
        val names = GirthConst.typeNames
        nameTv.text = if (data.type in names.indices) context.getString(names[data.type]) else ""
        val selected = listener.getViewType(position) == data.type
        nameTv.setTextColor(if (selected) themeColor or 0xFF000000.toInt() else Color.GRAY)
        nameTv.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    override fun onItemClick(data: GirthIndexItem, position: Int) {
        listener.onItemSelected(data, position)
    }
}
