package urlconfig

import android.webkit.WebView

/** Opens a page of the app's web content in a WebView. */
object WebUrlConfig {
    @JvmStatic
    fun loadUrl(url: String, webView: WebView) {
        webView.loadUrl(url)
    }
}
