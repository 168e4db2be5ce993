/*
 * Scans for nearby Bluetooth devices and binds the one the user taps, with BindDevicePresenter
 * doing the scanning and connecting and calling back through the BindDeviceView methods here.
 * initViews builds the screen with Anko: a title bar, a BleWaveView that shows found devices and
 * passes taps to presenter.connect, and a white tips overlay on top. initData sets up and starts
 * the presenter. When BaseApplication.isAvailable() is true it also registers the local broadcast
 * receiver and shows the overlay, which fades out when the first device appears. onStop stops the
 * presenter, and onDestroy stops the wave view, releases the presenter and unregisters the
 * receiver under the same condition.
 */
package com.torravel.foreign.measure.view.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.support.v4.content.LocalBroadcastManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.analytics.agent.Analytics
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.dialog.GlobalDialogActivity
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.measure.presenter.BindDevicePresenter
import com.torravel.foreign.measure.presenter.BindDeviceView
import com.torravel.foreign.measure.widget.BleWaveView
import com.torravel.foreign.other.toast.ToastUtils
import com.torravel.foreign.other.utils.DensityUtil
import com.torravel.foreign.other.widget.dialog.ConfirmDialogBuilder
import com.torravel.foreign.system.model.ble.ScanDevice
import com.torravel.foreign.system.view.activity.BleDetectionDescActivity
import com.torravel.health.base.BaseActivity2
import com.dravanex.qnble.utils.BleUtils
import com.dravanex.tormenix.R

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class BindDeviceActivity : BaseActivity2(), BindDeviceView {
    /**
     * Progress updates from the presenter are ignored; no view here shows them.
     */
    override fun onProgressUpdate(percent: Int) {

    }

    override fun getBasePresenter(): BasePresenter {
        return presenter
    }

    /**
     * Callers start this screen with the explicit intent built here.
     */
    companion object Launcher {
        fun createIntent(context: Context): Intent = Intent(context, BindDeviceActivity::class.java)
    }

    /**
     * With no adapter it only shows a toast and returns, leaving the wave animation running.
     * Otherwise it builds one confirm dialog once, reuses it on later calls, and its button calls
     * enable() on the adapter.
     */
    override fun checkBluetoothState() {
        val bluetoothAdapter = BleUtils.getBluetoothAdapter(this)
        if (bluetoothAdapter == null) {
            ToastUtils.show(this, R.string.current_device_not_support_bluetooth)
            return
        }
        if (dialog == null) {
            dialog = ConfirmDialogBuilder.DialogBuilder().setContent(R.string.BLEPoweredOff)
                    .setButtonTextColors(intArrayOf(R.string.sure)).setContext(this).setListener { bluetoothAdapter.enable() }.build()
        }

        if (null != dialog) {
            // The isShowing check stops repeated calls from stacking a second show on the cached
            // dialog.
            if (!dialog!!.isShowing) {
                dialog?.show()
            }
        }
        bleWaveView.stop()
    }

    /**
     * Each found device goes into the wave view. In available mode this also sets showTips and
     * fades out the overlay; repeat calls do nothing visible, because startViewAnimation returns
     * early once tipsLl is GONE.
     */
    override fun showDevice(scanDevice: ScanDevice) {
        bleWaveView.addDevice(scanDevice)
        if (BaseApplication.isAvailable()) {
            presenter.showTips = true
            synchronized(this) {
                setMineRedDot(false)
            }
        }
    }


    override fun navigateToMain() {
        // Opens tab 0 of the main screen and clears the activities above it before finishing.
        startActivity(MainActivity.createTabIntent(this, 0).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    override fun onScanStarted() {
        bleWaveView.start()
    }

    override fun onScanStopped() {

    }


    /**
     * Built lazily in checkBluetoothState and kept so the same dialog is shown each time.
     */
    private var dialog: Dialog? = null

    /**
     * Created while this activity is being constructed, so showTips starts as the inverse of
     * isAvailable(); showDevice can later set it to true.
     */
    override val presenter = BindDevicePresenter(this).apply { showTips = !BaseApplication.isAvailable() }

    /**
     * Assigned in initViews. initData and the presenter callbacks read it, so they need initViews
     * to have run first.
     */
    lateinit var bleWaveView: BleWaveView


    override fun initData() {
        if (BaseApplication.isAvailable()) {
            LocalBroadcastManager.getInstance(this).apply {
                registerReceiver(statusReceiver, IntentFilter().apply {
                    addAction("broadcast_scan_over_time")
                    addAction("broadcast_re_search")
                    addAction("broadcast_ble_detection")
                    addAction("broadcast_ble_finish")
                })
            }
        }
        // These fields are set before start() so the presenter has them when scanning begins.
        presenter.tag = true
        presenter.source = "bind_device_activity_scan"
        presenter.start()

        // Available mode shows the overlay with an X close button. Otherwise the overlay is hidden
        // at once and the full title bar is restored here.
        if (BaseApplication.isAvailable()) {
            setMineRedDot(true)

        } else {
            tipsLl.visibility = View.GONE
            titleBar.run {
                setCaption(context.resources.getString(R.string.bind_device))
                bottomLineView.visibility = View.VISIBLE
                rightIv.visibility = View.VISIBLE
                backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
                setBackClickAction {
                    // In this mode, back goes to the main screen with tab -1 and closes this one.
                    startActivity(MainActivity.createTabIntent(context, -1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    finish()
                }
            }


        }
    }

    override fun initViews() {
        relativeLayout {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            backgroundColor = Color.WHITE

            title_bar {
                setCaption(context.resources.getString(R.string.bind_device))
                // This first back action only starts the main screen. initData or setMineRedDot
                // replaces it.
                setBackClickAction {
                    startActivity(MainActivity.createIntent(context).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP })
                }
            }

            // The wave view fills the space under the title bar. A tap hands the chosen item to
            // presenter.connect.
            bleWaveView = BleWaveView(context, themeColor()).lparams(matchParent, matchParent) {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.BELOW, titleBar.id)
            }

            bleWaveView.setClickListener { presenter.connect(it) }
            addView(bleWaveView)

            // Added after the wave view, so the RelativeLayout draws it on top. Its white
            // background hides the wave until it fades out.
            tipsLl = verticalLayout {
                backgroundColor = Color.WHITE

                textView {
                    text = context.getString(R.string.device_weightup_title)
                    textSize = 30f
                    textColor = resources.getColor(R.color.color1)
                }.lparams {
                    topMargin = DensityUtil.dpToPx(80f)
                    gravity = Gravity.CENTER_HORIZONTAL
                }

                imageView {
                    imageResource = R.drawable.anim_plz_weight
                    (drawable as AnimationDrawable).start()
                }.lparams {
                    topMargin = DensityUtil.dpToPx(45f)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }.lparams(matchParent, matchParent) {
                addRule(RelativeLayout.BELOW, titleBar.id)
                // gravity of the enclosing relative layout
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.onPageStart("BindDeviceActivity")
        Analytics.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        Analytics.onPageEnd("BindDeviceActivity")
        Analytics.onPause(this)
    }

    override fun onBackPressed() {
        // The super call finishes this activity first. The main screen is then started with
        // CLEAR_TOP.
        super.onBackPressed()
        startActivity(MainActivity.createIntent(this).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP })

    }


    override fun onStop() {
        super.onStop()
        // Scanning stops each time the activity leaves the foreground.
        presenter.stop()
    }

    lateinit var tipsLl: LinearLayout


    /**
     * true shows the overlay with a blank caption, a hidden divider and right icon, and an X that
     * finishes. false fades the overlay out, restores the title bar when the fade starts, and sets
     * GONE when it ends.
     */
    private fun setMineRedDot(visible: Boolean) {
        if (visible) {
            tipsLl.visibility = View.VISIBLE
            titleBar.run {
                setCaption("")
                bottomLineView.visibility = View.GONE
                rightIv.visibility = View.GONE
                backBtn.imageResource = R.drawable.icon_back_x
                backBtn.onClick { finish() }
            }
        } else {
            startViewAnimation(tipsLl, R.anim.alpha_out, object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    titleBar.run {
                        setCaption(context.resources.getString(R.string.bind_device))
                        bottomLineView.visibility = View.VISIBLE
                        rightIv.visibility = View.VISIBLE
                        backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
                        setBackClickAction {
                            startActivity(MainActivity.createTabIntent(context, -1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                            finish()
                        }
                    }
                }

                override fun onAnimationEnd(animation: Animation?) {
                    tipsLl.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bleWaveView.stop()
        // release() is wrapped so an exception there cannot skip the unregister below.
        try {
            presenter.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This uses the same condition as the registration in initData. Unregistering a receiver
        // that was never registered would not match.
        if (BaseApplication.isAvailable()) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver)
        }

        com.torravel.foreign.domain.common.log.LogUtil.log("退出绑定设备界面")

    }

    /**
     * A GONE view is skipped, so the listener never runs. fillAfter keeps the last frame
     * (alpha_out) until GONE is set.
     */
    private fun startViewAnimation(view: View, animId: Int, listener: Animation.AnimationListener) {
        if (view.visibility == View.GONE) {
            return
        }
        val animation = AnimationUtils.loadAnimation(this, animId)
        animation.fillAfter = true
        animation.setAnimationListener(listener)
        view.animation = animation
        view.startAnimation(animation)
    }


    /**
     * Handles the four local actions registered in initData. re_search restarts the scan,
     * ble_finish closes the screen, ble_detection opens the detection description screen and
     * closes this one, and scan_over_time opens the global dialog activity with argument 2 while
     * leaving this screen open.
     */
    private val statusReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (intent.action) {
                    "broadcast_re_search" -> {
                        presenter.restartScan()
                    }
                    "broadcast_ble_finish" -> {
                        finish()
                    }
                    "broadcast_ble_detection" -> {
                        launchIntent(BleDetectionDescActivity.createIntent(this@BindDeviceActivity))
                        finish()
                    }
                    "broadcast_scan_over_time" -> {
                        launchIntent(GlobalDialogActivity.createIntent(this@BindDeviceActivity, 2))
                    }
                }
            }
        }
    }
}
