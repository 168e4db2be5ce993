package session

import network.ApiConfig

/** The signed-in session as the network layer sees it. */
object AppSession {

    /** Forgets the session key sent with requests; the language setting stays. */
    @JvmStatic
    fun reset() {
        ApiConfig.setLanguage("", ApiConfig.language)
    }
}
