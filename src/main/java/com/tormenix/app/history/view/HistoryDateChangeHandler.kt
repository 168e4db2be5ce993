/*
 * Reacts to a newly chosen date by storing it on the activity and reloading that day's history.
 */
package com.tormenix.app.history.view

import java.util.Date

import app.account.UserManager

internal class HistoryDateChangeHandler(
    private val activity: NewHistoryActivity
) : (Date) -> Unit {
    override fun invoke(it: Date) {
        // This must come first, because loadHistory below reads measureDate back from the
        // activity.
        activity.measureDate = it
        // A userId of 0 falls back to the signed-in user's serverId, and the !! throws if no user
        // is signed in.
        val id = if (activity.userId != 0L) {
            activity.userId
        } else {
            UserManager.currentUser()!!.serverId
        }
        activity.presenter().loadHistory(
            id,
            activity.measureDate,
            activity.isGirth
        )
    }
}
