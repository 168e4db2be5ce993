/*
 * Reserves height pixels below every row but the adapter's last and fills that gap with a
 * rectangle in the given colour. The rectangle runs from marginStart past the row's left edge to
 * the row's right edge.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.content.res.Resources

/**
 * A one-dp divider under every row but the last, starting [marginStart] pixels from the left
 * edge of the row and running to its right edge.
 */
class LineItemDecoration private constructor(
    private val color: Int,
    private val height: Int,
    private val marginStart: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = this@LineItemDecoration.color }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        // With no adapter the count is 0, so count - 1 equals NO_POSITION, and any view without a
        // position is treated as last.
        val count = parent.adapter?.itemCount ?: 0
        return parent.getChildAdapterPosition(view) == count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (isLast(view, parent)) 0 else height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The gap begins below the child's bottom margin, which is where getItemOffsets placed
            // it.
            val top = (child.bottom + params.bottomMargin).toFloat()
            c.drawRect((child.left + marginStart).toFloat(), top, child.right.toFloat(), top + height, paint)
        }
    }

    /**
     * build takes the height from the system display density, truncated to whole pixels and held
     * to at least 1: density 2.75 gives 2 px, and 0.75 gives 1 px.
     */
    class Builder {
        private var color = 0
        private var marginStart = 0

        fun setColor(color: Int): Builder = apply { this.color = color }

        fun setMarginStart(marginStart: Int): Builder = apply { this.marginStart = marginStart }

        /** The line is one dp high. */
        fun build(): LineItemDecoration =
            LineItemDecoration(color, Math.max(1, Resources.getSystem().displayMetrics.density.toInt()), marginStart)
    }
}
