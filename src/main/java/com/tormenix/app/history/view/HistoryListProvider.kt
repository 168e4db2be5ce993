/*
 * Hands out the activity's calendar adapter, read at call time rather than captured at
 * construction.
 */
package com.tormenix.app.history.view

import calendarview.CalendarAdapter

internal class HistoryListProvider(
    private val activity: NewHistoryActivity
) : () -> CalendarAdapter {
    override fun invoke(): CalendarAdapter = activity.calendarAdapter
}
