/*
 * Runs the screen that scans for Bluetooth devices and binds the one the user taps.
 * BindDevicePresenter does the scanning and binding and reports back through the BindDeviceView
 * methods here. Found devices are posted into BleWaveView, and its click listener passes the
 * chosen device back to presenter.bindDevice. When the network is available, a weigh-in tips panel
 * covers the waves until a device is found, then fades out while the title bar changes style. In
 * that case a local broadcast receiver also handles timeout, rescan, detection and finish events.
 * initView must run before initData, because initData reads tipsLl and titleBar.
 */
package com.tormenix.app.measure.view.view

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.activity.BasePresenterActivity
import binddevice.BindDevicePresenter
import binddevice.BindDeviceView
import widget.BleWaveView
import bluetooth.BluetoothHelper
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.base.dialog.GlobalDialogActivity
import com.tormenix.app.main.view.activity.MainActivity
import com.tormenix.app.system.model.ble.ScanDevice
import com.tormenix.app.system.view.activity.BleDetectionDescActivity
import com.tormenix.app.titlebar.TitleBar
import viewutil.ViewUtils
import dialog.CommonDialog
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import ui.rating.dialog.RateDialog
import toast.ToastUtils
import tracking.Tracker

class BindDeviceActivity : BasePresenterActivity<BindDevicePresenter, BindDeviceView>(), BindDeviceView {

    /**
     * Read from the intent extra in initData. When true, every back listener here opens
     * MainActivity with FLAG_ACTIVITY_CLEAR_TOP before finishing.
     */
    private var isBackMainActivity: Boolean = true
    /**
     * Assigned in initView, as is tipsLl. Reading either before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bleWaveView: BleWaveView
    lateinit var tipsLl: LinearLayout
    /**
     * Built the first time showBleOffDialog needs it, reused on later calls, and dismissed in
     * onDestroy.
     */
    private var bleOffDialog: Dialog? = null

    companion object {
        fun intent(context: Context): Intent = newIntent(context)

        /**
         * isBackMainActivity defaults to true, so intent(context) gives the same Intent as
         * newIntent(context, true).
         */
        fun newIntent(context: Context, isBackMainActivity: Boolean = true): Intent {
            return Intent(context, BindDeviceActivity::class.java)
                .putExtra("is_back_main_activity", isBackMainActivity)
        }
    }

    /**
     * Restart on timeout starts out enabled only when the network is unavailable at construction.
     * onDeviceFound turns it on later for the online case.
     */
    override val presenter = BindDevicePresenter(this).apply {
        setRestartScanOnTimeout(!BaseApplication.isNetworkAvailable())
    }

    override fun onStop() {
        super.onStop()
        // Scanning stops whenever the activity is no longer visible. The "broadcast_re_search"
        // action restarts it through presenter.startScan.
        presenter.stopScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        bleWaveView.stopWaves()
        bleOffDialog?.dismiss()
        try {
            // Any exception from presenter teardown is caught and printed, so the receiver is
            // still unregistered and the exit event is still tracked.
            presenter.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The receiver is registered in initData only when the network is available;
        // unregistering a receiver that was never registered has no effect.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scanReceiver)
        Tracker.trackEvent("退出绑定设备界面")
    }

    override fun initView() {
        relativeLayout {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            backgroundColor = Color.WHITE
            addTitleBar {
                setTitle(context.resources.getString(R.string.bind_device))
                setOnBackListener {
                    if (isBackMainActivity) {
                        startActivity(MainActivity.newIntent(context, 0).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    }
                    finish()
                }
            }
            // The wave view fills the space below the title bar. The hint text and the tips panel
            // are added after it in the same RelativeLayout, so they draw on top of it.
            bleWaveView = BleWaveView(context, themeColor).lparams(matchParent, matchParent) {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                below(titleBar)
            }
            // Tapping a device in the wave view starts binding through the presenter.
            bleWaveView.clickListener = { device ->
                presenter.bindDevice(device)
            }
            addView(bleWaveView)

            textView {
                text = getString(R.string.step_or_light)
            }.lparams {
                topMargin = ViewUtils.dp(10.0f)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                below(titleBar)
            }

            // The tips panel has a white background and fills the area below the title. This hides
            // the waves until updateHeader(false) fades the panel out or initData hides it.
            tipsLl = verticalLayout {
                backgroundColor = Color.WHITE
                textView {
                    text = context.getString(R.string.device_weightup_title)
                    textSize = 30.0f
                    textColor = resources.getColor(R.color.color1)
                }.lparams {
                    topMargin = ViewUtils.dp(80.0f)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                imageView {
                    // The animation starts as soon as the image is set. The cast throws
                    // ClassCastException if this resource does not inflate to an
                    // AnimationDrawable.
                    imageResource = R.drawable.anim_plz_weight
                    (drawable as AnimationDrawable).start()
                }.lparams {
                    topMargin = ViewUtils.dp(45.0f)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }.lparams(matchParent, matchParent) {
                below(titleBar)
                // applies to the root layout, not to these layout params
                this@relativeLayout.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    override fun initData() {
        // The default of true matches the default in newIntent.
        isBackMainActivity = intent.getBooleanExtra("is_back_main_activity", true)
        // The receiver is registered only when online. Offline, the four scan broadcasts get no
        // response from this screen.
        if (BaseApplication.isNetworkAvailable()) {
            LocalBroadcastManager.getInstance(this).registerReceiver(scanReceiver, IntentFilter().apply {
                addAction("broadcast_scan_over_time")
                addAction("broadcast_re_search")
                addAction("broadcast_ble_detection")
                addAction("broadcast_ble_finish")
            })
        }
        // These options are set before initScan so the first scan already uses them.
        presenter.apply {
            setAutoScan(true)
            setScanId("bind_device_activity_scan")
            initScan()
        }
        // Online, the tips panel shows with a close-style back button. Offline, the panel is
        // hidden at once and the title bar gets the same style that the fade-out would apply
        // later.
        if (BaseApplication.isNetworkAvailable()) {
            updateHeader(true)
        } else {
            tipsLl.visibility = View.GONE
            titleBar.apply {
                setTitle(context.resources.getString(R.string.bind_device))
                bottomLineView.visibility = View.VISIBLE
                rightIv.visibility = View.VISIBLE
                backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
                setOnBackListener {
                    if (isBackMainActivity) {
                        startActivity(MainActivity.newIntent(context, 0).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    }
                    finish()
                }
            }
        }
    }

    private fun startAnimation(view: View, animResId: Int, listener: Animation.AnimationListener) {
        // A GONE view is not animated, so the listener never fires. For example, once the tips
        // panel has faded out, or when it was hidden offline, calls to updateHeader(false) do
        // nothing.
        if (view.visibility == View.GONE) return
        AnimationUtils.loadAnimation(this, animResId).apply {
            // fillAfter keeps the final frame, such as full transparency, in place until
            // onAnimationEnd sets the view to GONE.
            fillAfter = true
            setAnimationListener(listener)
        }.also { animation ->
            view.apply {
                this.animation = animation
                startAnimation(animation)
            }
        }
    }

    /**
     * true shows the tips panel with a plain finish on back. false fades the panel out through
     * R.anim.alpha_out and switches the title bar back to the standard style.
     */
    private fun updateHeader(isTips: Boolean) {
        if (isTips) {
            tipsLl.visibility = View.VISIBLE
            titleBar.apply {
                setTitle(context.resources.getString(R.string.bind_device))
                bottomLineView.visibility = View.GONE
                rightIv.visibility = View.VISIBLE
                backBtn.imageResource = R.drawable.icon_back_x
                backBtn.setOnClickListener { finish() }
            }
        } else {
            startAnimation(tipsLl, R.anim.alpha_out, object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }
                override fun onAnimationEnd(animation: Animation?) {
                    tipsLl.visibility = View.GONE
                }
                // The title bar changes when the fade starts, not when it ends, so the new header
                // is visible while the panel is still fading.
                override fun onAnimationStart(animation: Animation?) {
                    titleBar.apply {
                        setTitle(context.resources.getString(R.string.bind_device))
                        bottomLineView.visibility = View.VISIBLE
                        rightIv.visibility = View.VISIBLE
                        backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
                        setOnBackListener {
                            if (isBackMainActivity) {
                                startActivity(MainActivity.newIntent(context, 0).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                            }
                            finish()
                        }
                    }
                }
            })
        }
    }

    override fun stopWave() {
        bleWaveView.stopWaves()
    }

    override fun showBleOffDialog() {
        // A null adapter means the phone has no Bluetooth. The method then shows a toast and
        // returns without creating the dialog or stopping the waves.
        val adapter = BluetoothHelper.getAdapter(this)
        if (adapter == null) {
            ToastUtils.show(this, R.string.current_device_not_support_bluetooth)
            return
        }
        if (bleOffDialog == null) {
            bleOffDialog =
                CommonDialog.DialogBuilder().setTitle(R.string.BLEPoweredOff).setPositiveText(R.string.sure)
                    .setContext(this).setPositiveListener { _ ->
                        // enabling the adapter directly is only attempted below API 31
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            // On API 31 and above, confirming only closes the dialog, and the user
                            // must turn Bluetooth on another way.
                            adapter.enable()
                        }
                    }
                    .create()
        }
        bleOffDialog?.let {
            // The isShowing check stops repeated calls from showing the same dialog twice.
            if (!it.isShowing) bleOffDialog?.show()
        }
        bleWaveView.stopWaves()
    }

    override fun onDataReady() {
    }

    override fun goHome() {
        // initial_data_close is broadcast to local receivers before MainActivity is brought
        // forward and this screen finishes.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("initial_data_close"))
        startActivity(MainActivity.newIntent(this, 0).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    /**
     * Every found device is posted to the wave view. Online, each call also calls
     * updateHeader(false). Before the fade ends, this restarts the fade. After the panel is GONE,
     * startAnimation ignores the call.
     */
    override fun onDeviceFound(scanDevice: ScanDevice) {
        bleWaveView.postDevice(scanDevice)
        if (BaseApplication.isNetworkAvailable()) {
            presenter.setRestartScanOnTimeout(true)
            // The header update runs while holding the activity's monitor.
            synchronized(this) {
                updateHeader(false)
            }
        }
    }

    override fun onDeviceConnected() {
    }

    override fun showRateDialog() {
        RateDialog(this, themeColor).show()
    }

    /**
     * Maps each registered action to a response. A null intent, a null action, or an unlisted
     * action is ignored.
     */
    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.action?.let {
                // A scan timeout opens GlobalDialogActivity with argument 2. Detection opens
                // BleDetectionDescActivity and closes this screen, while "broadcast_ble_finish"
                // only closes it.
                when (it) {
                    "broadcast_scan_over_time" -> startActivity(GlobalDialogActivity.newIntent(this@BindDeviceActivity, 2))
                    "broadcast_re_search" -> presenter.startScan()
                    "broadcast_ble_detection" -> {
                        startActivity(BleDetectionDescActivity.newIntent(this@BindDeviceActivity))
                        finish()
                    }
                    "broadcast_ble_finish" -> finish()
                }
            }
        }
    }

    override fun onScanProgress(currentTime: Int) {
    }
}
