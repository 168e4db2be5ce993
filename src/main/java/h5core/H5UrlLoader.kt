package h5core

import android.webkit.WebView

/** Opens a web page of the app in a WebView, telling the page the app's language. */
object H5UrlLoader {

    @JvmStatic
    fun load(url: String?, webView: WebView) {
        if (url.isNullOrEmpty()) return
        val language = prefs.SpStore.getInstance()?.getString("sp_key_language", null, true)
        val headers = if (language.isNullOrEmpty()) emptyMap() else mapOf("Accept-Language" to language)
        webView.loadUrl(url, headers)
    }
}
