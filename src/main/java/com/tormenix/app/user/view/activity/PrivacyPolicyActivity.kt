package com.tormenix.app.user.view.activity

import drawable.DrawableUtils
import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.content.Context
import config.AppConfig
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.ui.BaseFlagActivity
import com.tormenix.app.R
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.titlebar.TitleBar
import h5.UrlConfig
import databinding.ActivityPrivacyPolicyBinding
import databinding.agreeButton
import databinding.agreementLayout
import databinding.checkbox
import databinding.checkboxLayout
import app.settings.FeatureFlags
import files.FileUtils
import language.LanguageManager
import app.ui.listener.ViewClickListener
import utils.LocaleUtils
import logging.LogUtils
import network.ApiConfig
import prefs.SpStore
import java.io.File

/**
 * Shows one web page in a WebView, chosen by the url_type extra. For type 3 it also reveals an
 * agreement area where a checkbox gates the button that moves on to registration.
 */
class PrivacyPolicyActivity : BaseFlagActivity() {
    /**
     * Set in initView and null before that, which is why every access below goes through the
     * safe-call operator.
     */
    var binding: ActivityPrivacyPolicyBinding? = null
        private set
    /**
     * Read from the "url_type" extra in initData. 0 loads the privacy policy page, 2 the help
     * centre, 8 the wifi check page, and 3 shows the agreement layout once a page finishes. Any
     * other value leaves pageUrl empty.
     */
    var urlType = 0
        private set
    /**
     * Only read when the "look_right_measure" extra is present. It matters only for type 2, where
     * it adds the measurement-deviation topic to the help centre URL.
     */
    private var lookRightMeasure = false
    private val baseHost: String by lazy {
        if (ApiConfig.baseUrl.contains("sit")) "sit.api.healthapp.example"
        else "api.healthapp.example"
    }

    companion object {
        /**
         * Same result as createIntent; it only delegates.
         */
        fun newIntent(context: Context, type: Int): Intent = createIntent(context, type)
        fun createIntent(context: Context, type: Int): Intent {
            return Intent(context, PrivacyPolicyActivity::class.java).putExtra("url_type", type)
        }
        /**
         * Like createIntent, but also sets the flag that opens the type 2 help centre on the
         * measurement-deviation topic.
         */
        fun createIntentWithMeasure(context: Context, type: Int, lookRightMeasure: Boolean): Intent {
            return Intent(context, PrivacyPolicyActivity::class.java)
                .putExtra("url_type", type)
                .putExtra("look_right_measure", lookRightMeasure)
        }
    }

    /**
     * Builds the binding and the WebView that initData uses. The settings below apply to every
     * later load, including reloads triggered by the refresh scheme.
     */
    override fun initView() {
        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding?.getRoot())
        val findViewById = findViewById<View>(R.id.titleBar)
        // The cast throws if the view with R.id.titleBar is not a TitleBar.
        setupTitleBar(findViewById as TitleBar)
        binding?.webView?.settings?.setJavaScriptEnabled(true)
        binding?.webView?.settings?.setDomStorageEnabled(true)
        binding?.webView?.settings?.setDatabaseEnabled(true)
        binding?.webView?.settings?.setJavaScriptCanOpenWindowsAutomatically(true)
        binding?.webView?.settings?.setSupportZoom(true)
        binding?.webView?.settings?.setAllowFileAccess(true)
        binding?.webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun initData() {

        urlType = intent.getIntExtra("url_type", 0)
        // The hasExtra check keeps the default of false when the caller used createIntent.
        if (intent.hasExtra("look_right_measure")) {
            lookRightMeasure = intent.getBooleanExtra("look_right_measure", false)
        }
        val title = titleBar()
        title?.getBackBtn()?.setVisibility(View.VISIBLE)
        // Steps back through WebView history first and closes the screen only when there is none,
        // matching onBackPressed.
        title?.getBackBtn()?.setOnClickListener {
            if (binding?.webView?.canGoBack() == true) {
                binding?.webView?.goBack()
            } else {
                finish()
            }
        }
        title?.setThemeColor(getThemeColor())

        // Type 0 gets the approval title; every other type gets the FAQ title.
        if (urlType == 0) {
            title?.setTitle(
                resources.getString(R.string.RegisterViewController_approval)
            )
        } else {
            title?.setTitle(resources.getString(R.string.mine_faq))
        }

        // Remote WebView debugging is turned on only when LogUtils reports a debug build.
        if (LogUtils.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        binding?.webView?.setWebChromeClient(AlertWebChromeClient())

        // Declared here because the WebViewClient's refresh handler captures it. A refresh
        // therefore reloads whatever value the branches below finally assign.
        var pageUrl: String = ""

        val buffer = StringBuffer()

        val callBackUrl = buffer.append(getString(R.string.app_name).lowercase())
            .append("://center.help/back")
            .toString()
        val refreshUrl = "${getString(R.string.app_name).lowercase()}://center.help/refresh"

        binding?.webView?.setWebViewClient(object : WebViewClient() {
            // These two flags are only written and logged; nothing else reads them.
            private var isError = false
            private var isSuccess = false

            // The agreement layout appears only for type 3 and only after a page finishes, with 8
            // dp of left padding on the checkbox row.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                isError = false
                isSuccess = true
                if (urlType == 3) {
                    binding?.agreementLayout?.visibility = View.VISIBLE
                    binding?.checkboxLayout?.setPadding(DimensionUtils.dp2px(this@PrivacyPolicyActivity, 8f), 0, 0, 0)
                }
                LogUtils.d(
                    "PrivacyPolicyActivity",
                    "------isError:$isError+isSuccess:$isSuccess"
                )
            }

            // Newer error callback: it hides the agreement layout. For type 3, a later
            // onPageFinished can show it again.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                isError = true
                isSuccess = false
                if (binding?.agreementLayout != null && binding?.checkboxLayout != null
                ) {
                    binding?.agreementLayout?.visibility = View.GONE
                }

                LogUtils.d(
                    "PrivacyPolicyActivity",
                    "isError:$isError+isSuccess:$isSuccess"
                )
            }

            // Intercepts three app-specific URLs and returns true so the WebView does not try to
            // load them. All other URLs go to the default handling.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && callBackUrl == url) {
                    finish()
                    return true
                }
                // Matched with a case-insensitive contains, so a refresh URL carrying extra text
                // still triggers. It wipes web data and then reloads pageUrl.
                if (url != null && url.contains(refreshUrl, true)) {
                    clearWebCache()
                    binding?.webView?.loadUrl(pageUrl)
                    return true
                }
                // Exact match only. It opens the feedback screen on top of this one without
                // closing it.
                if ("healthapp://router/feedback" == url) {
                    startActivity(FeedBackMessageActivity.createIntent(this@PrivacyPolicyActivity))
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            // Older error callback, handled the same way as the newer overload above.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                isError = true
                isSuccess = false
                if (binding?.agreementLayout != null && binding?.checkboxLayout != null
                ) {
                    binding?.agreementLayout?.visibility = View.GONE
                }
                LogUtils.d(
                    "PrivacyPolicyActivity",
                    "networe_bad:isError:$isError+isSuccess:$isSuccess"
                )
            }
        })
        // Read from the "sp_key_language" preference and reshaped below to the format each page
        // type expects.
        var currentLang =
            SpStore.getInstance()
                .getString("sp_key_language", null, true)
        // Types 2 and 8 turn zh_CN into "zh" and leave zh_TW unchanged. Other types use hyphenated
        // tags such as "zh-CN" and "zh-TW". The value reaches only the older help URLs for types 2
        // and 8.
        if (urlType == 2) {
            if ("zh_CN" == currentLang) {
                currentLang = "zh"
            }
        } else if (urlType == 8) {
            if ("zh_CN" == currentLang) {
                currentLang = "zh"
            }
        } else {
            if ("zh_CN" == currentLang) {
                currentLang = "zh-CN"
            } else if ("zh_TW" == currentLang) {
                currentLang = "zh-TW"
            }
        }


        // With the new help centre flag, type 2 uses UrlConfig. With lookRightMeasure it calls
        // getHelpCenterUrl(true) plus a code parameter; otherwise it calls
        // getHelpCenterUrl(false). Without the flag, it builds the h5 URL with lang, refresh=1
        // and, when lookRightMeasure is set, an id.
        if (urlType == 2) {
            pageUrl = if (FeatureFlags.isNewHelpCenterEnabled()) {
                if (lookRightMeasure) {
                    "${UrlConfig.getHelpCenterUrl(true)}&code=how_to_avoid_measure_deviation"
                } else {
                    UrlConfig.getHelpCenterUrl(false)
                }
            } else {
                if (lookRightMeasure) {
                    "https://h5.healthapp.example/${getString(R.string.app_name)}/index.html?lang=${currentLang}&refresh=1&id=how_to_avoid_measure_deviation"
                } else {
                    "https://h5.healthapp.example/${getString(R.string.app_name)}/index.html?lang=${currentLang}&refresh=1"
                }
            }

        } else if (urlType == 8) {
            // Type 8 always targets the wifi_problem_check topic, either through UrlConfig or
            // through the older help URL.
            pageUrl = if (FeatureFlags.isNewHelpCenterEnabled()) {
                "${UrlConfig.getHelpCenterUrl(true)}&code=wifi_problem_check"
            } else {
                "https://help.healthapp.example?app=${getString(R.string.app_name)}&lang=${currentLang}&id=wifi_problem_check"
            }

        } else if (urlType == 0) {
            // Type 0 appends the privacy page path to AppConfig's base URL. Type 3 assigns nothing
            // here.
            pageUrl = AppConfig.getBaseUrl() + "pages/privacy-policy.html"

        }

        // The button starts gray and disabled; only updateCheckbox enables it.
        binding?.agreeButton?.background =
            DrawableUtils.roundedRect(resources.getColor(R.color.color_gray_808080), 80F)
        binding?.agreeButton?.isEnabled = false
        // Opens the new or the old registration screen depending on the feature flag, then closes
        // this screen so back does not return here.
        binding?.agreeButton?.setOnClickListener {
            if (FeatureFlags.isNewRegisterEnabled()) {
                startActivity(NewRegisterActivity.createIntent(getActivityContext()))
            } else {
                startActivity(Intent(getActivityContext(), UserRegisterActivity::class.java))
            }
            finish()
        }

        // Passes the state before the tap, and updateCheckbox inverts it.
        binding?.checkboxLayout?.setOnClickListener(ViewClickListener {
            val selected = binding?.checkbox?.isSelected == true
            updateCheckbox(selected)
        })
        LogUtils.d(
            "PrivacyPolicyActivity",
            "initData--urlType:$urlType"
        )
        LogUtils.d(
            "PrivacyPolicyActivity",
            "initData--loadUrl:$pageUrl"
        )
        binding?.webView?.loadUrl(pageUrl)
    }


    /**
     * z is the previous selection. true unchecks the box, grays the button and disables it. false
     * checks the box, tints the button with the theme colour and enables it.
     */
    private fun updateCheckbox(z: Boolean) {
        if (z) {
            //取消协议
            binding?.checkbox?.setSelected(false)
            binding?.agreeButton?.background =
                DrawableUtils.roundedRect(resources.getColor(R.color.color_gray_808080), 80F)
            binding?.checkbox?.setImageResource(R.drawable.checkbox_background_unchecked)
            binding?.agreeButton?.isEnabled = false
        } else {
            //勾选协议
            binding?.checkbox?.setSelected(true)
            // Decodes the checked drawable on every check and replaces its non-white pixels with
            // the theme colour.
            val srcBitmap =
                BitmapFactory.decodeResource(resources, R.drawable.checkbox_background_checked)
            val checkedBitmap =
                ImageUtils.replaceColorPixExceptWhite(srcBitmap, getThemeColor())
            binding?.agreeButton?.background =
                DrawableUtils.roundedRect(getThemeColor(), 80F)
            binding?.agreeButton?.isEnabled = true
            binding?.checkbox?.setImageBitmap(checkedBitmap)
        }

    }


    /**
     * Reapplies the locale stored under "sp_key_locale" as an index into
     * LanguageManager.Language.values(). The default is 0, the first entry, and an index outside
     * the array throws.
     */
    override fun onStop() {
        super.onStop()
        val index = SpStore.getInstance().getInt("sp_key_locale", 0, true)
        LocaleUtils.updateLocale(resources, LanguageManager.Language.values()[index].locale)
    }

    /**
     * Returning false from onJsAlert leaves alert handling to the WebView's default behaviour.
     */
    inner class AlertWebChromeClient : WebChromeClient() {
        override fun onJsAlert(
            view: WebView,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            return false
        }

    }

    override fun onBackPressed() {
        if (binding?.webView?.canGoBack() == true) {
            binding?.webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Hides and then destroys the WebView after the base class has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.webView?.visibility = View.GONE
        binding?.webView?.destroy()
    }

    /**
     * Called only by the refresh handler. It clears the WebView cache, form data and history,
     * removes all cookies, and deletes the WebView databases and the webviewCache folder.
     * cacheDir.delete() removes the directory only if it is already empty.
     */
    fun clearWebCache() {
        binding?.webView?.clearCache(true)
        binding?.webView?.clearFormData()
        cacheDir.delete()
        binding?.webView?.clearHistory()
        CookieSyncManager.createInstance(this.applicationContext)
        CookieManager.getInstance().removeAllCookie()
        CookieSyncManager.getInstance().sync()

        // A failure to delete either database is printed and does not stop the rest of the
        // cleanup.
        try {
            this.deleteDatabase("webview.db")
            this.deleteDatabase("webviewCache.db")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val appCacheDir =
            File(cacheDir.absolutePath + "/webviewCache")

        // The folder is deleted only when it exists, so a first refresh with no cache does nothing
        // here.
        if (appCacheDir.exists()) {
            FileUtils.deleteDir(appCacheDir)
        }
    }
}
