package session

import prefs.SpStore

/**
 * The signed-in session kept in memory: the session key the server gave at login and the user's
 * area code. Login stores both in the preferences ("session_key", "sp_key_area_code") and then
 * hands them here.
 */
class SessionHolder private constructor() {

    companion object {
        @Volatile
        private var sessionKey: String? = null

        @Volatile
        private var areaCode: String? = null

        /** Keeps the session of the user who just logged in. */
        @JvmStatic
        fun setSession(sessionKey: String?, areaCode: String?) {
            this.sessionKey = sessionKey
            this.areaCode = areaCode
        }

        /** The session key; before login in this run, the one saved in the preferences. */
        @JvmStatic
        fun getSessionKey(): String? =
            sessionKey ?: SpStore.getInstance()?.getString("session_key", null)

        @JvmStatic
        fun getAreaCode(): String? =
            areaCode ?: SpStore.getInstance()?.getString("sp_key_area_code", null)

        /** True when a session key is held here or saved in the preferences. */
        @JvmStatic
        fun isLoggedIn(): Boolean = !getSessionKey().isNullOrEmpty()

        /** Forgets the in-memory session (the preferences are cleared by the caller). */
        @JvmStatic
        fun clear() {
            sessionKey = null
            areaCode = null
        }
    }
}
