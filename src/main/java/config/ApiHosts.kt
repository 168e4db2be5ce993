package config

/**
 * The hosts the Retrofit services are built on. Both are the app's server, whose base URL is the
 * one setting in [AppConfig.getBaseUrl].
 */
object ApiHosts {
    /** The main API host. */
    val HOST_MAIN: String get() = AppConfig.getBaseUrl()

    /** The host of the second service family; the same server. */
    val HOST_SECONDARY: String get() = AppConfig.getBaseUrl()
}
