package languagesync

import network.ApiConfig
import prefs.SpStore

/** Passes a newly chosen app language on to the parts that keep their own copy of it. */
object LanguageNotifier {

    /**
     * Reads the stored language ("sp_key_language") and session key and hands them to the network
     * layer, so the following requests name the new language.
     */
    @JvmStatic
    fun notifyLanguageChanged(preferences: SpStore) {
        val language = preferences.getString("sp_key_language", "", true)
        val sessionKey = preferences.getString("session_key", "")
        ApiConfig.setLanguage(sessionKey, language)
    }
}
