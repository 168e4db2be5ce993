/*
 * Runs the Bluetooth scale check. On start it registers for scan- and connect-timeout broadcasts,
 * starts a scan through a BindDevicePresenter and shows an animated weigh-in prompt. Each device
 * reported to onDeviceScanned is passed to BlePresenter to connect; once a connect call returns
 * true, the scan stops and a rotating "detecting" animation replaces the prompt. The first weight
 * change, measurement report, error or scan-timeout broadcast opens BleDetectionResultActivity,
 * and the resultShown flag keeps it to one opening. BleLogger file logging is turned on in
 * initViews and off in onDestroy, where the presenters and the receiver are also released.
 */
package com.torravel.foreign.system.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.measure.MeasureDevice
import com.torravel.foreign.domain.measure.repository.TorraVelDeviceRepositoryImpl
import com.torravel.foreign.domain.util.log.LogUtil
import com.torravel.foreign.measure.presentation.BindDevicePresenter
import com.torravel.foreign.measure.presentation.BindDeviceView
import com.torravel.foreign.measure.presentation.BlePresenter
import com.torravel.foreign.measure.view.feature.MeasureView
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.service.data.MeasureReportData
import com.torravel.foreign.system.model.ble.ScanDevice
import com.torravel.foreign.system.presentation.impl.BleDetectionPresenterImpl
import com.torravel.foreign.system.view.feature.DeviceScanView
import com.dravanex.qnble.utils.BleLogger
import com.dravanex.tormenix.R

class BleDetectionActivity : BaseActivity(), BindDeviceView, MeasureView, DeviceScanView {
    private lateinit var mDetectionBleBitmap: Bitmap

    private lateinit var mDetectionCircleBitmap: Bitmap

    lateinit var mBleDetectionStateTv: TextView

    lateinit var mBleDetectionStateIv: ImageView

    lateinit var mCircleIv: ImageView

    private val mPresenter by lazy { BleDetectionPresenterImpl(this) }

    override fun getContext(): Context = this

    /**
     * Built with this activity as the BindDeviceView, so scan callbacks such as onDeviceScanned
     * land in this class. It is configured once here; initViews later calls init and then
     * startScan.
     */
    private val bleScanController: BindDevicePresenter = BindDevicePresenter(this).apply {
        setCancelable(false)
        setTag("ble_detection_activity_scan")
        setRetry(false)
        setTimeout(20000)
    }

    private val mBlePresenter by lazy { BlePresenter(this, this) }

    private val mTorraVelDeviceRepositoryImpl: TorraVelDeviceRepositoryImpl by lazy { TorraVelDeviceRepositoryImpl() }

    /**
     * The repository is read again on every access, so each scanned device is matched against the
     * current saved list, not a snapshot.
     */
    private val measureDevices: List<MeasureDevice>
        get() = mTorraVelDeviceRepositoryImpl.allMyDevice

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, BleDetectionActivity::class.java)
        }
    }

    override fun onIntent(intent: Intent) {}

    override fun getLayoutId(): Int {
        return R.layout.activity_ble_detection
    }

    override fun initViews() {

        BleLogger.setLogToFile(true)
        // The receiver is registered before the scan starts so that a timeout broadcast sent
        // during the scan reaches scanReceiver. It is unregistered in onDestroy.
        var intentFilter = IntentFilter()
        intentFilter.addAction("com.dravanex.ble.BROADCAST_CONNECT_OUTTIME")
        intentFilter.addAction("broadcast_scan_over_time")
        LocalBroadcastManager.getInstance(this).registerReceiver(scanReceiver, intentFilter)

        titleBar?.run {
            backBtn.setImageResource(R.drawable.icon_back_x)
            backBtn.setOnClickListener {
                finish()
                overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
            }
        }

        mBleDetectionStateTv = findViewById<TextView>(R.id.ble_detection_state_tv)
        mBleDetectionStateIv = findViewById<ImageView>(R.id.ble_detection_state_iv)
        mCircleIv = findViewById<ImageView>(R.id.circle_iv)
        // Loaded before the scan starts because showDetectingState reads these lateinit bitmaps as
        // soon as a device connects.
        loadBitmaps()


        bleScanController.apply {
            init()
            startScan()
        }

        mPresenter.startListening()

        mBlePresenter.loadDevices()

        showPrepareState()

    }

    private fun loadBitmaps() {
        // Both images are recolored with themeColor once here and reused each time
        // showDetectingState runs.
        mDetectionBleBitmap = ImageUtils.replaceColorPinkToWhite(BitmapFactory.decodeResource(resources, R.drawable.detection_ble), themeColor)
        mDetectionCircleBitmap = ImageUtils.replaceColorPinkToWhite(BitmapFactory.decodeResource(resources, R.drawable.detection_circle), themeColor)
    }

    private fun showPrepareState() {
        mBleDetectionStateTv.text = getString(R.string.device_weightup_title)
        mBleDetectionStateIv.visibility = View.GONE
        // The cast assumes anim_plz_weight inflates to an AnimationDrawable. The frame animation
        // does not run until start is called.
        mCircleIv.setImageResource(R.drawable.anim_plz_weight)
        (mCircleIv.drawable as AnimationDrawable).start()
    }

    private fun showDetectingState() {
        mBleDetectionStateTv.text = getString(R.string.detecting)
        mBleDetectionStateIv.visibility = View.VISIBLE
        mBleDetectionStateIv.setImageBitmap(mDetectionBleBitmap)
        // Clears any running view animation before the static circle bitmap is swapped in and the
        // loading_animation rotation starts.
        mCircleIv.clearAnimation()
        mCircleIv.setImageBitmap(mDetectionCircleBitmap)
        val rotateAnimation = AnimationUtils.loadAnimation(ctx, R.anim.loading_animation)
        mCircleIv.startAnimation(rotateAnimation)
    }

    /**
     * Set when the result screen is opened and reset only in onDestroy, so this activity opens the
     * result screen at most once.
     */
    private var resultShown = false

    private fun showResult(isSuccess: Boolean, errorCode: Int) {


        // Weight, report, error and scan-timeout callbacks can all try to report a result. Locking
        // on the activity and checking the flag lets only the first one navigate. For example, an
        // error that arrives after a weight reading is ignored.
        synchronized(this) {
            if (!resultShown) {
                resultShown = true
                navigate(BleDetectionResultActivity.createIntent(this, isSuccess, errorCode))
            }
        }
    }

    /**
     * The callback returns false, so messages go to normal dispatch. This handler only posts and
     * removes measureOverTimeAction.
     */
    private val timeoutHandler: Handler = Handler(Handler.Callback { false })

    private val scanTimeoutMillis: Long = 30000

    private val measureOverTimeAction: Runnable by lazy { Runnable { } }

    override fun onTimeout() {}

    override fun onMeasureStart() {
        // Schedules measureOverTimeAction for scanTimeoutMillis (30000 ms) later. onWeightChanged
        // and onReportReceived remove it.
        timeoutHandler.postDelayed(measureOverTimeAction, scanTimeoutMillis)
    }

    override fun onMeasureStop() {

    }

    override fun onReset() {
    }

    override fun onDisconnect() {}

    override fun onConnected() {}

    override fun onBindStart() {
    }

    override fun onBindEnd() {
    }

    override fun onRssi(rssi: Int) {}

    override fun onWeightChanged(weight: Float) {
        // Any weight reading counts as a successful detection and is reported with code 0.
        showResult(true, 0)
        timeoutHandler.removeCallbacks(measureOverTimeAction)
    }

    override fun onPrepare() {}

    override fun onReportReceived(reportData: MeasureReportData) {
        showResult(true, 0)
        timeoutHandler.removeCallbacks(measureOverTimeAction)
    }

    override fun getReportData(): MeasureReportData? {
        return null
    }

    override fun onCancel() {}
    override fun onProgress(progress: Int) {}

    override fun onError(code: Int) {
        showResult(false, code)
    }

    override fun onDeviceScanned(scanDevice: ScanDevice) {
        // With saved devices, only one of them may be connected
        if (!measureDevices.isEmpty()) {
            // With saved devices, a scanned device is tried only if its MAC equals a saved MAC.
            // With none saved, every scanned device is tried.
            val matchedDevice = measureDevices.firstOrNull { it.mac == scanDevice.mac }

            // The scan stops and the UI changes only when connectDevice returns true. A false
            // result leaves the scan running for the next device.
            if (matchedDevice != null && mBlePresenter.connectDevice(scanDevice)) {
                bleScanController.stopScan()
                showDetectingState()
            }
        } else {
            if (mBlePresenter.connectDevice(scanDevice)) {
                bleScanController.stopScan()
                showDetectingState()
            }
        }
    }

    override fun onScanStart() {}

    override fun onScanStop() {}

    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only the scan-timeout action leads to a result screen; the connect-timeout branch
            // does nothing here.
            when (intent?.action) {
                "broadcast_scan_over_time" -> {
                    LogUtil.d(javaClass.simpleName, "扫描超时")
                    // 1213: scan timeout error code
                    showResult(false, 1213);
                }
                "com.dravanex.ble.BROADCAST_CONNECT_OUTTIME" -> {
                    //连接超时
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both controllers are resumed on every onResume, including the first one after initViews.
        // Only the scan controller is stopped in onStop.
        bleScanController.resume()
        mBlePresenter.resume()
    }

    override fun onStop() {
        super.onStop()
        bleScanController.stop()
    }

    override fun onDestroy() {
        // Pairs with setLogToFile(true) in initViews. Because the receiver is unregistered here, a
        // late scan-timeout broadcast can no longer reach showResult.
        BleLogger.setLogToFile(false);
        resultShown = false
        mPresenter.release()
        bleScanController.destroy()
        mBlePresenter.destroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scanReceiver)
        super.onDestroy()
    }

}
