package com.tormenix.app.h5.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import activity.BaseBindingActivity
import broadcast.LocalBroadcaster
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JsModule
import com.dravanex.jsbridge.ProgressCallback
import com.dravanex.jsbridge.QNJsbridge
import com.tormenix.app.R
import com.tormenix.app.h5.module.ReportModule
import h5.UrlConfig
import databinding.LocalHtmlBinding
import localserver.LocalServerManager
import permission.PermissionHelper
import report.MeasurePresenter
import htmlbridge.HtmlListener
import reportview.ReportView
import statusbar.StatusBarHelper

/**
 * 本地 H5 页面 Activity
 *
 * 通过 LocalServerManager 加载 HTML 页面，统一 URL 格式：
 *   http://127.0.0.1:$PORT/h5/oversea-common/$path?pageName=...&user_id=...&time_stamp=...&isFriendMode=...
 */
class LocalHtmlActivity : BaseBindingActivity<LocalHtmlBinding>(), HtmlListener,
    ReportView, ProgressCallback {

    /**
     * Filled from the Intent in initData, or 0 when the extra is missing, and sent as user_id in
     * the URL.
     */
    private var userId  = 0L
    private var timestamp     = 0L
    /**
     * Created in setupWebView and destroyed in onDestroy; it stays null if the binding had no
     * WebView.
     */
    private var jsbridge      : QNJsbridge? = null
    /**
     * Both are set by requestLocation and run on every onResume and onPause; a later call replaces
     * the earlier pair.
     */
    private var resumeCallback: JBCallback? = null
    private var pauseCallback : JBCallback? = null
    // 数据层实现
    private val dataHandler = MeasurePresenter(this)

    /**
     * Assigned in initData; any buildUrl call before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var path: String
    lateinit var pageName: String
    /**
     * Sent as isFriendMode=1 or 0, and passed on to every page opened by saveMeasureRecord.
     */
    private var friendMode = false


    override fun getHostContext(): Context = this

    override fun getLayoutId(): Int = R.layout.activity_local_html

    // 状态栏使用浅色字
    override fun setupStatusBar() {
        super.setupStatusBar()
        StatusBarHelper.with(this).statusBarDarkFont(false).init()
    }

    /**
     * The binding must be set here before setupWebView runs, or setupWebView returns without
     * configuring anything.
     */
    override fun initBinding() {
        val b = LocalHtmlBinding.inflate(layoutInflater)
        setContentView(b.root)
        setBinding(b)
    }

    override fun initData() {
        // A missing string extra becomes empty, so an empty path gives a URL ending in
        // "oversea-common/?pageName=...".
        path     = intent.getStringExtra(EXTRA_PATH)      ?: ""
        pageName = intent.getStringExtra(EXTRA_PAGE_NAME) ?: ""
        userId   = intent.getLongExtra(EXTRA_USER_ID, 0L)
        timestamp      = intent.getLongExtra(EXTRA_TIMESTAMP,      0L)
        friendMode = intent.getBooleanExtra(EXTRA_FROM_FRIEND, false)

        // Runs before the receiver is registered and before the first load, so the user agent and
        // bridge are in place for the first request.
        setupWebView()
        // 监听 H5 刷新广播
        LocalBroadcaster.getInstance(this)
            .registerReceiver(reloadReceiver, IntentFilter("broadcast_h5_reload"))
        // A running server loads the page at once; otherwise the server is started and its reload
        // broadcast loads the page, with the port the server then listens on.
        LocalServerManager.invokeIfRunning { binding?.webView?.loadUrl(buildUrl()) }
    }

    // ════════════════════════════════════════════════════
    //region 生命周期
    // ════════════════════════════════════════════════════

    override fun onResume() {
        super.onResume()
        resumeCallback?.apply()
        // Passes an empty callback: a running server reloads nothing; a stopped one is started
        // again, and its reload broadcast loads the page.
        notifyServerReady()
    }

    override fun onPause() {
        super.onPause()
        pauseCallback?.apply()
    }

    override fun onDestroy() {
        super.onDestroy()
        jsbridge?.destroy()
        LocalServerManager.stopServer()
        LocalBroadcaster.getInstance(this).unregisterReceiver(reloadReceiver)
    }
    //endregion

    // ════════════════════════════════════════════════════
    //region WebView 加载回调
    // ════════════════════════════════════════════════════

    override fun onStartLoad()     {}
    /**
     * Load start, progress, title and finish are ignored; only the two error callbacks below act.
     */
    override fun onProgress(progress: Int) {}
    override fun onTitle(title: String?)   {}
    override fun onPageFinished()          {}

    /**
     * An error on either path repeats the server check, the same as onResume does.
     */
    override fun onReceivedError(view: WebView?) {
        notifyServerReady()
    }
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        notifyServerReady()
    }
    //endregion

    // ════════════════════════════════════════════════════
    //region 拼接 URL 地址
    // ════════════════════════════════════════════════════

    // 以空回调调用 LocalServerManager.invokeIfRunning
    private fun notifyServerReady() = LocalServerManager.invokeIfRunning {}

    // 拼接本地页面地址
    private fun buildUrl() =
        "http://127.0.0.1:${LocalServerManager.currentPort()}/h5/oversea-common/$path" +
                "?pageName=$pageName" +
                "&user_id=$userId" +
                "&time_stamp=$timestamp" +
                "&isFriendMode=${if (friendMode) 1 else 0}"

    //endregion

    // ════════════════════════════════════════════════════
    //region WebView 初始化
    // ════════════════════════════════════════════════════

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // With no WebView, nothing is configured and jsbridge stays null.
        val webView = binding?.webView ?: return
        val s = webView.settings

        // Allows the http page to load content from either http or https origins.
        s.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // 设置自定义 UserAgent
        var oldUserAgent = s.userAgentString
        // Keeps only the text before the first agentTag, so the tag is not added a second time
        // when buildUrl appends it again.
        if (oldUserAgent.contains(UrlConfig.agentTag())) {
            oldUserAgent = oldUserAgent.split(UrlConfig.agentTag()).first().trimEnd()
        }
        s.userAgentString = UrlConfig.buildUserAgent(this, oldUserAgent)
        // 初始化 jsBridge
        val bridge: JsModule = ReportModule(this)
        // ReportModule is the object the page calls through the bridge, and this activity receives
        // the load progress callbacks.
        this.jsbridge = QNJsbridge(webView, this, bridge)
        // This static setting applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
    }
    //endregion

    // ════════════════════════════════════════════════════
    //region JsBridge 回调
    // ════════════════════════════════════════════════════

    override fun startScan(resolve: JBCallback, reject: JBCallback){}

    override fun queryMeasureRecords(
        startTime: Long, endTime: Long, resolve: JBCallback, reject: JBCallback
    ) {
        // The presenter answers the page by calling resolve or reject.
        dataHandler.queryRecords(startTime, endTime, resolve, reject)
    }

    /**
     * From API 33 the result is true at once, with no request made. Below API 33, "album" requests
     * both storage permissions, and a request error gives false. Any other type gives false
     * without a request.
     */
    override fun checkPermissionGranted(type: String, callback: (Boolean) -> Unit) {
        // Android 13+（API 33）直接返回 true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            callback(true); return
        }
        // 异步申请权限，并等回调
        var list = emptyArray<String>()
        // There is no else branch, so any type other than "album" leaves the list empty.
        when(type) {
            "album" -> {
                list = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        if (list.isNotEmpty()) {
            PermissionHelper.createRequest(this, *list)
                .subscribe({ isGranted -> callback(isGranted) }, { callback(false) })
        } else {
            callback(false)
        }
    }

    /**
     * Only checks the current grants and never asks. For "album", both storage permissions must
     * already be granted.
     */
    override fun checkFeatureEnabled(type: String, callback: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            callback(true); return
        }
        when(type) {
            "album" -> {
                callback(PermissionHelper.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && PermissionHelper.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE) )
            }
            else -> callback(false)
        }
    }

    override fun requestLocation(resume: JBCallback, pause: JBCallback){
        resumeCallback = resume
        pauseCallback = pause
    }

    /**
     * These parameters shadow the path and pageName fields. The new Intent takes them and carries
     * over this page's friendMode.
     */
    override fun saveMeasureRecord(path: String, pageName: String, clientId: Long, time: Long) {
        val intent = createIntent(this, path, pageName, clientId, time, friendMode)
        startActivity(intent)
    }

    //endregion

    /**
     * H5 广播接收器
     * 收到 H5 刷新广播 → 重新加载 WebView
     */
    private val reloadReceiver = object : BroadcastReceiver() {
        // Actions other than "broadcast_h5_reload" are ignored. The reload rebuilds the URL, so it
        // picks up the current port.
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "broadcast_h5_reload" -> {
                    binding?.webView?.loadUrl(buildUrl())
                }
            }
        }
    }

    companion object {
        /**
         * These keys link createIntent to initData; renaming one side alone makes initData read
         * its default value.
         */
        private const val EXTRA_PAGE_NAME  = "extra_page_name"
        private const val EXTRA_USER_ID    = "extra_user_id"
        private const val EXTRA_FROM_FRIEND = "extra_from_friend"
        private const val EXTRA_TIMESTAMP  = "extra_timestamp"
        private const val EXTRA_PATH       = "extra_path"
        /**
         * 构建打开 LocalHtmlActivity 的 Intent
         *
         * @param path     H5 路径，如 "index.html"
         * @param pageName 页面标识
         * @param clientId 用户 ID
         * @param time     时间戳
         * @param isFriendMode 是否为好友模式
         */
        fun createIntent(
            context: Context,
            path:          String = "index.html",
            pageName:      String = "EightElectrodesReport",
            clientId:      Long,
            time:          Long,
            isFriendMode:  Boolean = false
        ) = Intent(context, LocalHtmlActivity::class.java).apply {
            // clientId is stored as the user ID and appears in the URL as user_id. For example,
            // createIntent(ctx, clientId = 7, time = 100) opens index.html with pageName
            // EightElectrodesReport and friend mode set to 0.
            putExtra(EXTRA_USER_ID, clientId)
            putExtra(EXTRA_TIMESTAMP, time)
            putExtra(EXTRA_PATH, path)
            putExtra(EXTRA_PAGE_NAME, pageName)
            putExtra(EXTRA_FROM_FRIEND, isFriendMode)
        }
    }
}
