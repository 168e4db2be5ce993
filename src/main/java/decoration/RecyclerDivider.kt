/*
 * Builder collects an optional drawable, a colour, a side inset and a gap height, and build passes
 * them to the private constructor. getItemOffsets reserves the gap under a row and onDraw paints
 * that same gap, so both must pick the same rows. Each call reads the adapter's item count afresh;
 * the paint is the only state kept.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space of [height] px between the rows of a vertical list, filled with [color] (or the drawable,
 * when one is set) and inset [width] px from both sides. No divider follows the last row.
 */
class RecyclerDivider private constructor(
    private val drawable: Drawable?,
    color: Int,
    private val width: Int,
    private val height: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * Used only when no drawable is set.
     */
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // The range excludes NO_POSITION (-1) and the last index: with 5 items last is 4, so rows
        // 0 to 3 get the gap; with no adapter last is -1 and no row does.
        outRect.set(0, 0, 0, if (position in 0 until last) height else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val left = parent.paddingLeft + width
        // Parent padding and the inset are taken off both edges; if the insets meet, left passes
        // right and nothing visible is drawn.
        val right = parent.width - parent.paddingRight - width
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Mirrors the check in getItemOffsets, so paint lands only where space was reserved.
            if (position < 0 || position >= last) continue
            // The reserved space begins below the child's bottom margin, not at its view edge.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            val bottom = top + height
            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom)
                drawable.draw(c)
            } else {
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }
    }

    class Builder {
        private var drawable: Drawable? = null
        /**
         * Transparent by default, so with neither a colour nor a drawable the gap shows what is
         * behind the list.
         */
        private var color = Color.TRANSPARENT
        private var width = 0
        private var height = 0

        fun setDrawable(drawable: Drawable?): Builder = apply { this.drawable = drawable }

        fun setColor(color: Int): Builder = apply { this.color = color }

        /** Inset from each side, px. */
        fun setWidth(width: Number): Builder = apply { this.width = width.toInt() }

        /** Space between rows, px. */
        fun setHeight(height: Number): Builder = apply { this.height = height.toInt() }

        fun build(): RecyclerDivider = RecyclerDivider(drawable, color, width, height)
    }
}
