/*
 * Draws solid-colour divider strips to the right of and below each visible RecyclerView child,
 * configured through the nested Builder. onDraw paints both strips for every child. It leaves out
 * the adapter's last item unless showLastDivider is set, and any adapter position listed in
 * rightSkipPositions or bottomSkipPositions. No spacing is reserved in outRect, so strips show
 * only where margins or layout gaps leave room.
 */
package decoration

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ListDividerDecoration : RecyclerView.ItemDecoration() {
    private var dividerColor = 0
    private var dividerSize = 0f
    private var showLastDivider = false
    private var horizontalOffset = 0
    private var verticalOffset = 0
    /**
     * Adapter positions whose right-hand divider is not drawn; the list is read on every draw
     * pass, so changes show at the next redraw.
     */
    val rightSkipPositions = ArrayList<Int>()
    /**
     * Same as rightSkipPositions, but for the divider below the item.
     */
    val bottomSkipPositions = ArrayList<Int>()

    /**
     * True only for the last adapter item and only when showLastDivider is false; with itemCount
     * 5, the child at adapter position 4 is skipped.
     */
    private fun shouldSkipDivider(parent: RecyclerView, child: View): Boolean {
        if (!showLastDivider) {
            val adapterPosition = parent.getChildAdapterPosition(child)
            val itemCount = parent.adapter!!.itemCount - 1
            return adapterPosition == itemCount
        }
        return false
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val skipThisDivider = shouldSkipDivider(parent, view)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A fresh Paint each pass carries only the configured colour, so the rectangles are
        // filled.
        val paint = Paint()
        paint.color = dividerColor

        drawVerticalDividers(c, parent, paint)
        drawHorizontalDividers(c, parent, paint)
    }

    private fun drawVerticalDividers(canvas: Canvas, parent: RecyclerView, paint: Paint) {
        var i = 0
        val count = parent.childCount - 1
        while (i <= count) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)

            if (!shouldSkipDivider(parent, child) && !rightSkipPositions.contains(position)) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The strip starts just past the child's right margin and is dividerSize wide;
                // with child.right 100, rightMargin 4 and size 2 it covers x 104 to 106, trimmed
                // by verticalOffset at top and bottom.
                val dividerLeft = (child.right + params.rightMargin).toFloat()
                val dividerTop = (child.top + verticalOffset).toFloat()
                val dividerRight = dividerLeft + dividerSize
                val dividerBottom = (child.bottom - verticalOffset).toFloat()
                canvas.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint)
            }
            i++
        }

    }

    fun drawHorizontalDividers(canvas: Canvas, parent: RecyclerView, paint: Paint) {
        var i = 0
        val count = parent.childCount - 1
        while (i <= count) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)

            if (!shouldSkipDivider(parent, child) && !bottomSkipPositions.contains(position)) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The left end reaches dividerSize past the inset; with child.left 0,
                // horizontalOffset 16 and size 2 the strip runs from x 14 to child.right minus 16.
                val dividerLeft = (child.left + horizontalOffset).toFloat() - dividerSize
                val dividerTop = (child.bottom + params.bottomMargin).toFloat()
                val dividerRight = (child.right - horizontalOffset).toFloat()
                val dividerBottom = dividerTop + dividerSize
                canvas.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint)
            }
            i++
        }

    }

    class Builder {
        private var color = 0
        private var size = 0f
        private var horizontalOffset = 0
        private var verticalOffset = 0
        private var showLastDivider = false

        /**
         * Only a size of exactly 0, the default, becomes 1 dp in pixels; any other value, negative
         * included, is kept.
         */
        fun ensureDefaultSize() {
            if (size == 0f) {
                size = DimensionUtils.dp2px(1f).toFloat()
            }
        }

        /**
         * Each call yields a new decoration with the builder's current values, so one builder can
         * produce several decorations.
         */
        fun build(): ListDividerDecoration {
            ensureDefaultSize()

            val decoration = ListDividerDecoration()
            decoration.dividerColor = color
            decoration.dividerSize = size
            decoration.horizontalOffset = horizontalOffset
            decoration.showLastDivider = showLastDivider
            decoration.verticalOffset = verticalOffset

            return decoration
        }

        fun color(color: Int): Builder {
            this.color = color
            return this
        }

        fun showLastDivider(show: Boolean): Builder {
            showLastDivider = show
            return this
        }

        fun size(size: Float): Builder {
            this.size = size
            return this
        }

        /** Size in pixels, as dip() and the density helpers give it. */
        fun size(size: Int): Builder = size(size.toFloat())


        /** Insets the horizontal dividers by margin pixels at both ends. */
        fun margin(margin: Int): Builder {
            this.horizontalOffset = margin
            return this
        }

        /**
         * Pixels trimmed from both the top and the bottom of each vertical divider.
         */
        fun verticalOffset(verticalOffset: Int): Builder {
            this.verticalOffset = verticalOffset
            return this
        }
    }
}
