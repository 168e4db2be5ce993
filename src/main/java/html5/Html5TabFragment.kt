/*
 * Hosts a web page inside a tab, bridging it to native code through a JS bridge built with
 * navigation, UI, system, storage and event modules. createView binds the views and then calls
 * registerReceivers, which registers a local broadcast receiver, configures the WebView, builds
 * the bridge and loads the URL taken from the H5TabItem argument. The reload button sends a local
 * "broadcast_h5_reload" broadcast, and the receiver answers it by reloading the WebView. The
 * loadSucceeded and isReloading flags are shared by the load callbacks to decide whether the web
 * container or the error panel is shown. onDestroy destroys the bridge and unregisters the
 * receiver.
 */
package html5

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
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.apkfuns.jsbridge.module.JBArray
import com.apkfuns.jsbridge.module.JBCallback
import com.dravanex.jsbridge.ProgressCallback
import com.dravanex.jsbridge.QNJsbridge
import com.dravanex.jsbridge.listener.UIModuleListener
import com.dravanex.jsbridge.model.MenuBean
import com.dravanex.jsbridge.module.EventModule
import com.dravanex.jsbridge.module.UIModule
import com.tormenix.app.R
import com.tormenix.app.base.BaseFragment
import com.tormenix.app.h5.bean.H5TabItem
import com.tormenix.app.h5.module.NavigateModule
import com.tormenix.app.h5.module.StorageModule
import com.tormenix.app.h5.module.SystemModule
import com.tormenix.app.titlebar.TitleBar

import broadcast.LocalBroadcaster

import com.tormenix.app.other.widget.dialog.ConfirmDialog

import h5core.H5Config
import h5core.H5UrlLoader

import navigation.NavigateModuleListener

import h5tab.H5TabPresenter
import h5tab.H5TabView

import logging.AppLog

import network.NetworkChecker


import viewext.applyTextColor

/**
 * H5页面
 */
class Html5TabFragment : BaseFragment<H5TabPresenter, H5TabView>(), ProgressCallback,
    H5TabView, UIModuleListener, NavigateModuleListener {
    /**
     * Reset to true by onStartLoad and set to false by onReceivedError, so onPageFinished can tell
     * whether an error arrived during the current load.
     */
    private var loadSucceeded = true
    override fun getPresenter(): H5TabPresenter = H5TabPresenter(this)

    /**
     * Views must be bound before bindReloadClick and registerReceivers run, since both use the
     * lateinit fields assigned here.
     */
    override fun createView(context: Context, inflater: LayoutInflater): View {

        val view = inflater.inflate(R.layout.fragment_html5_tab, null)
        this.webView = view.findViewById(R.id.tab_webView)
        mTitleBar = view.findViewById(R.id.titleBar)
        progressViewPb = view.findViewById(R.id.progressView)
        // The ClipDrawable is clipped horizontally from the start edge, so the bar's progress
        // fills in the theme color from left to right.
        progressViewPb.progressDrawable =
            ClipDrawable(ColorDrawable(getThemeColor()), Gravity.START, ClipDrawable.HORIZONTAL)
        webViewContainerLly = view.findViewById(R.id.webView_container)
        h5ErrorLly = view.findViewById(R.id.h5_error_root)
        reloadBtn = view.findViewById(R.id.h5_reload_btn)
        val buttonBgDrawable = DrawableUtils.roundedRect(getThemeColor(), 5f)
        reloadBtn.background = buttonBgDrawable
        bindReloadClick()
        registerReceivers()
        return view
    }

    /**
     * Does nothing when there is no connection. Otherwise it sets isReloading so onStartLoad keeps
     * the container hidden, and passes false to setHasInjectJsbridge. Every registered
     * Html5TabFragment receives the broadcast, so all live instances reload their WebViews.
     */
    private fun onReloadClick(view: View) {
        val netWorkInit = NetworkChecker.isConnected(context)
        if (netWorkInit) {
            if (!loadingDialog.isShowing) {
                loadingDialog.show()
            }
            isReloading = true
            jsBridge.setHasInjectJsbridge(false)
            val intent = Intent("broadcast_h5_reload")
            LocalBroadcaster.getInstance(context).send(intent)
        }
    }

    private fun bindReloadClick() {
        reloadBtn.setOnClickListener { v -> onReloadClick(v) }
    }

    override fun onPickImage(module: UIModule?, params: String?, successCallback: JBCallback?, failCallback: JBCallback?) {
    }

    override fun onPreviewImage(urlList: JBArray?, index: Int) {

    }

    override fun setNavigationBarImmersion(isImmersion: Int) {

    }

    override fun setStatusBarDarkFont(isShow: Boolean) {

    }

    /**
     * An empty color keeps the current title color. An unparseable color is only logged, and the
     * title text is still applied.
     */
    override fun setNavigationTitle(title: String, color: String) {
        mTitleBar.setTitleText(title)
        if (color.isNotEmpty()) {
            try {
                mTitleBar.getTitleTv().applyTextColor(Color.parseColor(color))
            } catch (e: IllegalArgumentException) {
                AppLog.d(TAG, "invalid title color: $color")
            }
        }
    }

    override fun setTabStatus(flag: Int) {

    }

    /**
     * Returns 0 for every path.
     */
    override fun resolveIcon(path: String?): Int {
        return 0
    }

    override fun setLeftMenu(bean: MenuBean?) {

    }

    override fun setRightMenu(bean: MenuBean?) {

    }

    override fun onTitle(title: String?) {

    }

    /**
     * Undoes the registration made in registerReceivers during createView.
     */
    override fun onDestroy() {
        super.onDestroy()
        jsBridge.destroy()
        LocalBroadcaster.getInstance(context).unregister(networkReceiver)
    }

    /**
     * Handles only two actions: a theme change repaints the reload button, and a reload request
     * reloads the WebView. Null intents and any other actions are ignored.
     */
    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            when (intent.action) {
                "action_themecolor" -> {
                    reloadBtn.background = DrawableUtils.roundedRect(getThemeColor(), 5f)
                }
                "broadcast_h5_reload" -> {
                    webView.reload()
                }
            }
        }
    }

    /**
     * Set by a reload click and cleared only when onPageFinished sees a successful load. After a
     * failed reload it stays true, so the next onStartLoad also keeps the container hidden.
     */
    private var isReloading = false

    override fun onShowLoading() {
        AppLog.d(TAG, "onShowLoading")
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    override fun onHideLoading() {
        AppLog.d(TAG, "onHideLoading")
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }


    /**
     * Hides the error panel at the start of every load. During a reload the container also stays
     * hidden until the outcome is known.
     */
    override fun onStartLoad() {
        AppLog.d("Html5TabFragment", "加载页面开始")
        loadSucceeded = true
        if (isReloading) {
            webViewContainerLly.visibility = View.GONE
        } else {
            webViewContainerLly.visibility = View.VISIBLE
        }
        h5ErrorLly.visibility = View.GONE
    }

    /**
     * The loading dialog is dismissed on both outcomes. For example, if onReceivedError ran
     * earlier, loadSucceeded is false here, so the error panel stays visible.
     */
    override fun onPageFinished() {
        AppLog.d("Html5TabFragment", "加载页面完成")
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }

        if (loadSucceeded) {
            isReloading = false
            webViewContainerLly.visibility = View.VISIBLE
            h5ErrorLly.visibility = View.GONE
        } else {
            webViewContainerLly.visibility = View.GONE
            h5ErrorLly.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the error panel at once. The flag keeps onPageFinished from switching back to the web
     * container.
     */
    override fun onReceivedError(webView: WebView?) {
        AppLog.d("Html5TabFragment", "加载页面失败")
        loadSucceeded = false
        webViewContainerLly.visibility = View.GONE
        h5ErrorLly.visibility = View.VISIBLE
    }

    /**
     * At 100 the bar is only hidden, not updated. At 40 it is shown again if hidden, and its
     * progress is set to 40.
     */
    override fun onProgress(progress: Int) {
        if (progress == 100) {
            progressViewPb.visibility = View.GONE
        } else {
            if (progressViewPb.visibility == View.GONE) {
                progressViewPb.visibility = View.VISIBLE
            }
            progressViewPb.progress = progress
        }
    }

    /**
     * The builder is created once and reused. Each SSL error sets a new listener on it and builds
     * a new dialog.
     */
    private val sslErrorDialog by lazy {
        ConfirmDialog.Builder().setMessage(
            resources.getString(
                R.string.ssl_certificate_fail
            )
        )
            .setButtonTexts(resources.getString(R.string.cancel), resources.getString(R.string.sure))
            .setContext(context)
    }

    /**
     * Confirm and cancel both call handler.cancel(), so a page with a certificate error is never
     * allowed to proceed.
     */
    override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, sslError: SslError?) {
        val mDialog: Dialog =
            sslErrorDialog.setListener(object : ConfirmDialog.Listener() {
                override fun onConfirm() {
                    handler?.cancel()
                }

                override fun onCancel() {
                    handler?.cancel()
                }
            }).build()

        if (!mDialog.isShowing) {
            mDialog.show()
        }
    }

    /**
     * These fields are assigned in createView and registerReceivers. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebView
    lateinit var mTitleBar: TitleBar
    private lateinit var progressViewPb: ProgressBar
    private lateinit var webViewContainerLly: LinearLayout
    private lateinit var h5ErrorLly: RelativeLayout
    private lateinit var reloadBtn: Button
    private lateinit var jsBridge: QNJsbridge
    lateinit var mUrl: String
    private var TAG = "Html5TabFragment"
    /**
     * The dialog is created on first use with a transparent background and a hidden message. The
     * later setCancelable(false) overrides the earlier true, so neither back nor an outside touch
     * closes it. window!! throws if the dialog has no window.
     */
    val loadingDialog: Dialog by lazy {
        val progressDialog = Dialog(context, R.style.progress_dialog)
        progressDialog.setContentView(R.layout.progress_dialog)
        progressDialog.setCancelable(true)
        val window: Window? = progressDialog.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val msg: TextView = progressDialog.findViewById(R.id.id_tv_loadingmsg)
        msg.visibility = View.GONE
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog
    }


    companion object {
        /** This companion, for callers that go through a factory. */
        val factory: Companion
            get() = this

        /**
         * Stores the item under "extra_h5_tab", the key registerReceivers reads back.
         */
        fun newInstance(h5TabItem: H5TabItem): Html5TabFragment {
            val args = Bundle()
            args.putParcelable("extra_h5_tab", h5TabItem)
            val html5TabFragment = Html5TabFragment()
            html5TabFragment.arguments = args
            return html5TabFragment
        }
    }

    /**
     * Besides registering the receiver, this method configures the WebView, builds the bridge and
     * loads the URL. It must run after the views are bound.
     */
    fun registerReceivers() {
        val filter = IntentFilter()
        filter.addAction("action_themecolor")
        filter.addAction("broadcast_h5_reload")
        LocalBroadcaster.getInstance(context).register(networkReceiver, filter)
        // Lets the page load some insecure subresources over HTTP even when the page itself is
        // served over HTTPS.
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        val settings = webView.settings
        // The suffix is appended with no separator, directly after the existing user agent string.
        settings.userAgentString = settings.userAgentString + "com.dravanex.tormenix"
        val naviModule = NavigateModule(this)
        val uiModule = UIModule(this)
        val systemModule = SystemModule(context)
        //数据存储模块
        val storageModule = StorageModule(context)
        //事件传递模块
        val eventModule = EventModule(context)
        jsBridge = QNJsbridge(webView, this, naviModule, uiModule, systemModule, storageModule, eventModule)

        // A missing argument falls back to a default H5TabItem.
        var h5_url = arguments?.getParcelable<H5TabItem>("extra_h5_tab") ?: H5TabItem()

        // An empty URL becomes the base URL. A relative value such as "page/index.html" is
        // prefixed with the base URL. Any value starting with "http", which includes "https", is
        // kept as is.
        var url = h5_url.getUrl();
        if (TextUtils.isEmpty(url)) {
            url = H5Config.getBaseUrl()
        } else {
            if (!url.startsWith("http")) {
                url = H5Config.getBaseUrl() + url
            }
        }

        // Renders the WebView in a hardware layer.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        AppLog.d(TAG, url)
        mUrl = url;
        // mUrl is public and keeps the URL that was actually loaded.
        H5UrlLoader.load(mUrl, webView)
    }


}
