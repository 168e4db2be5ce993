/*
 * Keeps the horizontally scrolling inner lists of all visible history rows in step. When one row's
 * inner list scrolls, the same offset is applied to the others.
 */
package com.tormenix.app.history.view

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import logging.LogUtils

internal class HistoryScrollHandler(
    private val activity: NewHistoryActivity
) : (RecyclerView, Int, Int) -> Unit {
    // Scrolls the inner list of every visible row along with the one being scrolled.
    override fun invoke(recyclerView: RecyclerView, dx: Int, dy: Int) {
        var first = activity.layoutManager.findFirstVisibleItemPosition()
        // Position 0 is never synced. For example, with rows 0 to 3 visible the loop covers 1 to
        // 3, and with only row 0 visible, first becomes 1 and the loop is skipped.
        if (first == 0) first = 1
        val last = activity.layoutManager.findLastVisibleItemPosition()
        activity.layoutManager.findLastCompletelyVisibleItemPosition()
        if (dx != 0 && first <= last) {
            for (i in first..last) {
                val holder = activity.contentRc.findViewHolderForAdapterPosition(i)
                val childAt = holder?.itemView
                val view = childAt as? LinearLayout
                // This expects each row to be a LinearLayout whose third child is the inner
                // RecyclerView. Rows of any other shape are skipped by the safe casts.
                val childRecyclerView = view?.getChildAt(2) as? RecyclerView
                LogUtils.d(
                    "NewHistoryActivity",
                    "首条----$first----最后----$last----子控件----------$i------$view--------$childRecyclerView"
                )
                // Skipping the source list keeps it from being scrolled a second time by its own
                // movement.
                if (childRecyclerView != null && childRecyclerView != recyclerView) {
                    childRecyclerView.scrollBy(dx, dy)
                }
            }
        }
    }
}
