package startup

import account.AccountSession
import prefs.SpStore

/**
 * Work done once the launch screen starts, before it decides the next step: the stored session
 * key is put in [AccountSession] so the first requests already carry it.
 */
object AppInitializer {
    fun init() {
        val sessionKey = SpStore.getInstance().getString("session_key", null)
        if (!sessionKey.isNullOrEmpty()) {
            AccountSession.session = sessionKey
        }
    }
}
