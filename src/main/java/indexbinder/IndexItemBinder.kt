/*
 * Builds a metric row in code and fills it for each item. createView makes a vertical LinearLayout
 * with a square icon above a centred label and keeps both views. bind loads the item's icon, tint
 * and name into them, and a tap passes the item's dataType to onSelect.
 */
package indexbinder

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import holder.BaseHolder
import indexitem.IndexItem

/**
 * A row of the chart's metric list: the metric's icon tinted in the theme colour over its name. A
 * tap reports the metric's data type.
 */
class IndexItemBinder(
    context: Context,
    private val themeColor: Int,
    private val onSelect: (Int) -> Unit
) : BaseHolder<IndexItem>() {

    /**
     * Assigned in createView; bind relies on createView having run first.
     */
    private lateinit var iconIv: ImageView
    private lateinit var nameTv: TextView

    override fun createView(context: Context): View {
        // Sizes are dp times density: at density 2.0 the row is at least 120 px wide and the icon
        // is 72 px square.
        val density = context.resources.displayMetrics.density
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.minimumWidth = (60 * density).toInt()
        iconIv = ImageView(context)
        val iconSize = (36 * density).toInt()
        layout.addView(iconIv, LinearLayout.LayoutParams(iconSize, iconSize))
        nameTv = TextView(context)
        nameTv.textSize = 12f
        nameTv.gravity = Gravity.CENTER
        layout.addView(nameTv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        return layout
    }

    override fun bind(data: IndexItem, position: Int) {
        iconIv.setImageResource(data.imageRes)
        // OR with Color.BLACK forces full alpha, so a theme colour of 0x3A8DDE tints as an opaque
        // 0xFF3A8DDE.
        iconIv.setColorFilter(themeColor or Color.BLACK)
        nameTv.text = data.name
    }

    override fun onItemClick(data: IndexItem, position: Int) {
        onSelect(data.dataType)
    }
}
