package login

import account.AccountSession
import android.content.Context
import prefs.SpStore

/**
 * Whether an account is signed in, and signing it out. The signed-in state is the stored server
 * session key (the same one the launch screen checks).
 */
class LoginManager {
    fun isLoggedIn(): Boolean = SpStore.getInstance().hasSessionKey()

    companion object {
        /** Drops the session key from the preferences and from memory. */
        @JvmStatic
        fun logout(context: Context) {
            SpStore.getInstance().edit().remove("session_key").commit()
            AccountSession.clear()
        }
    }
}
