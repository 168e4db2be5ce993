package network

import account.AccountSession
import android.content.Context
import config.AppConfig
import prefs.SpStore

/**
 * Where and how the app's server is reached: the base URL (config.AppConfig's setting), the shared
 * ApiClient, the Fitbit OAuth client settings, and the area code and language the app last
 * reported.
 */
object ApiConfig {
    /** The app server's base URL, ending in "/". */
    @JvmStatic
    val baseUrl: String
        get() = AppConfig.getBaseUrl()

    val BASE_URL: String
        get() = AppConfig.getBaseUrl()

    /** Fitbit OAuth client of the app; the Fitbit host is a stand-in, these name the client to it. */
    @JvmField
    val fitbitClientId: String = System.getProperty("tormenix.fitbit.client_id", "tormenix-local")

    @JvmField
    val fitbitClientSecret: String = System.getProperty("tormenix.fitbit.client_secret", "tormenix-local-secret")

    /** Where Fitbit's sign-in page sends its code: FitBitActivity (the manifest's intent filter). */
    @JvmField
    val fitbitRedirectUri: String = System.getProperty("tormenix.fitbit.redirect_uri", "tormenix://fitbit/callback")

    var areaCode: String = ""
        private set
    var language: String = ""
        private set
    var sessionKey: String = ""
        private set

    /** Builds the shared ApiClient; must run before getService/getClient. */
    @JvmStatic
    fun init(context: Context, store: SpStore) {
        sessionKey = store.getString("session_key", "")
        ApiClient.init(context.applicationContext, AccountSession)
    }

    @JvmStatic
    fun getService(): ApiClient = ApiClient.getInstance()

    @JvmStatic
    fun getClient(): ApiClient = ApiClient.getInstance()

    @JvmStatic
    fun setAreaCode(code: String) {
        areaCode = code
    }

    @JvmStatic
    fun setLanguage(sessionKey: String, language: String) {
        this.sessionKey = sessionKey
        this.language = language
    }
}
