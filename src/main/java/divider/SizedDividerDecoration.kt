package divider

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable (its own height) between the rows of a vertical list, inset from the
 * left and right by the given pixels. No divider follows the last row.
 */
class SizedDividerDecoration(
    private val divider: Drawable,
    private val leftInset: Int,
    private val rightInset: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = position == RecyclerView.NO_POSITION || position >= state.itemCount - 1
        outRect.set(0, 0, 0, if (last) 0 else divider.intrinsicHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + leftInset
        val right = parent.width - parent.paddingRight - rightInset
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
