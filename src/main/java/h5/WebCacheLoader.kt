/*
 * Decides whether a WebView should use its HTTP cache for a URL by first sending a conditional
 * request through OkHttp. load() turns the response headers stored in SpStore under the URL into
 * If-Modified-Since and If-None-Match headers, then enqueues the request. CacheCallback saves the
 * new response headers under the same key. Back on the main thread it loads the page with
 * LOAD_DEFAULT on a 304, and with LOAD_NO_CACHE on any other response or on a failure.
 */
package h5

import android.os.Handler
import android.os.Looper
import android.webkit.WebSettings
import android.webkit.WebView
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import prefs.SpStore
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import logging.Logger
import util.JsonHelper

object WebCacheLoader {

    class CacheCallback(private val webView: WebView, private val url: String) :
        Callback {
        override fun onFailure(call: Call, e: IOException) {
            // OkHttp runs callbacks on a worker thread, while a WebView must be used on the main
            // thread, hence the post.
            handler.post { loadNoCache(webView, url) }
        }

        override fun onResponse(call: Call, response: Response) {
            val headerMap = response.headers()
            if (null != headerMap) {
                // These saved headers supply the conditional headers for the next load() of this
                // URL.
                SpStore.get().edit().putString(url, JsonHelper.toJson(headerMap)).commit()
            }
            Logger.log(TAG, "statusCode     " + response.code())
            response.close()
            handler.post { loadWithResponse(response, webView, url) }
        }

        private fun loadWithResponse(
            response: Response,
            webView: WebView,
            url: String
        ) {
            // Any status other than 304, including 200 and error codes, makes the WebView bypass
            // its cache.
            if (response.code() != HttpURLConnection.HTTP_NOT_MODIFIED) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
            } else {
                webView.getSettings()
                    .setCacheMode(WebSettings.LOAD_DEFAULT)
            }
            webView.loadUrl(url)
        }

        private fun loadNoCache(webView: WebView, url: String) {
            webView.getSettings()
                .setCacheMode(WebSettings.LOAD_NO_CACHE)
            webView.loadUrl(url)
        }
    }

    private const val TAG = "WebviewCacheDataUtils"
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }


    fun load(url: String, webView: WebView) {
        try {
            // The key is the URL itself, matching the key CacheCallback writes to.
            val headerStr: String = SpStore.get().getString(url, "")
            val builder: Request.Builder = Request.Builder()
            if (headerStr.isNotEmpty()) {
                val headerMap = JsonHelper.fromJson(headerStr, Headers::class.java)
                val lastModifySince = headerMap["Last-Modified"]
                lastModifySince?.let { builder.addHeader("If-Modified-Since", it)}
                
                val eTag = headerMap["Etag"]
                 eTag?.let { builder.addHeader("If-None-Match", it)}

            }
            val request = builder.url(url).tag(url).build()
            // Builds a new client for each call, with 5-second connect and read timeouts. A
            // timeout arrives in onFailure and leads to an uncached load.
            val client = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build()
            val webViewCacheCallback = CacheCallback(webView, url)
            client.newCall(request).enqueue(webViewCacheCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
