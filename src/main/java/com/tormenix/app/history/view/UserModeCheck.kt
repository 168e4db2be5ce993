/*
 * Reports whether the currently signed-in user is the main user, as judged by UserManager.
 */
package com.tormenix.app.history.view

import app.account.UserManager

internal object UserModeCheck : () -> Boolean {
    override fun invoke(): Boolean {
        val manager = UserManager.instance
        val model = manager.currentUser()
        return manager.isMainUser(model)
    }
}
