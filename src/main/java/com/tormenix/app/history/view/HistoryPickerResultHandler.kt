/*
 * Stores the date chosen in the picker and reloads history for it, passing activity.userId as it
 * is with no fallback for 0.
 */
package com.tormenix.app.history.view

import java.util.Date

internal class HistoryPickerResultHandler(
    private val activity: NewHistoryActivity
) : (Date) -> Unit {
    override fun invoke(it: Date) {
        activity.measureDate = it
        activity.presenter().loadHistory(activity.userId, activity.measureDate, activity.isGirth)
    }
}
