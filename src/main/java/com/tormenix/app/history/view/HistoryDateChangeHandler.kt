package com.tormenix.app.history.view

import java.util.Date

import account.UserManager

internal class HistoryDateChangeHandler(
    private val activity: NewHistoryActivity
) : (Date) -> Unit {
    override fun invoke(it: Date) {
        activity.updateSelectedDate(it)
        // A userId of 0 falls back to the current user's id. This throws if there is no current
        // user.
        val id = if (activity.userId() != 0L) {
            activity.userId()
        } else {
            UserManager.instance.currentUser()!!.serverId
        }
        activity.historyViewModel().loadHistory(
            id,
            activity.currentDate(),
            activity.recordType()
        )
    }
}
