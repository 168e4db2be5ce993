package urlconfig

import config.AppConfig
import prefs.SpStore

/**
 * Addresses of the app's web (H5) pages, on the app's own server. Every page address already
 * carries a query string, so callers add their parameters with "&".
 */
object H5Urls {

    /** The H5 page entry; with [withLanguage] the app language (as stored) is passed too. */
    @JvmStatic
    fun getPageUrl(withLanguage: Boolean): String {
        val url = AppConfig.getBaseUrl() + "h5/index.html?platform=android"
        if (!withLanguage) return url
        val language = SpStore.getInstance()?.getString("sp_key_language", "en", true) ?: "en"
        return "$url&lang=$language"
    }
}
