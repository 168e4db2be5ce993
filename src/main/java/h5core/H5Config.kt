package h5core

import h5.UrlConfig

/** Where relative H5 page paths are resolved: the H5 host (the server, or the one set on the test screen). */
object H5Config {
    @JvmStatic
    fun getBaseUrl(): String = UrlConfig.h5BaseUrl()
}
