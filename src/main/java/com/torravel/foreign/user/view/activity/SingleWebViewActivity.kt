/*
 * Shows either the agreement page (url_type 0) or the privacy page (any other type) in a single
 * WebView, under a fixed terms-of-use title whose back action closes the screen. initData reads
 * the type from the intent, appends a lang query derived from the saved language through
 * mapLanguageCode, applies the WebView settings, installs the clients and loads the page. base_url
 * is lazy and reads urlType, so its first read must come after urlType is set from the intent.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torravel.foreign.domain.util.log.LogUtil
import com.torravel.foreign.domain.util.sp.SpHelper
import com.torravel.foreign.system.view.data.LanguageType
import com.torravel.health.base.view.activity.BaseActivity
import com.dravanex.tormenix.R
import kotlinx.android.synthetic.main.single_webview_activity.*

class SingleWebViewActivity : BaseActivity() {

    // Stays -1 when the intent has no extra, which selects the privacy page.
    private var urlType = -1
    // Computed once, on its first read in initData, so later changes to urlType do not change it.
    val base_url: String by lazy {
        if (getUrlType() == 0) "https://h5-static.vendor.example/agreement/BRAND/index.html"
        else "https://h5-static.vendor.example/privacy/BRAND/index.html"
    }

    override fun getLayoutId() = R.layout.single_webview_activity

    override fun initData() {
        super.initData()

        intent?.let {
            urlType = it.getIntExtra("url_type", -1)
        }

        // An empty default falls through mapLanguageCode to "en".
        val language = SpHelper.getInstance().getString("sp_key_language", "", true)
        
        var baseUrl = base_url
        val langCode = mapLanguageCode(language)
        // For example, a saved "de" gives ".../index.html?lang=de".
        baseUrl = "$baseUrl?lang=$langCode"

        if (LogUtil.isDebug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        setupWebSettings()

        webview.webChromeClient = JsAlertChromeClient()
        webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Only an empty, non-null URL closes the screen. Null and every other URL get
                // default handling.
                return if (url != null && url.isEmpty()) {
                    finish(); true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
        }

        LogUtil.log("SingleWebViewActivity", "路径是:  $baseUrl")
        webview.loadUrl(baseUrl)
    }

    // Each branch accepts either the enum's code or the two-letter code. For example, "es" returns
    // "es", and any unmatched value, including "", returns "en".
    fun mapLanguageCode(language: String): String {
        return when {
            language == LanguageType.Language.FRANCE_TRAD_TYPE.code || language == "fr" -> "fa"
            language == LanguageType.Language.ITALIAN_TRAD_TYPE.code || language == "it" -> "it"
            language == LanguageType.Language.SPANISH_TRAD_TYPE.code || language == "es" -> "es"
            language == LanguageType.Language.GERMAN_TRAD_TYPE.code || language == "de" -> "de"
            else -> "en"
        }
    }

    private fun setupWebSettings() {
        webview.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            // A cached copy is served even when it is stale, so an updated page may not show until
            // its cache entry is gone.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            allowFileAccess = false
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
        }
    }

    // Returning false leaves alerts to the WebView's default dialog.
    inner class JsAlertChromeClient : WebChromeClient() {
        override fun onJsAlert(
            view: WebView, url: String?, message: String?, result: JsResult?
        ): Boolean {
            return false
        }
    }

    fun getUrlType() = urlType

    override fun initTitleBar() {
        super.initTitleBar()

        getTitleBar()?.apply {
            // The same title is used whether the agreement page or the privacy page is shown.
            titleTv.text = this@SingleWebViewActivity.resources.getString(R.string.terms_of_use)
            setBackClickAction {
               finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is released here. It must not be used after this call.
        webview.destroy()
    }

    companion object {
        fun createIntent(context: Context, urlType: Int): Intent {
            return Intent(context, SingleWebViewActivity::class.java)
                .putExtra("url_type", urlType)
        }
    }
}
