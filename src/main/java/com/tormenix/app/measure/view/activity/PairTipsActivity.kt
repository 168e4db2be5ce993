/*
 * Runs the scale-pairing tips screen. It reads the target scale's model and Wi-Fi fields from the
 * launching bundle, starts a bouncing hint animation, and scans for that scale by MAC address. For
 * scales flagged isWSPScale it first loads network info and stores it in SpStore, and only then
 * starts the scan; other scales scan at once. A matching scan result goes to
 * ScaleDataReceiver.connectScale, and a disconnect restarts scanning only while a connection is
 * still pending. showMessage moves on to PairNetScaleActivity after two seconds, and the two
 * receivers registered in initView close the page or open PairExceptionActivity.
 */
package com.tormenix.app.measure.view.activity

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.tormenix.app.R
import com.tormenix.app.measure.bean.WspNetWorkInfoBean
import com.tormenix.app.measure.model.TorraVelDeviceModel
import com.tormenix.app.measure.model.MeasuredDataModel
import com.tormenix.app.measure.view.view.PairExceptionActivity
import com.tormenix.app.system.model.ble.ScanDevice
import com.tormenix.app.titlebar.TitleBar

import wspview.WspView

import app.measure.receiver.ScaleDataReceiver
import blepair.ScanPresenter
import blepair.ScanView

import app.ui.callback.MeasureView

import report.ReportBuilder

import base.BaseMvpActivity

import presenter.NetworkInfoPresenter


import imageloader.ImageLoader

import prefs.SpStore

class PairTipsActivity : BaseMvpActivity<ScanPresenter, ScanView>(), ScanView, MeasureView, WspView {
    private lateinit var torraVelDeviceModel: TorraVelDeviceModel
    private lateinit var blePresenter: ScaleDataReceiver
    private lateinit var pairTipIv: ImageView
    private lateinit var pairTipTv: TextView
    private lateinit var tipsLayout: LinearLayout
    private var reportData: ReportBuilder? = null
    private var wifiName: String = ""
    private var wifiPassword: String = ""
    /**
     * Lazy, so the animator is built on its first start in initData, after initView has assigned
     * pairTipIv. The icon moves down 20 dp over 300 ms and back over 300 ms, with no repeat limit.
     */
    private val pulseAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(pairTipIv, "translationY", 0f, DimensionUtils.dp2px(20f) * 1f).apply {
            duration = 300
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
    }

    /**
     * Auto start is off, so scanning begins only when initData or showNetworkInfo calls startScan.
     * obtainPresenter hands this same instance to the base class.
     */
    private val scanPresenter: ScanPresenter = ScanPresenter(this).apply {
        setAutoStart(false)
        setScanTag("pair_tips_activity_scan")
    }
    private val wspHelper: NetworkInfoPresenter by lazy { NetworkInfoPresenter(this) }
    /**
     * Used only for the delayed navigation in showMessage. onDestroy clears it so that navigation
     * cannot fire after the page is gone.
     */
    private val handler = Handler()

    companion object {

        fun createIntent(context: Context, bundle: Bundle): Intent = newIntent(context, bundle)

        // The whole bundle is stored under "extra_model". initData and showMessage read it back
        // with that key, and the bundle must also hold the device model under that same key.
        fun newIntent(context: Context, bundle: Bundle): Intent {
            return Intent(context, PairTipsActivity::class.java).apply {
                putExtra("extra_model", bundle)
            }
        }

    }

    /**
     * Registered with LocalBroadcastManager in initView, so only in-process broadcasts with action
     * "broadcast_tip_finish" close this page.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "broadcast_tip_finish" -> finish()
            }
        }
    }

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // Only STATE_OFF leads to an action. Every other state, including the 0 default
                // used when the extra is missing, is ignored.
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                when (state) {
                    // Bluetooth was switched off: show the pairing exception page
                    BluetoothAdapter.STATE_OFF -> startActivity(
                        PairExceptionActivity.newIntent(
                            this@PairTipsActivity
                        )
                    )
                }
            }
        }
    }

    /**
     * The qualified super calls in this and the similar overrides forward to the named interface's
     * default body.
     */
    override fun showMeasuredData(model: MeasuredDataModel) {
        super<MeasureView>.showMeasuredData(model)
    }

    override fun showLoading() {
    }

    override fun onScanStarted() {
    }

    override fun onReportReceived(reportData: ReportBuilder, isNew: Boolean) {
    }

    override fun onScanStopped() {
    }

    override fun onScanTimeout() {
    }

    override fun onDeviceNotFound() {
    }

    override fun showMessage(msg: String?) {
        // Clearing first restarts the two-second timer, so only the last of several quick messages
        // navigates. For example, messages at 0 ms and 1500 ms give one navigation at 3500 ms. The
        // msg text is not used.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            intent.getBundleExtra("extra_model")?.let { bundle ->
                startActivity(PairNetScaleActivity.newIntent(this, bundle))
            }
        }, 2000)
    }

    override fun onMeasureSaved(md: MeasuredDataModel) {
    }

    override fun onSyncFinished() {
    }

    override fun onDeviceFound(scanDevice: ScanDevice) {
        // Scan results for any other MAC are ignored. The scan stops only when connectScale
        // returns true; on false, scanning continues and later results can retry.
        if (scanDevice.mac == torraVelDeviceModel.mac) {
            if (blePresenter.connectScale(scanDevice)) {
                scanPresenter.stopScan()
            }
        }
    }


    override fun onDisconnected() {
        Log.e("PairTips", "onDisconnected")
        // The scan is reset on every disconnect, but it restarts only if the receiver still
        // reports a pending connection.
        scanPresenter.resetScan()
        if (blePresenter.isPendingConnect()) {
            scanPresenter.startScan()
        }
    }

    override fun onConnected() {
        Log.e("PairTips", "onConnected")
    }

    override fun onError() {
        Log.e("PairTips", "onError")
    }

    override fun onDestroy() {
        // Each teardown step mirrors a setup step: blePresenter was registered in initView's
        // counterpart initData, and both receivers were registered in initView. Removing the
        // handler callbacks drops any navigation queued by showMessage.
        blePresenter.unregister()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(finishReceiver)
        unregisterReceiver(bluetoothStateReceiver)
    }

    /**
     * Forwards host lifecycle to the scan presenter and the scale receiver. onStop below is the
     * counterpart of onResume.
     */
    override fun onResume() {
        super.onResume()
        scanPresenter.onHostResume()
        blePresenter.resume()
    }

    override fun onStop() {
        super.onStop()
        scanPresenter.onHostStop()
    }

    override fun showNetworkInfo(wspNetWorkInfoBean: WspNetWorkInfoBean) {
        // commit writes synchronously, so the server URL, OTA URL and key are stored before
        // startScan runs on the next line.
        SpStore.getInstance().edit()
            .putString("server_url", wspNetWorkInfoBean.serverUrl)
            .putString("ota_url", wspNetWorkInfoBean.otaUrl)
            .putString("secret_key", wspNetWorkInfoBean.secretKey)
            .commit()
        scanPresenter.startScan()
    }

    override fun closePage() {
        finish()
    }

    override fun onBleEnabled() {
    }

    override fun onBleDisabled() {
    }

    override fun hideLoading() {
        super<MeasureView>.hideLoading()
    }

    override fun clearData() {
        super<MeasureView>.clearData()
    }

    override fun showNoNetwork() {
        super<MeasureView>.showNoNetwork()
    }

    override fun gotUnsteadyWeight(weight: Float, isStable: Boolean, unit: Int) {
        Log.e("PairTips", "gotUnsteadyWeight")

    }

    override fun onProgress(progress: Int) {
    }

    override fun onMeasureFinished() {
    }

    override fun showSaving() {
        super<ScanView>.showSaving()
    }

    override fun initView() {
        setContentView(R.layout.activity_pair_tips)
        titleBar = findViewById(R.id.titleBar)
        titleBar?.run {
            ImageLoader.loadResource(backBtn, R.drawable.icon_back_x)
            setOnLeftClickListener { finish() }
        }
        pairTipTv = findViewById(R.id.pair_tip_tv)
        pairTipIv = findViewById(R.id.pair_tip_Iv)
        tipsLayout = findViewById(R.id.tipsLl)

        val intentFilter = IntentFilter("broadcast_tip_finish")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(finishReceiver, intentFilter)
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // From API 33 the overload with an export flag is used. RECEIVER_EXPORTED lets the
        // system's Bluetooth state broadcast reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                bluetoothStateReceiver,
                filter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(bluetoothStateReceiver, filter)
        }
    }

    override fun initData() {
        intent.getBundleExtra("extra_model")?.let {
            // The bundle must carry a TorraVelDeviceModel under "extra_model"; the !! throws when
            // it is absent, and with no bundle at all the property stays unset and the read in the
            // check below throws.
            torraVelDeviceModel = it.getParcelable<TorraVelDeviceModel>("extra_model")!!
            // Bundle.getString returns null for a missing key, and calling toString on that null
            // gives the text "null", not an empty string.
            wifiName = it.getString("wifi_name").toString()
            wifiPassword = it.getString("wifi_psw").toString()
        }
        // This instance receives both callback roles, and its receivers stay registered until
        // onDestroy calls unregister.
        blePresenter = ScaleDataReceiver(this, this)
        blePresenter.setDispatchEnabled(true)
        blePresenter.registerReceivers()
        scanPresenter.resume()
        pulseAnimator.start()
        // WSP scales scan only after showNetworkInfo has saved the network info. All other scales
        // start scanning here.
        if (torraVelDeviceModel.isWSPScale) {
            wspHelper.loadNetworkInfo(torraVelDeviceModel)
        } else {
            scanPresenter.startScan()
        }
    }

    override fun lastReportData(): ReportBuilder? {
        return reportData
    }

    override fun obtainPresenter(): ScanPresenter {
        return scanPresenter
    }

    override fun interceptBack(): io.reactivex.Observable<Boolean> {
        return io.reactivex.Observable.just(false)
    }

    override fun onWifiConfigFinished() {

    }

    override fun showStepOnScaleTip() {
        // The only callback here that changes the tip text; the other measure callbacks leave the
        // screen as it is.
        pairTipTv.text = getString(R.string.weightunit_onbrightScale)

    }

    override fun onHistoryLoaded() {
    }

    override fun onUserChanged() {
    }

    override fun onScaleAwake() {
    }


    override fun onConnectState(state: Int) {
    }

    override fun showEmptyState() {
        super<MeasureView>.showEmptyState()
    }

    override fun handleIntent(intent: Intent) {
        super<ScanView>.handleIntent(intent)
    }

}
