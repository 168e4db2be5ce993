package app.measure.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.callback.MeasureView
import app.ui.callback.ScaleCallback
import com.dravanex.qnble.scanner.ScanController
import com.dravanex.qnble.scanner.ScanResult
import com.dravanex.scale.measure.ble.EvsaNoService
import com.dravanex.scale.model.BleScale
import com.dravanex.scale.model.ScaleMeasuredBean
import com.tormenix.app.R
import com.tormenix.app.measure.model.MeasuredDataModel
import com.tormenix.app.system.model.ble.ScanDevice
import blepair.ScanView
import devicemanager.TorraVelDeviceManager
import app.account.UserManager
import settings.UnitSettings

/**
 * Connects a measuring screen to the scale: starts and stops the scale search, connects to a
 * found scale, and turns the BLE layer's broadcasts (scan, connection state, live and final
 * weight, Bluetooth on/off) into calls on the screen, which hears them as a [ScaleCallback],
 * a [ScanCallback] and/or a [ScanView] (the Wi-Fi pairing tips); a screen without the scale callbacks
 * (the baby weighing) gets the live weight and the finished weighing as its [MeasureView]. Nothing
 * reaches the screen while dispatch is off or paused.
 */
class ScaleDataReceiver(private val context: Context, private val view: MeasureView) {

    private val scaleCallback: ScaleCallback? get() = view as? ScaleCallback
    private val scanCallback: ScanCallback? get() = view as? ScanCallback
    private val scanView: ScanView? get() = view as? ScanView

    private var dispatchEnabled = true
    private var paused = false
    private var pendingConnect = false
    private var registered = false

    private val bleReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            if (intent == null) return
            if (intent.action == ACTION_CONNECT_TIMEOUT || (intent.action == ACTION_CONNECTION_STATE &&
                    intent.getIntExtra(EXTRA_CONNECTION_STATE, -1).let { it == 0 || it == 1 })) pendingConnect = false
            if (!dispatchEnabled || paused) return
            when (intent.action) {
                ACTION_SCAN_START -> scanCallback?.onScanStart()
                ACTION_SCAN_STOP -> scanCallback?.onScanStop()
                ACTION_SCAN_FAIL -> scanCallback?.onScanFailed()
                ACTION_DEVICE_APPEAR -> intent.getParcelableExtra<ScanResult>(EXTRA_DEVICE_APPEAR)?.let {
                    scanCallback?.onDeviceFound(toScanDevice(it))
                    scanView?.onDeviceFound(toScanDevice(it))
                }
                ACTION_CONNECTION_STATE -> when (intent.getIntExtra(EXTRA_CONNECTION_STATE, -1)) {
                    2 -> scaleCallback?.onConnecting()
                    1 -> {
                        pendingConnect = false
                        scaleCallback?.onConnected()
                        scanView?.onConnected()
                    }
                    0 -> {
                        pendingConnect = false
                        scaleCallback?.onDisconnected()
                        scanView?.onDisconnected()
                    }
                    // a WSP scale read its feature set: it takes its Wi-Fi settings now
                    5 -> view.showMessage(context.getString(R.string.connection_successful))
                }
                ACTION_CONNECT_TIMEOUT -> {
                    pendingConnect = false
                    scaleCallback?.onTimeoutRestart()
                }
                ACTION_REAL_TIME_WEIGHT -> {
                    val weight = intent.getDoubleExtra(EXTRA_WEIGHT, 0.0).toFloat()
                    if (weight <= 0f) scaleCallback?.onEmpty()
                    else scaleCallback?.onWeightChanged(weight, false, UnitSettings.weightUnit()) ?: view.onWeightChanged(weight, false, 0)
                }
                ACTION_REAL_TIME_DATA -> {
                    val data = intent.getParcelableExtra<ScaleMeasuredBean>(EXTRA_MEASURED_DATA) ?: return
                    val weight = data.bleScaleData.weight.toFloat()
                    scaleCallback?.onWeightChanged(weight, true, UnitSettings.weightUnit()) ?: view.onWeightChanged(weight, true, 0)
                    scaleCallback?.onMeasureFinished()
                    if (scaleCallback == null) view.showLatestData(MeasuredDataModel(userId = UserManager.currentUser()?.serverId ?: 0,
                        weight = weight, timeStamp = data.bleScaleData.measureTime.time))
                }
            }
        }
    }

    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            if (intent?.action != BluetoothAdapter.ACTION_STATE_CHANGED || !dispatchEnabled || paused) return
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.STATE_OFF -> scanCallback?.onBluetoothOff()
                BluetoothAdapter.STATE_ON -> scanCallback?.onBluetoothOn()
            }
        }
    }

    /** Starts listening to the BLE layer and to Bluetooth being switched on or off. */
    fun registerReceivers() {
        if (registered) return
        val filter = IntentFilter().apply {
            addAction(ACTION_SCAN_START)
            addAction(ACTION_SCAN_STOP)
            addAction(ACTION_SCAN_FAIL)
            addAction(ACTION_DEVICE_APPEAR)
            addAction(ACTION_CONNECTION_STATE)
            addAction(ACTION_CONNECT_TIMEOUT)
            addAction(ACTION_REAL_TIME_WEIGHT)
            addAction(ACTION_REAL_TIME_DATA)
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(bleReceiver, filter)
        val btFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(bluetoothReceiver, btFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(bluetoothReceiver, btFilter)
        }
        registered = true
    }

    /** Stops listening; safe to call when not registered. */
    fun unregister() {
        if (!registered) return
        LocalBroadcastManager.getInstance(context).unregisterReceiver(bleReceiver)
        try {
            context.unregisterReceiver(bluetoothReceiver)
        } catch (ignored: IllegalArgumentException) {
        }
        registered = false
    }

    /** The screen's context (the receiver's error callbacks show their messages there). */
    fun getContext(): Context = context

    /** Turns passing events on to the screen on or off. */
    fun setDispatchEnabled(enabled: Boolean) {
        dispatchEnabled = enabled
    }

    /** Holds events back (e.g. while a dialog is shown) until [resume]. */
    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    /** Starts searching for scales (and listening, if not yet). */
    fun startService() {
        registerReceivers()
        ScanController.startScan(context, SCAN_ID, false)
    }

    /** Stops searching, drops any scale connection and stops listening (startService's receivers). */
    fun stopService() {
        ScanController.stopScan(context, SCAN_ID)
        EvsaNoService.disconnect(context)
        pendingConnect = false
        unregister()
    }

    /**
     * Connects to [scanDevice] for the signed-in user. False when there is no user or a connect
     * is already under way; the outcome comes later as onConnected / onDisconnected.
     */
    fun connectScale(scanDevice: ScanDevice): Boolean {
        if (pendingConnect) return false
        val user = UserManager.currentUser() ?: return false
        val scale = BleScale().apply {
            setMac(scanDevice.mac)
            setModelId(scanDevice.internalModel)
            setScaleCategory(if (isBoundWspScale(scanDevice.mac)) WSP_CATEGORY else scanDevice.scaleCategory)
            set18888Screen(scanDevice.is18888Screen)
        }
        pendingConnect = true
        EvsaNoService.startConnect(context, scale, user.toBleUser())
        return true
    }

    /** A scale bound to the account whose model is a WSP (Bluetooth + Wi-Fi) one. */
    private fun isBoundWspScale(mac: String): Boolean = TorraVelDeviceManager().getDeviceByMac(mac)?.isWSPScale == true

    /** True from a connect request until the scale connects, disconnects or times out. */
    fun isPendingConnect(): Boolean = pendingConnect

    private fun toScanDevice(result: ScanResult): ScanDevice = ScanDevice().apply {
        mac = result.address ?: ""
        scaleName = result.bluetoothName ?: ""
        rssi = result.rssi
        device = result.device
        scanResult = result
    }

    private companion object {
        const val SCAN_ID = "scale_data_receiver"
        /** The Bluetooth scale category of WSP scales (ScanDevice.isWSPScale). */
        const val WSP_CATEGORY = 0x83
        const val ACTION_SCAN_START = "action_start_scan"
        const val ACTION_SCAN_STOP = "action_stop_scan"
        const val ACTION_SCAN_FAIL = "action_scan_fail"
        const val ACTION_DEVICE_APPEAR = "action_device_appear"
        const val EXTRA_DEVICE_APPEAR = "extra_device_appear"
        const val ACTION_CONNECTION_STATE = "com.dravanex.ble.BROADCAST_CONNECTION_STATE"
        const val EXTRA_CONNECTION_STATE = "com.dravanex.ble.EXTRA_CONNECTION_STATE"
        const val ACTION_CONNECT_TIMEOUT = "com.dravanex.ble.BROADCAST_CONNECT_OUTTIME"
        const val ACTION_REAL_TIME_WEIGHT = "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT"
        const val EXTRA_WEIGHT = "com.dravanex.scale.constant.EXTRA_WEIGHT"
        const val ACTION_REAL_TIME_DATA = "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA"
        const val EXTRA_MEASURED_DATA = "com.dravanex.scale.constant.EXTRA_MEASURED_DATA"
    }
}
