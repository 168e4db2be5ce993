/*
 * Runs a Bluetooth scale check screen. It scans for a scale, connects to one, and opens a result
 * screen exactly once, with success or an error code. initView registers a local broadcast
 * receiver, builds themed bitmaps, starts the scan and scale service, and shows the weigh-up
 * prompt. onDeviceFound connects and switches to the detecting animation. A weight reading or user
 * selection reports success, while a scan-timeout broadcast, a nonzero check-exception code or the
 * delayed timeoutTask reports failure. All outcomes pass through finishWithResult, which launches
 * only the first one. The lifecycle callbacks pause, resume and tear down the scanner and service.
 */
package com.tormenix.app.system.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.tormenix.app.R
import com.tormenix.app.measure.model.MeasuredDataModel
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.system.model.ble.ScanDevice
import com.tormenix.app.titlebar.TitleBar

import app.measure.receiver.ScaleDataReceiver
import app.measure.receiver.ScanCallback
import ble.ScanController

import app.settings2.ScanHelpPresenter

import app.ui.callback.ScaleCallback

import com.tormenix.app.measure.model.TorraVelDeviceModel

import app.ui.callback.MeasureView

import report.ReportBuilder

import devicemanager.TorraVelDeviceManager
import databinding.ActivityBleDetectionBinding
import activity.BaseBindingActivity
import scalemeasure.ScaleMeasure
import scaleservice.ScaleFacade
import session.BleSessionHelper
import bleservice.BleServiceHelper
import logging.AppLog
import broadcast.LocalBroadcaster
import theme.ThemeUtils
import io.reactivex.Observable

class BleDetectionActivity : BaseBindingActivity<ActivityBleDetectionBinding>(),
    ScaleCallback, ScanCallback, MeasureView {

    /**
     * Bound by findViewById in initView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBleDetectionStateTv: TextView
    lateinit var mBleDetectionStateIv: ImageView
    lateinit var mCircleIv: ImageView

    /**
     * Built once in loadBitmaps during initView and reused each time showDetecting runs.
     */
    private lateinit var mDetectionBleBitmap: Bitmap
    private lateinit var mDetectionCircleBitmap: Bitmap

    /**
     * Set by the first finishWithResult call so that later outcomes are ignored.
     */
    private var resultShown = false
    /**
     * Created with the activity, so it posts to the thread that built it. The callback returns
     * false, which leaves messages to default handling.
     */
    private val handler = Handler(Handler.Callback { mgs -> handleMessage(mgs) })
    private val bleCheck by lazy { ScanHelpPresenter(this) }// 检查BLE设备是否正常
    /**
     * Auto start is off, so scanning begins only at startScan in initView. A scan that hits its 20
     * second timeout is not restarted.
     */
    private val scanController = ScanController(this).apply {
        setAutoStart(false)
        setScanId("ble_detection_activity_scan")
        setRestartScanOnTimeout(false)
        setScanTimeoutMillis(20_000L)
    }
    /**
     * Delay used by onTimeoutRestart. It is separate from the controller's own 20 second scan
     * timeout.
     */
    private val scanTimeoutMillis = 30_000L
    /**
     * A single lazy instance, so removeCallbacks matches the exact Runnable that was posted. On
     * firing it reports failure with code 0.
     */
    private val timeoutTask: Runnable by lazy { Runnable { finishWithResult(false, 0) } }
    private var reportData: ReportBuilder? = null

    /**
     * Locks on the activity so that calls from the receiver, the scale callbacks and the handler
     * cannot both launch. For example, if a weight arrives and a scan-timeout broadcast follows,
     * the second call returns early. The result screen is launched, but this activity is not
     * finished here.
     */
    private fun finishWithResult(success: Boolean, detectCode: Int) {
        synchronized(this) {
            if (resultShown) {
                return
            }

            resultShown = true
            launchActivity(
                BleDetectionResultActivity.createIntent(
                    this,
                    success,
                    detectCode
                )
            )
        }
    }

    fun showErrorCode(errCode: Int) {
        finishWithResult(false, errCode)
    }

    /**
     * Reads the saved devices from the manager on every call.
     */
    private fun loadDeviceList(): List<TorraVelDeviceModel> = mTorraVelDeviceRepositoryImpl.localDevices

    /**
     * Receives the activity both as context and as callback target for scale events.
     */
    private val scaleDataReceiver: ScaleDataReceiver by lazy {
        ScaleDataReceiver(
            this,
            this
        )
    }
    private val mTorraVelDeviceRepositoryImpl: TorraVelDeviceManager by lazy { TorraVelDeviceManager() }

    companion object {
        /**
         * Both factories give a plain intent with no extras.
         */
        fun newIntent(context: Context): Intent = createIntent(context)

        fun createIntent(context: Context): Intent {
            return Intent(context, BleDetectionActivity::class.java)
        }
    }

    override fun onIntentReceived(intent: Intent) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ble_detection
    }

    /**
     * The receiver is registered before scanning starts, so a timeout broadcast sent after
     * startScan has a listener. The views must be bound before showWeightUp touches them, and
     * create must precede startScan.
     */
    override fun initView() {
        val filter = IntentFilter()
        filter.addAction("com.dravanex.ble.BROADCAST_CONNECT_OUTTIME")
        filter.addAction("broadcast_scan_over_time")
        filter.addAction("ACTION_BLE_CHECK_EXCEPTION")
        LocalBroadcaster.getInstance(this).register(bleBroadcastReceiver, filter)
        AppLog.log(BleDetectionActivity::class.java.simpleName, "注册广播")
        // The title bar can be null, in which case no back handling is set. The back button
        // finishes the screen with a fade-out transition.
        val bar: TitleBar? = titleBar
        if (bar != null) {
            ThemeUtils.setImageResource(bar.backBtn, R.drawable.icon_back_x)
            bar.backBtn.setOnClickListener {
                finish()
                overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
            }
        }
        mBleDetectionStateTv = findViewById(R.id.ble_detection_state_tv)
        mBleDetectionStateIv = findViewById(R.id.ble_detection_state_iv)
        mCircleIv = findViewById(R.id.circle_iv)
        loadBitmaps()
        scanController.create()
        scanController.startScan()
        bleCheck.register()
        scaleDataReceiver.startService()
        showWeightUp()
    }

    /**
     * Each drawable is decoded and every non-white pixel is recolored with themeColor.
     */
    private fun loadBitmaps() {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.detection_ble)
        mDetectionBleBitmap = ImageUtils.replaceColorPixExceptWhite(bitmap, themeColor)
        val circleBitmap = BitmapFactory.decodeResource(
            resources,
            R.drawable.detection_circle
        )
        mDetectionCircleBitmap = ImageUtils.replaceColorPixExceptWhite(circleBitmap, themeColor)
    }

    private fun handleMessage(mgs: Message): Boolean {
        return false
    }

    private val bleBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                //连接超时广播
                "com.dravanex.ble.BROADCAST_CONNECT_OUTTIME" -> {

                }

                //扫描超时广播
                "broadcast_scan_over_time" -> {
                    AppLog.log(javaClass.simpleName, "扫描超时")
                    // A scan timeout ends the check as a failure with a fixed code.
                    finishWithResult(false, 1213)
                }

                //异常广播
                "ACTION_BLE_CHECK_EXCEPTION" -> {
                    // A missing extra defaults to 0, and 0 is ignored, so only a nonzero code ends
                    // the check.
                    var errCode = intent.getIntExtra("EXTRA_BLE_CHECK_CODE", 0)
                    AppLog.log(javaClass.simpleName, "错误码----" + errCode)
                    if (errCode != 0) {
                        showErrorCode(errCode)
                    }
                }
            }
        }
    }

    /**
     * Any running animation is cleared before the themed circle is set, then the rotating loading
     * animation starts.
     */
    private fun showDetecting() {
        mBleDetectionStateTv.text = getString(R.string.detecting)
        mBleDetectionStateIv.visibility = View.VISIBLE
        ThemeUtils.setImageBitmap(mBleDetectionStateIv, mDetectionBleBitmap)
        mCircleIv.clearAnimation()
        ThemeUtils.setImageBitmap(mCircleIv, mDetectionCircleBitmap)
        val operatingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_animation)
        mCircleIv.startAnimation(operatingAnim)
    }

    /**
     * The cast requires anim_plz_weight to be an animation-list drawable, or it throws
     * ClassCastException. The state icon is hidden while the prompt shows.
     */
    private fun showWeightUp() {
        mBleDetectionStateTv.text = getString(R.string.device_weightup_title)
        mBleDetectionStateIv.visibility = View.GONE
        ThemeUtils.setImageResource(mCircleIv, R.drawable.anim_plz_weight)
        val animDrawable = mCircleIv.drawable as AnimationDrawable
        animDrawable.start()
    }

    override fun showLoading() {

    }

    override fun showMessage(msg: String?) {

    }

    override fun showEmptyState2() {

    }

    override fun getViewContext(): Context {
        return this@BleDetectionActivity
    }


    /**
     * Selecting a user counts as success, and the pending timeout is removed.
     */
    override fun setUserSelected(reportData: ReportBuilder, isFat: Boolean) {
        finishWithResult(true, 0)
        handler.removeCallbacks(timeoutTask)
    }

    override fun getReportData(): ReportBuilder? {
        return reportData
    }


    override fun showConfirmDialog() {

    }

    override fun showLatestData(md: MeasuredDataModel) {

    }

    override fun clearData() {

    }


    override fun onScanStart() {
    }

    override fun onScanStop() {
    }

    override fun onErrorCode(code: Int) {

    }

    /**
     * Any reading counts as success, whether or not it is stable and whatever its unit.
     */
    override fun onWeightChanged(weight: Float, isStable: Boolean, scaleUnit: Int) {
        finishWithResult(true, 0)
        handler.removeCallbacks(timeoutTask)
    }

    override fun onEmpty() {
    }

    override fun onConnecting() {
    }

    override fun onConnected() {
    }

    override fun onDisconnected() {
    }

    override fun onMeasureFinished() {
    }

    override fun onBluetoothOff() {
    }

    override fun onBluetoothOn() {
    }

    override fun onLocationOff() {
    }

    override fun onPermissionDenied() {
    }

    override fun onScanFailed() {
    }

    /**
     * With saved devices, only a scanned MAC that matches one of them is connected. With none, any
     * found device is tried. For saved devices [A, B], a found C is ignored and a found B is
     * connected. Only a successful connect stops the scan and shows the detecting state.
     */
    override fun onDeviceFound(scanDevice: ScanDevice) {
        if (loadDeviceList().isNotEmpty()) {
            for (data in loadDeviceList()) {
                if (data.mac == scanDevice.mac) {
                    val isConnect = scaleDataReceiver.connectScale(scanDevice)
                    if (isConnect) {
                        scanController.stopScan()
                        showDetecting()
                    }
                    // The loop stops at the first MAC match even if the connect failed.
                    break
                }
            }
        } else {
            val isConnect = scaleDataReceiver.connectScale(scanDevice)
            if (isConnect) {
                scanController.stopScan()
                showDetecting()
            }
        }
    }

    override fun getCheckDialog(): Observable<Boolean> {
        // Emits a single false.
        return Observable.just(false)
    }

    override fun onTimeoutRestart() {
        // After 30 seconds without a result, timeoutTask reports failure with code 0. Success and
        // onDestroy remove it.
        handler.postDelayed(timeoutTask, scanTimeoutMillis)
    }


    override fun onSessionReady(sessionToken: Int) {
    }

    override fun onDestroy() {
        AppLog.log(BleDetectionActivity::class.java.simpleName, "页面销毁")
        // The flag is reset and the timeout removed before the helpers and the receiver are
        // released, with super called last.
        resultShown = false
        handler.removeCallbacks(timeoutTask)

        bleCheck.unregister()

        scanController.destroy()
        scaleDataReceiver.stopService()
        LocalBroadcaster.getInstance(this).unregister(bleBroadcastReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The scan and the receiver resume each time the screen returns to the foreground.
        scanController.resume()
        scaleDataReceiver.resume()
    }

    override fun onStop() {
        super.onStop()
        scanController.pause()
        BleSessionHelper.attach(this)
        BleServiceHelper.release(this)
        // The scale is disconnected and measurement stopped 500 ms after the stop, through the
        // activity's handler.
        handler.postDelayed({
            ScaleFacade.disconnect(this)
            ScaleMeasure.getInstance(this).stop()
        }, 500)


    }

}
