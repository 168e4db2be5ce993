package com.tormenix.app.history.view

import base.BaseRecyclerAdapter

import calendar.CalendarItem

/**
 * Supplies the calendar adapter by asking the activity for one on each call.
 */
internal class HistoryListProvider(
    private val activity: NewHistoryActivity
) : () -> BaseRecyclerAdapter<CalendarItem> {
    override fun invoke(): BaseRecyclerAdapter<CalendarItem> = activity.createCalendarAdapter()
}
