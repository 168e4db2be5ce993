/*
 * Draws horizontal lines between the rows of a vertical RecyclerView. getItemOffsets reserves size
 * pixels below each row, and above the first when showFirst is set. onDraw fills exactly those
 * gaps, so both methods must keep the same position tests. Builder holds the settings with
 * defaults and is the only way to create one, because the constructor is private.
 */
package divider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal lines between the rows of a vertical list, inset by startMargin/endMargin, with an
 * optional line above the first row and below the last one.
 */
class Divider private constructor(
    private val startMargin: Int,
    private val endMargin: Int,
    private val size: Int,
    private val showFirst: Boolean,
    private val showLast: Boolean,
    color: Int,
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    /**
     * The last adapter position is itemCount - 1, e.g. 4 of 5 items; with no adapter this is -1,
     * which no row matches, so every row counts as not last.
     */
    private fun isLast(parent: RecyclerView, position: Int) =
        position == (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no adapter position, so they get no gap.
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0 && showFirst) outRect.top = size
        if (!isLast(parent, position) || showLast) outRect.bottom = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The line spans the list's inner width less the margins: width 1080, no padding, margins
        // 16 and 0 give a line from 16 to 1080.
        val left = parent.paddingLeft + startMargin
        val right = parent.width - parent.paddingRight - endMargin
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (position == 0 && showFirst) {
                val bottom = child.top
                c.drawRect(left.toFloat(), (bottom - size).toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
            if (!isLast(parent, position) || showLast) {
                val top = child.bottom
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + size).toFloat(), paint)
            }
        }
    }

    class Builder {
        private var startMargin = 0
        private var endMargin = 0
        /**
         * The line is 1 px by default; colour 0 is transparent, so lines only show after setColor.
         */
        private var size = 1
        private var showFirst = false
        private var showLast = false
        private var color = 0

        fun setStartMargin(margin: Int) = apply { startMargin = margin }
        fun setEndMargin(margin: Int) = apply { endMargin = margin }
        fun setSize(size: Int) = apply { this.size = size }
        fun setShowFirstDivider(show: Boolean) = apply { showFirst = show }
        fun setShowLastDivider(show: Boolean) = apply { showLast = show }
        fun setColor(color: Int) = apply { this.color = color }

        fun build() = Divider(startMargin, endMargin, size, showFirst, showLast, color)
    }
}
