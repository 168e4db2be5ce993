package config

import network.ApiConfig

/**
 * The Fitbit OAuth client and Fitbit's hosts. Both hosts (the sign-in page and the web API) are the
 * system property "tormenix.fitbit", by default the app server's stand-in under "fitbit/" (as
 * AppConfig.getBaseUrl() points the app's own hosts); the client is network.ApiConfig's.
 */
object FitbitConfig {
    /** Fitbit's host, ending in "/". */
    @JvmStatic
    val host: String
        get() = System.getProperty("tormenix.fitbit", AppConfig.getBaseUrl() + "fitbit/").let { if (it.endsWith("/")) it else "$it/" }

    @JvmStatic
    val clientId: String
        get() = ApiConfig.fitbitClientId

    @JvmStatic
    val redirectUri: String
        get() = ApiConfig.fitbitRedirectUri
}
