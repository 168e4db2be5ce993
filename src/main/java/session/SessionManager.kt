package session

import android.content.Context
import network.ApiConfig
import prefs.SpStore

/**
 * The signed-in account's server session: the session key (stored under "session_key") and area
 * code the requests carry.
 */
object SessionManager {

    @JvmStatic
    val instance: SessionManager
        get() = this

    /** Stores a new session and hands it to the network layer. */
    @JvmStatic
    fun save(sessionKey: String, areaCode: String) {
        SpStore.getInstance().edit()
            .putString("session_key", sessionKey)
            .putString("sp_key_area_code", areaCode)
            .commit()
        ApiConfig.setAreaCode(areaCode)
        ApiConfig.setLanguage(sessionKey, ApiConfig.language)
    }

    /** Forgets the session on sign-out: the stored key and the one the requests carry. */
    fun clear(@Suppress("UNUSED_PARAMETER") context: Context? = null) {
        SpStore.getInstance().edit().remove("session_key").commit()
        ApiConfig.setLanguage("", ApiConfig.language)
    }
}
