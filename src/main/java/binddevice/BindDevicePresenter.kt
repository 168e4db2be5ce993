/*
 * Runs the scan-and-bind flow for one screen. initScan registers a local receiver for
 * "action_device_appear" and may start scanning. Each newly seen scale is looked up and shown
 * through the view, while a main-thread tick counts the scan. bindDevice stops scanning and saves
 * the chosen scale. destroy must run to unregister the receiver.
 */
package binddevice

import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravanex.qnble.scanner.ScanController
import com.dravanex.qnble.scanner.ScanResult
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.model.TorraVelDeviceModel
import com.tormenix.app.system.model.ble.ScanDevice
import devicemanager.TorraVelDeviceManager
import prefs.SpStore
import io.reactivex.disposables.Disposable

/**
 * Finds scales nearby and binds the one the user taps to the account. Each scale seen during a
 * scan is reported once; the scan reports its progress every second and, after
 * [SCAN_SECONDS] without a bind, either starts again (when restarting on timeout) or broadcasts
 * "broadcast_scan_over_time".
 */
class BindDevicePresenter(view: BindDeviceView) : BasePresenter<BindDeviceView>(view) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * MACs already seen in the current scan; startScan clears this set, so a restarted scan
     * reports each scale again.
     */
    private val found = HashSet<String>()
    private var scanId = "bind_device_scan"
    private var autoScan = false
    private var restartOnTimeout = false
    private var scanning = false
    private var seconds = 0
    private var binding: Disposable? = null
    private var receiverRegistered = false

    private val deviceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts that arrive after a stop or before a start are ignored.
            if (!scanning) return
            val result = intent.getParcelableExtra<ScanResult>("extra_device_appear") ?: return
            val mac = result.address ?: return
            // add returns false for a MAC already in found, so each scale is looked up once per
            // scan.
            if (!found.add(mac)) return
            val scanDevice = ScanDevice().apply {
                this.mac = mac
                scaleName = result.bluetoothName ?: ""
                device = result.device
                rssi = result.rssi
                scanResult = result
            }
            // The model comes from the server (devices/get_model.json); a disabled model is not shown.
            TorraVelDeviceManager().fetchDeviceInfo(scanDevice.scaleName, scanDevice.internalModel).subscribe({ info ->
                scanDevice.deviceInfo = info
                // Scanning is checked again because the lookup can finish after the scan stopped.
                // If the lookup fails, the MAC leaves found, so a later sighting of that scale is
                // tried again.
                if (scanning && info.enableFlag == 1) view.onDeviceFound(scanDevice)
            }, { found.remove(mac) })
        }
    }

    private val tick = object : Runnable {
        override fun run() {
            if (!scanning) return
            seconds++
            view.onScanProgress(seconds)
            // With SCAN_SECONDS 30, ticks 1 to 29 repost themselves, and the 30th tick reaches the
            // timeout branches about 30 seconds after startScan.
            if (seconds < SCAN_SECONDS) {
                handler.postDelayed(this, 1000)
            } else if (restartOnTimeout) {
                // stopScan then startScan resets seconds and found and starts a fresh tick chain;
                // if Bluetooth is off by then, the off dialog shows instead.
                stopScan()
                startScan()
            } else {
                stopScan()
                LocalBroadcastManager.getInstance(view.context).sendBroadcast(Intent("broadcast_scan_over_time"))
            }
        }
    }

    fun setScanId(id: String) {
        scanId = id
    }

    fun setAutoScan(auto: Boolean) {
        autoScan = auto
    }

    fun setRestartScanOnTimeout(restart: Boolean) {
        restartOnTimeout = restart
    }

    /** Starts listening for scan results, and scanning when auto scan is on. */
    fun initScan() {
        if (!receiverRegistered) {
            LocalBroadcastManager.getInstance(view.context)
                .registerReceiver(deviceReceiver, IntentFilter("action_device_appear"))
            receiverRegistered = true
        }
        if (autoScan) startScan()
    }

    fun startScan() {
        val manager = view.context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        if (manager?.adapter?.isEnabled != true) {
            view.showBleOffDialog()
            return
        }
        found.clear()
        seconds = 0
        scanning = true
        ScanController.startScan(view.context, scanId, true)
        // Removing any queued tick first keeps only one tick chain, even when startScan is called
        // during a scan.
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000)
    }

    fun stopScan() {
        // The tick is cancelled before the scanning check, so no tick stays queued; ScanController
        // is told only when a scan was running.
        handler.removeCallbacks(tick)
        if (!scanning) return
        scanning = false
        ScanController.stopScan(view.context, scanId)
    }

    /** Binds the scale to the account, then returns to the main screen. */
    fun bindDevice(device: ScanDevice) {
        stopScan()
        // A save still pending is disposed, so only the latest bind can reach the home screen.
        binding?.dispose()
        val model = TorraVelDeviceModel().apply {
            mac = device.mac
            scaleName = device.scaleName
            internalModel = device.internalModel
            scaleType = device.scaleType
            deviceInfo = device.deviceInfo
        }
        // Stored locally and bound to the account on the server (devices/bind_device.json).
        binding = TorraVelDeviceManager().saveDevice(model)
            .subscribe({}, {
                // A failed save resumes scanning only when auto scan is on.
                if (autoScan) startScan()
            }, {
                // On completion, the bound scale's MAC becomes the stored current device before
                // the view is told and sent home.
                SpStore.getInstance().edit().putString("current_device", model.mac).apply()
                view.onDeviceConnected()
                view.goHome()
            })
    }

    fun destroy() {
        stopScan()
        binding?.dispose()
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(view.context).unregisterReceiver(deviceReceiver)
            receiverRegistered = false
        }
    }

    override fun onDestroy() = destroy()

    private companion object {
        const val SCAN_SECONDS = 30
    }
}
