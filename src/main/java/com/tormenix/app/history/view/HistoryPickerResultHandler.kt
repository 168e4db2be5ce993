package com.tormenix.app.history.view

import calendar.CalendarSelection

internal class HistoryPickerResultHandler(
    private val activity: NewHistoryActivity
) : (CalendarSelection) -> Unit {
    /**
     * Applies a calendar pick: the date is stored before history is reloaded.
     */
    override fun invoke(it: CalendarSelection) {
        activity.updateSelectedDate(it.date)
        NewHistoryActivity.reloadHistory(activity)
    }
}
