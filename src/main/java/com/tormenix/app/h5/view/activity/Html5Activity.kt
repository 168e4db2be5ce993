/*
 * Shows a web page in a WebView with a title bar, a progress bar, an error panel and a loading
 * dialog, and exposes native modules to the page through a QNJsbridge. initView binds the views
 * and builds the bridge, and initData registers a local broadcast receiver and loads the URL taken
 * from the intent. The bridge's page callbacks (onStartLoad, onProgress, onReceivedError,
 * onPageFinished) share the loadSucceeded and isReloading flags to decide whether the page or the
 * error panel is visible. Retrying and closing both go through local broadcasts that this
 * activity's own receiver handles, and onDestroy releases the WebView, the receiver and the
 * bridge.
 */
package com.tormenix.app.h5.view.activity

import drawable.DrawableUtils
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.net.http.SslError
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.base.activity.BaseActivity

import com.apkfuns.jsbridge.module.JBArray
import com.apkfuns.jsbridge.module.JBCallback
import com.dravanex.jsbridge.ProgressCallback
import com.dravanex.jsbridge.QNJsbridge
import com.dravanex.jsbridge.listener.UIModuleListener
import com.dravanex.jsbridge.model.MenuBean
import com.dravanex.jsbridge.module.EventModule
import com.dravanex.jsbridge.module.UIModule
import com.tormenix.app.R
import com.tormenix.app.h5.module.NavigateModule
import com.tormenix.app.h5.module.StorageModule
import com.tormenix.app.h5.module.SystemModule
import com.tormenix.app.titlebar.TitleBar
import com.yolanda.health.qnbaselibrary.utils.WebViewUtils

import com.tormenix.app.other.widget.dialog.ConfirmDialog
import dialog.MessageDialog
import lifecycle.InitCallback
import logging.Logger
import migration.MigrationHelper
import navigation.NavigateModuleListener
import network.NetworkUtils
import titlebarstyle.setTitleBarColor
import titlebarstyle.setTitleTextColor
import config.AppConfig
import urlconfig.WebUrlConfig

class Html5Activity : BaseActivity(), ProgressCallback, UIModuleListener, InitCallback,
    NavigateModuleListener {
    private lateinit var webView: WebView
    private lateinit var jsBridge: QNJsbridge
    /**
     * Set by the reload button and read by onStartLoad to keep the page hidden while a retry
     * loads; only a successful onPageFinished clears it.
     */
    private var isReloading = false
    private lateinit var migrationButton: TextView

    private var logTag = "Html5Activity"
    private val jsHelperLazy by lazy {
        MigrationHelper(this)
    }
    /**
     * onStartLoad resets this to true for every load and onReceivedError sets it to false, so
     * onPageFinished can tell whether that load failed.
     */
    private var loadSucceeded:Boolean = true
    /**
     * When false, onTitle blanks the title bar whatever title the page reports.
     */
    private var showTitle = true
    /**
     * Registered in initData and unregistered in onDestroy; "finish" closes this screen and
     * "reload" reloads the current WebView page.
     */
    private val h5Receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    "broadcast_h5_finish" -> {
                        finish()
                    }
                    "broadcast_h5_reload" -> {
                        webView.reload()
                    }
                }
            }
        }
    }


    override fun initView() {
        setContentView(R.layout.activity_html)
        showTitle = intent.getBooleanExtra("extra_h5_show_title", true)
        webView = findViewById(R.id.webViewRl)
        //标题栏
        titleBar = findViewById<TitleBar>(R.id.titleBar)
        setTitleBarColor(titleBar(),Color.WHITE)
        titleBar().backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
        titleBar().backBtn.setOnClickListener { finish() }
        webViewContainerRly = findViewById(R.id.webView_container_Rly)
        h5ErrorLly = findViewById(R.id.h5_error_root_Lly)
        progressViewPb = findViewById(R.id.progressView_Pb)
        val background = ColorDrawable(themeColor())
        // Clipping horizontally from START makes the theme-colored fill grow from the left edge as
        // the bar's progress, and with it the drawable level, rises.
        val drawable = ClipDrawable(background, Gravity.START, ClipDrawable.HORIZONTAL)
        progressViewPb.progressDrawable = drawable
        reloadBtn = findViewById(R.id.h5_reload_btn)

        reloadBtn.background = DrawableUtils.roundedRect(
            themeColor(),
            5f
        )
        h5ErrorBack = findViewById(R.id.h5_error_back)
        // With this mode an https page cannot load http subresources.
        webView.settings.mixedContentMode =  WebSettings.MIXED_CONTENT_NEVER_ALLOW
        val settings = webView.settings
        // The marker is appended with no separator, so it directly follows the last token of the
        // default user agent.
        settings.userAgentString = settings.userAgentString+"com.dravanex.tormenix"
        // 初始化 JSBridge，设置所需功能
        jsBridge = QNJsbridge(
            webView, this,
            NavigateModule(this),
            UIModule(this),
            SystemModule(this),
            StorageModule(this),
            EventModule(this)
        )
        // With no network the tap does nothing. Otherwise it shows the loading dialog, flags the
        // retry, clears the bridge's injected state, and reloads through the same broadcast the
        // receiver handles.
        reloadBtn.setOnClickListener({
            if (NetworkUtils.isNetworkConnected(this)) {
                if (!loadingDialog.isShowing) {
                    loadingDialog.show()
                }
                isReloading = true
                //重新加载后需重新注入 api
                jsBridge.setHasInjectJsbridge(false)
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_h5_reload"))
            }
        })
        h5ErrorBack.setOnClickListener {
            finish()
        }
        // The migration button stays hidden unless a non-blank banner id was passed; newIntent
        // defaults it to "", so it is hidden by default. MigrationHelper is only built on the
        // first click.
        intent.getStringExtra("extra_h5_banner_id")?.let { bannerId->
           if( !bannerId.isBlank()) {
               migrationButton =findViewById<TextView>(R.id.migrationButton)
               migrationButton?.let {m ->
                   m.setOnClickListener {
                      jsHelperLazy.open(baseContext,bannerId)
                   }
                   m.text = resources.getString(R.string.Download)+" "+getString(R.string.app_name_tormenix_health)
                   m.visibility= View.VISIBLE
               }
           }
        }
    }


    override fun initData() {
        val intentFilter = IntentFilter().apply {
            addAction("broadcast_h5_finish")
            addAction("broadcast_h5_reload")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(h5Receiver, intentFilter)
        var url = intent.getStringExtra("extra_h5_url")
        if (url != null) {
            if (TextUtils.isEmpty(url)) {
                url =  AppConfig.getBaseUrl()
            }else if( !url.startsWith("http")){
                url=  AppConfig.getBaseUrl() + url
            }
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            Logger.d(logTag,url)
            WebUrlConfig.loadUrl(url,webView)
        }

    }




    /**
     * Reading loadingDialog here builds the dialog through the lazy delegate if it was never shown
     * before.
     */
    override fun onDestroy() {
        super.onDestroy()
        WebViewUtils.destroy(webView)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(h5Receiver)
        jsBridge.destroy()
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }

    /**
     * setCancelable(true) is overridden by the later setCancelable(false), so neither the back key
     * nor an outside touch closes it. Only onPageFinished, onHideLoading and onDestroy dismiss it.
     */
    private val loadingDialogLazy by lazy {
        val progressDialog = Dialog(this, R.style.progress_dialog)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.setCancelable(true)
        progressDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val progressDialogMessage =
            progressDialog.findViewById<View>(R.id.id_tv_loadingmsg) as TextView
        progressDialogMessage.visibility = View.GONE
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog
    }
    val loadingDialog get() = loadingDialogLazy

    /**
     * These bridge UI callbacks are left empty, so page calls to them have no effect here.
     * resolveIcon below returns 0 for any name.
     */
    override fun setStatusBarDarkFont(isDark: Boolean) {

    }
    override fun setNavigationBarImmersion( value: Int) {
    }

    override fun resolveIcon(name: String?): Int {
        return 0
    }

    override fun setTabStatus(statusJson: Int) {
    }

    override fun setLeftMenu(menuJson: MenuBean?) {
    }

    override fun setRightMenu(rightJson: MenuBean?) {
    }

    /**
     * The title is always set. A color such as "#FF0000" recolors it, an unparsable string is only
     * logged and keeps the current color, and an empty string skips coloring.
     */
    override fun setNavigationTitle(title: String, color: String) {
        titleBar().setTitle(title)
        if (color.isNotEmpty()) {
            try {
                setTitleTextColor(titleBar().titleTv, Color.parseColor(color))
            } catch (e: IllegalArgumentException) {
                Logger.d(logTag, "invalid title color: $color")
            }
        }
    }

    override fun onPickImage(module: UIModule?, type: String?, resultCallback: JBCallback?, errorCallback: JBCallback?) {
    }

    override fun onPreviewImage(array: JBArray?, index: Int) {

    }

    /**
     * A null or empty title, or showTitle being false, clears the title bar instead of keeping the
     * previous title.
     */
    override fun onTitle(title: String?) {
        if (!TextUtils.isEmpty(title)&&showTitle){
            Logger.d(logTag,title!!)
            titleBar().setTitle(title)
        }else{
            titleBar().setTitle("")
        }
    }

    /**
     * During a retry the page container stays hidden along with the error panel, so the loading
     * dialog shown by the reload button is all that is visible until onPageFinished decides.
     */
    override fun onStartLoad() {
        Logger.d("Html5Activity", "加载页面开始")
        loadSucceeded=true
        if (isReloading){
            webViewContainerRly.visibility=View.GONE
        }else{
            webViewContainerRly.visibility=View.VISIBLE
        }
        h5ErrorLly.visibility = View.GONE
    }

    /**
     * At 100 the bar hides. Any other value makes it visible again, if needed, and sets its
     * progress, so a new load brings it back.
     */
    override fun onProgress(progress: Int) {
        Logger.d("Html5Activity", "进度-------$progress")
        if (progress==100){
            progressViewPb.visibility = View.GONE
        }else{
            if (progressViewPb.visibility == View.GONE){
                progressViewPb.visibility = View.VISIBLE
            }
            // 进度条设置
            progressViewPb.progress = progress
        }
    }

    /**
     * Because isReloading is cleared only on success, a failed retry leaves it set, and the next
     * onStartLoad again keeps the page hidden.
     */
    override fun onPageFinished() {
        Logger.d("Html5Activity", "加载页面完成")
        if (loadingDialog.isShowing)loadingDialog.dismiss()
        if (loadSucceeded){
            isReloading=false
            webViewContainerRly.visibility=View.VISIBLE
            h5ErrorLly.visibility = View.GONE
        }else{
            webViewContainerRly.visibility=View.GONE
            h5ErrorLly.visibility = View.VISIBLE
        }
    }

    /**
     * Hiding the page here and clearing loadSucceeded means the following onPageFinished keeps the
     * error panel shown instead of the failed page.
     */
    override fun onReceivedError(view: WebView?) {
        Logger.d("Html5Activity", "加载页面失败")
        loadSucceeded=false
        webViewContainerRly.visibility=View.GONE
        h5ErrorLly.visibility = View.VISIBLE
    }

    private lateinit var reloadBtn: Button
    /**
     * The isShowing checks make repeated show or hide calls from the page harmless.
     */
    override fun onShowLoading() {
        Logger.d(logTag,"onShowLoading")
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    override fun onHideLoading() {
        Logger.d(logTag,"onHideLoading")
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    /**
     * The builder is created once and cached. Each SSL error sets a fresh listener on it and
     * builds the dialog.
     */
    private val sslDialogLazy by lazy {
        ConfirmDialog.Builder().setMessage(resources.getString(R.string.ssl_certificate_fail))
            .setButtonTexts(
                resources.getString(R.string.cancel),
                resources.getString(R.string.sure)
            )
            .setContext(this)
    }

    private lateinit var webViewContainerRly:RelativeLayout
    private lateinit var h5ErrorLly:LinearLayout
    private lateinit var h5ErrorBack:ImageView
    private lateinit var progressViewPb:ProgressBar

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Both buttons cancel the request and finish, so any SSL error closes this screen
        // whichever button is chosen.
        val sslDialog = sslDialogLazy.setListener(object : ConfirmDialog.Callback() {
            override fun onCancel() {
                handler?.cancel()
                finish()
            }

            override fun onConfirm() {
                handler?.cancel()
                finish()
            }
        }).build()
        if (!sslDialog.isShowing)sslDialog.show()
    }

    companion object {
        /**
         * The extra keys written here must match the ones initView and initData read. The URL is
         * resolved later in initData, so a relative path is accepted.
         */
        fun newIntent(
            context: Context,
            h5Url: String,
            immersion: Boolean = false,
            bannerId: String = "",
            showTitle: Boolean = true
        ) =
            Intent(context, Html5Activity::class.java).apply {
                putExtra("extra_h5_url", h5Url)
                putExtra("extra_h5_immersion", immersion)
                putExtra("extra_h5_banner_id", bannerId)
                putExtra("extra_h5_show_title", showTitle)
            }
    }
}
