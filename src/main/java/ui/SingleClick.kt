package ui

import android.os.SystemClock
import android.view.View

/** Minimum time between two handled clicks on the same view. */
private const val SINGLE_CLICK_INTERVAL_MS = 500L

/** Click listener that ignores taps arriving within 500 ms of the last handled one. */
fun View.singleClick(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (now - last >= SINGLE_CLICK_INTERVAL_MS) {
            last = now
            action(v)
        }
    }
}
