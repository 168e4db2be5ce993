package swipe

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Coordinates the swipe rows ([SwipeItemLayout]) of one list: it is each row's slide listener and
 * the list's touch listener. Only one row stays open at a time; a tap on an open row's button is
 * reported to the [OnSwipeListener] with the row and its adapter position.
 */
class SwipeHelper : RecyclerView.OnItemTouchListener, SwipeItemLayout.OnSlideListener {

    interface OnSwipeListener {
        fun onSwipeFinished(itemView: SwipeItemLayout?, position: Int)
    }

    private var listener: OnSwipeListener? = null
    private val openRows = LinkedHashSet<SwipeItemLayout>()
    private var touchedRow: SwipeItemLayout? = null

    fun setOnSwipeListener(listener: OnSwipeListener?) {
        this.listener = listener
    }

    /** Closes the row opened last (e.g. after its delete was declined). */
    fun cancelSwipe() {
        val last = openRows.lastOrNull() ?: return
        last.scrollToClosed()
        openRows.remove(last)
    }

    /** Closes every open row. */
    fun closeAll() {
        openRows.forEach { it.scrollToClosed() }
        openRows.clear()
    }

    override fun onSwipeStateChanged(view: SwipeItemLayout, state: Int) {
        when (state) {
            STATE_SLIDING -> openRows.filter { it !== view }.forEach {
                it.scrollToClosed()
                openRows.remove(it)
            }
            STATE_OPEN -> openRows.add(view)
            STATE_CLOSED -> openRows.remove(view)
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            touchedRow = rv.findChildViewUnder(e.x, e.y) as? SwipeItemLayout
            // A touch outside the open rows closes them.
            if (touchedRow == null || touchedRow !in openRows) closeAll()
            return false
        }
        val row = touchedRow ?: return false
        if (e.actionMasked == MotionEvent.ACTION_UP && row in openRows) {
            val local = MotionEvent.obtain(e)
            local.offsetLocation(-row.left.toFloat(), -row.top.toFloat())
            val onButton = row.isTouchOnButton(local)
            local.recycle()
            if (onButton) {
                listener?.onSwipeFinished(row, rv.getChildAdapterPosition(row))
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private companion object {
        const val STATE_CLOSED = 0
        const val STATE_SLIDING = 1
        const val STATE_OPEN = 2
    }
}
