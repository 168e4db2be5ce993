/*
 * Shows one web document: the terms of use when the intent's url_type extra is 0 and the privacy
 * policy otherwise. initView reads url_type into _urlType and then reads currentUrl, which
 * evaluates the lazy url. That property picks a source from FeatureFlags: local URLs, the H5 page
 * with a code parameter, or a fixed address. Only the fixed address gets a lang query parameter
 * derived from the stored language. The WebView is configured, given its clients and loaded in
 * initView, and destroyed in onDestroy.
 */
package com.tormenix.app.user.view.activity

import android.content.Context
import android.content.Intent
import android.webkit.JsResult
import android.webkit.WebChromeClient
import com.tormenix.app.R
import common.BaseTitleBindingActivity
import app.settings.FeatureFlags
import databinding.SingleWebviewActivityBinding
import language.LanguageManager
import logging.LogUtils
import prefs.SpStore
import util.UrlConfig
import urlconfig.H5Urls

/**
 * Shows the terms of use or the privacy policy in a WebView.
 * Supports language code injection for internationalization.
 */
class SingleWebViewActivity : BaseTitleBindingActivity<SingleWebviewActivityBinding>() {
    // A screen used before signing in.
    override val requiresLogin get() = false

    companion object {
        /**
         * Same as newIntent; both put the type under the url_type key that initView reads.
         */
        fun buildIntent(context: Context, type: Int): Intent = newIntent(context, type)
        fun newIntent(context: Context, type: Int): Intent {
            return Intent(context, SingleWebViewActivity::class.java)
                .putExtra("url_type", type)
        }
    }

    /**
     * Stays -1 until initView reads the extra. A missing extra also yields -1, which selects the
     * privacy policy.
     */
    private var _urlType: Int = -1
    val urlType: Int get() = _urlType

    /**
     * Computed once on first access and then cached. If it is read before initView sets _urlType,
     * -1 fails the == 0 test, and the privacy URL stays even for a terms intent. Example: url_type
     * 0 with useLocalUrls on gives UrlConfig.getUrl(0).
     */
    private val url: String by lazy {
        val ft = FeatureFlags
        if (urlType == 0) {
            when {
                ft.useLocalUrls() -> UrlConfig.getUrl(0)
                ft.useH5Urls() -> H5Urls.getPageUrl(true) + "&code=agreement"
                else -> "https://oversea-h5.example/agreement/App/index.html"
            }
        } else {
            when {
                ft.useLocalUrls() -> UrlConfig.getUrl(1)
                ft.useH5Urls() -> H5Urls.getPageUrl(true) + "&code=privacy"
                else -> "https://oversea-h5.example/privacy/App/index.html"
            }
        }
    }

    val currentUrl: String get() = url

    override fun getLayoutId(): Int = R.layout.single_webview_activity

    override fun inflateBinding() {
        val binding = SingleWebviewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBinding(binding)
    }

    override fun setupTitle() {
        super.setupTitle()
        getTitleBar()?.apply {
            // Type 0 shows the terms title; every other value, including -1, shows the privacy
            // title.
            titleTv.text = if (_urlType == 0) {
                resources.getString(R.string.terms_of_use)
            } else {
                resources.getString(R.string.privacy_policy)
            }
            setOnBackClickListener { finish() }
        }
    }

    override fun initView() {
        super.initView()
        val intent = intent
        if (intent != null) {
            _urlType = intent.getIntExtra("url_type", -1)
        }

        val ft = FeatureFlags
        var loadUrl: String
        // The local and H5 URLs are loaded unchanged; only the fixed address gets a lang
        // parameter.
        if (ft.useLocalUrls() || ft.useH5Urls()) {
            loadUrl = currentUrl
        } else {
            // Inject language code
            val languageType = SpStore.getInstance().getString(
                "sp_key_language", "", true
            )
            // Example: a stored language of de gives the fixed address plus ?lang=de, and an empty
            // or unmatched value gives ?lang=en.
            loadUrl = currentUrl + "?lang=" + toLanguageCode(languageType)
        }

        if (LogUtils.isDebug) {
            // Lets desktop developer tools inspect the page's web contents, only when LogUtils
            // reports debug mode.
            android.webkit.WebView.setWebContentsDebuggingEnabled(true)
        }

        configureWebSettings()

        getBinding()?.webview?.setWebChromeClient(JsAlertChromeClient())

        getBinding()?.webview?.setWebViewClient(object : android.webkit.WebViewClient() {
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, s: String?): Boolean {
                if (s == "") {
                    finish()
                    return true
                }
                return super.shouldOverrideUrlLoading(view, s)
            }
        })

        LogUtils.d("SingleWebViewActivity", "路径是:  $loadUrl")
        getBinding()?.webview?.loadUrl(loadUrl)
    }

    private fun configureWebSettings() {
        getBinding()?.webview?.settings?.run {
            javaScriptEnabled = true
            // Together with overview mode, this lays the page out at its viewport width and zooms
            // out to fit the screen.
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            // Uses a cached copy, even an expired one, before going to the network, so a document
            // viewed before can still open offline.
            cacheMode = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
        }
    }

    inner class JsAlertChromeClient : WebChromeClient() {
        override fun onJsAlert(view: android.webkit.WebView, url: String?, message: String?, result: JsResult?): Boolean {
            // Returning false leaves alert handling to the WebView's default behaviour.
            return false
        }
    }

    /**
     * Maps SP language type to H5短码.
     */
    fun toLanguageCode(languageType: String): String = when {
        // Each branch matches either the LanguageManager tag or a bare two-letter code. The first
        // match wins, and anything else falls back to en.
        languageType == LanguageManager.LanguageType.FRANCE_TRAD_TYPE.languageTag || languageType == "fr" -> "fa"
        languageType == LanguageManager.LanguageType.ITALIAN_TRAD_TYPE.languageTag || languageType == "it" -> "it"
        languageType == LanguageManager.LanguageType.SPANISH_TRAD_TYPE.languageTag || languageType == "es" -> "es"
        languageType == LanguageManager.LanguageType.GERMAN_TRAD_TYPE.languageTag || languageType == "de" -> "de"
        else -> "en"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the WebView after super.onDestroy to release its resources.
        getBinding()?.webview?.destroy()
    }
}
