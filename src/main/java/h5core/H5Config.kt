package h5core

import config.AppConfig

/** Where relative H5 page paths are resolved: the app's server base URL. */
object H5Config {
    @JvmStatic
    fun getBaseUrl(): String = AppConfig.getBaseUrl()
}
