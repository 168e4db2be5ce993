/*
 * Shows one web page in a WebView, picked by the "url_type" extra. Only type 0 gets a title bar,
 * and a bottom bar holds an agree checkbox and a login button. initData relies on the layout
 * inflated in initView: it reads the extras, installs the chrome and view clients, builds the URL
 * from the type and the saved language, and loads it. The view client handles two custom-scheme
 * links, one that closes the screen and one that wipes cache and cookies through clearWebCache and
 * reloads the same URL. It also tracks error state for each load to decide whether the bottom bar
 * appears, and the checkbox toggles the agreement state that enables the login button.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.torravel.foreign.domain.data.api.Api
import com.torravel.foreign.domain.util.locale.LocaleUtil
import com.torravel.foreign.domain.util.log.LogUtil
import com.torravel.foreign.domain.util.sp.SpHelper
import com.torravel.foreign.history.util.FileUtils
import com.torravel.foreign.other.drawable.DrawableUtils
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.system.view.data.LanguageType
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.health.base.view.activity.BaseAppActivity
import com.dravanex.tormenix.R
import kotlinx.android.synthetic.main.activity_privacy_policy.*
import java.io.File
import org.a.a.p
import org.a.a.r
import org.a.a.t

class PrivacyPolicyActivity : BaseAppActivity() {
    /**
     * Defaults to 0 when the extra is missing. It selects the title bar handling, the language
     * format, the URL, and whether onPageFinished shows the bottom bar (type 3).
     */
    private var urlType: Int = 0
    /**
     * Only read when the type is 2, where true appends the measure-deviation id to the URL.
     */
    private var lookRightMeasure: Boolean = false

    private val baseUrl: String by lazy {
        if (Api.baseUrl.contains("sit")) "sit.api.vendor.example" else "api.vendor.example"
    }

    fun getUrlType() = urlType

    override fun initData() {
        urlType = this.intent.getIntExtra("url_type", 0)
        if (this.intent.hasExtra("look_right_measure")) {
            lookRightMeasure = this.intent.getBooleanExtra("look_right_measure", false)
        }

        val mwebTitleBar = this.mwebTitleBar as TitleBar

        // Starts empty and is assigned further down. The refresh handler captures this variable
        // rather than its current value, so a refresh link reloads the final URL. A type with no
        // branch below, such as 3, keeps the empty string.
        var url = ""
        when (urlType) {
            0 -> {
                mwebTitleBar.backBtn.visibility = View.VISIBLE
                mwebTitleBar.backBtn.setOnClickListener { finish() }
                val caption = resources.getString(R.string.RegisterViewController_approval)
                mwebTitleBar.setCaption(caption)
            }
            else -> {
                // For every type except 0 the title bar is hidden, so closing from inside the page
                // goes through the back link handled below.
                mwebTitleBar.visibility = View.GONE
            }
        }

        if (LogUtil.isDebug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        webView.webChromeClient = JsAlertChromeClient()

        // Custom-scheme links the page uses to close the screen or to reload itself
        val connectBackUrl = StringBuffer().append("${getString(R.string.app_name).toLowerCase()}://center.help/back").toString()
        val connectRebootUrl = StringBuilder().append("${getString(R.string.app_name).toLowerCase()}://center.help/refresh").toString()

        webView.webViewClient = object : WebViewClient() {
            // Per-load flags. isError is raised by either error callback and cleared at the end of
            // onPageFinished.
            private var isError = false
            private var isSuccess = false

            override fun shouldOverrideUrlLoading(view: WebView?, loadingUrl: String?): Boolean {
                // The back link must match exactly, so any suffix on it falls through to default
                // handling.
                if (loadingUrl != null && loadingUrl == connectBackUrl) {
                    finish()
                    return true
                } else if (loadingUrl != null && loadingUrl.startsWith(connectRebootUrl, true)) {
                    clearWebCache()
                    webView.loadUrl(url)
                    return true
                } else {
                    return super.shouldOverrideUrlLoading(view, loadingUrl)
                }
            }

            // For type 3 the bottom bar with the checkbox is shown once a page finishes without an
            // error, and its left padding is set. The error mark is cleared for the next load.
            override fun onPageFinished(view: WebView?, finishedUrl: String?) {
                super.onPageFinished(view, finishedUrl)
                if (!isError) {
                    isSuccess = true
                    if (getUrlType() == 3) {
                        bottomLy.visibility = View.VISIBLE
                        checkBox.setPadding(p.a(this@PrivacyPolicyActivity, 8), 0, 0, 0)
                    }
                }
                LogUtil.log("PrivacyPolicyActivity", "------isError:$isError+isSuccess:$isSuccess")
                // Cleared so that the next load starts without the error mark. isSuccess is left
                // as is until an error resets it.
                isError = false
            }

            // This overload runs for errors on any resource of the page, not only the main
            // document, so one failed sub-request also hides the bottom bar.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                isError = true
                isSuccess = false
                if (bottomLy != null &&
                    checkBox != null
                ) {
                    bottomLy.visibility = View.GONE
                }
                LogUtil.log("PrivacyPolicyActivity", "isError:$isError+isSuccess:$isSuccess")
            }

            // The older signature of the same callback has the same effect: it marks the error and
            // hides the bottom bar.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                isError = true
                isSuccess = false
                if (bottomLy != null &&
                    checkBox != null
                ) {
                    bottomLy.visibility = View.GONE
                }
                LogUtil.log("PrivacyPolicyActivity", "networe_bad:isError:$isError+isSuccess:$isSuccess")
            }
        }

        // A missing value yields null, which the else branch below passes through, so the query
        // would read "lang=null".
        val language = SpHelper.getInstance().getString("sp_key_language", null as String?, true)

        // Types 2 and 8 send "zh" for "zh_CN". Every other type sends "zh-CN" or "zh-TW". For
        // example, "zh_TW" with type 2 is passed through unchanged as "zh_TW".
        val lang = when {
            urlType == 2 -> {
                if (language == "zh_CN") "zh" else language
            }
            urlType == 8 -> {
                if (language == "zh_CN") "zh" else language
            }
            else -> {
                if (language == "zh_CN") "zh-CN" else if (language == "zh_TW") "zh-TW" else language
            }
        }

        when (urlType) {
            2 -> {
                url = "https://h5.vendor.example/${getString(R.string.app_name)}/index.html?&lang=$lang&refresh=1"
                if (lookRightMeasure) {
                    url += "&id=how_to_avoid_measure_deviation"
                }
            }
            8 -> {
                url = "https://h5.vendor.example/${getString(R.string.app_name)}/index.html?&lang=$lang&id=wifi_problem_check"
            }
            0 -> {
                // Type 0 loads a fixed page and ignores lang.
                url = "https://brand.example/brand-privacy-policy.html"
            }
        }

        // Starts grey, matching the unchecked state that updateAgreeState restores.
        loginBtn.background = DrawableUtils.createRoundDrawable(resources.getColor(R.color.color_gray_808080), 80f)
        t.a(loginBtn as TextView, false)
        loginBtn.setOnClickListener {
            // Finishing here keeps this screen off the back stack once registration opens.
            startActivity(Intent(getContext(), UserRegisterActivity::class.java))
            finish()
        }

        r.a(checkBox) {
            // The current selection is passed in and updateAgreeState inverts it, so each tap
            // toggles between the two states.
            updateAgreeState(agreenCheckIv.isSelected)
        }

        LogUtil.log("PrivacyPolicyActivity", "initData--urlType:$urlType")
        LogUtil.log("PrivacyPolicyActivity", "initData--loadUrl:$url")
        webView.loadUrl(url)
    }

    /**
     * When `selected` is true the box becomes unchecked and the button turns grey and disabled.
     * When it is false the box becomes checked, and both the checkmark bitmap and the button take
     * the theme colour, with the button enabled.
     */
    private fun updateAgreeState(selected: Boolean) {
        if (selected) {
            agreenCheckIv.isSelected = false
            loginBtn.background =
                DrawableUtils.createRoundDrawable(resources.getColor(R.color.color_gray_808080), 80f) as Drawable
            agreenCheckIv.setImageResource(R.drawable.checkbox_background_unchecked)
            loginBtn.isEnabled = false
        } else {
            agreenCheckIv.isSelected = true
            // The checked image is decoded afresh on every check and tinted with the theme colour,
            // instead of using a fixed drawable.
            val bmp = BitmapFactory.decodeResource(resources, R.drawable.checkbox_background_checked)
            val newbmp = ImageUtils.tintBitmap(bmp, getThemeColor())
            loginBtn.background = DrawableUtils.createRoundDrawable(getThemeColor(), 80f) as Drawable
            loginBtn.isEnabled = true
            agreenCheckIv.setImageBitmap(newbmp)
        }
    }

    override fun initView() {
        // Must run before initData, because every synthetic view reference there resolves against
        // this layout.
        setContentView(R.layout.activity_privacy_policy)
        val webSetting: WebSettings = webView.settings
        webSetting.javaScriptEnabled = true
        webSetting.domStorageEnabled = true
        webSetting.databaseEnabled = true
        webSetting.setAppCacheEnabled(true)

        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.setSupportZoom(true)
        webSetting.allowFileAccess = false
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Returning false from onJsAlert leaves alert handling to the WebView's default dialog.
     */
    inner class JsAlertChromeClient : WebChromeClient() {
        override fun onJsAlert(
            view: WebView, url: String?,
            message: String?, result: JsResult?
        ): Boolean {
            return false
        }
    }

    /**
     * Called on a refresh link before reloading. It clears the WebView cache, form data, history
     * and all cookies, then the legacy WebView databases and the "webviewCache" folder.
     */
    fun clearWebCache() {
        webView.clearCache(true)
        webView.clearFormData()
        cacheDir.delete()
        webView.clearHistory()

        // CookieSyncManager.getInstance throws unless createInstance ran first, so this order must
        // stay.
        CookieSyncManager.createInstance(applicationContext)
        CookieManager.getInstance().removeAllCookie()
        CookieSyncManager.getInstance().sync()
        // A failure to delete either database is only printed, so the cleanup continues to the
        // cache folder.
        try {
            deleteDatabase("webview.db")
            deleteDatabase("webviewCache.db")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val webviewCacheDir = File(cacheDir.absolutePath + "/webviewCache")
        if (webviewCacheDir.exists()) {
            FileUtils.deleteDir(webviewCacheDir)
        }
    }

    override fun onStop() {
        super.onStop()
        // Re-apply the saved app locale
        val local = SpHelper.getInstance().getInt("sp_key_locale", 0, true)
        // The saved int is an index into the Language enum, and a stored value outside its range
        // would throw here.
        LocaleUtil.applyLocale(resources, LanguageType.Language.values()[local].locale)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hidden before destroy so the view shows nothing while it is torn down.
        webView.visibility = View.GONE
        webView.destroy()
    }

    companion object {
        /**
         * Starts the screen without the measure flag, so lookRightMeasure stays false.
         */
        fun createIntent(context: Context, urlType: Int): Intent {
            return Intent(context, PrivacyPolicyActivity::class.java)
                .putExtra("url_type", urlType)
        }

        /**
         * Only type 2 reads lookRightMeasure, so for other types this behaves like createIntent.
         */
        fun createIntentWithMeasure(context: Context, urlType: Int, lookRightMeasure: Boolean): Intent {
            return Intent(context, PrivacyPolicyActivity::class.java)
                .putExtra("url_type", urlType)
                .putExtra("look_right_measure", lookRightMeasure)
        }
    }
}
