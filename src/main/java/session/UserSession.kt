package session

import app.account.UserManager

/** The user session as seen by screens: the same shared state as [UserManager]. */
open class UserSession : UserManager() {
    companion object : UserSession() {
        @JvmField
        val INSTANCE: UserSession = this
    }
}
