package ble

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import bluetooth.BluetoothHelper
import broadcast.LocalBroadcaster

/**
 * The scale scan of a measuring screen (the context, which is also its BleView when it listens):
 * started under the screen's scan id, restarted on resume when auto scan is on, stopped on pause and
 * release. With Bluetooth off the screen is told (onBluetoothOff) instead of scanning. With a
 * timeout set, the scan restarts after it, or, with restarting off, stops and
 * "broadcast_scan_over_time" is sent.
 */
class ScanController(private val context: Context) {

    private val view: BleView? get() = context as? BleView
    private var scanId: String = context.javaClass.simpleName
    private var autoScan = true
    private var scanning = false
    private var restartOnTimeout = true
    private var timeoutMillis = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val timeoutTask = Runnable { onTimeout() }

    fun setAutoScan(autoScan: Boolean) {
        this.autoScan = autoScan
    }

    fun setAutoStart(autoStart: Boolean) = setAutoScan(autoStart)

    fun setScanId(scanId: String) {
        this.scanId = scanId
    }

    fun setRestartScanOnTimeout(restart: Boolean) {
        restartOnTimeout = restart
    }

    /** 0 means no timeout. */
    fun setScanTimeoutMillis(millis: Long) {
        timeoutMillis = millis
    }

    /** Starts scanning at once when auto scan is on; otherwise start/startScan starts it. */
    fun create() {
        if (autoScan) checkPermissionAndScan()
    }

    fun start() = checkPermissionAndScan()

    fun startScan() = checkPermissionAndScan()

    fun checkPermissionAndScan() {
        if (BluetoothHelper.getAdapter(context)?.isEnabled != true) {
            view?.onBluetoothOff()
            return
        }
        com.dravanex.qnble.scanner.ScanController.startScan(context, scanId, false)
        scanning = true
        handler.removeCallbacks(timeoutTask)
        if (timeoutMillis > 0) handler.postDelayed(timeoutTask, timeoutMillis)
        view?.onScanStarted()
    }

    fun stopScan() {
        handler.removeCallbacks(timeoutTask)
        if (!scanning) return
        com.dravanex.qnble.scanner.ScanController.stopScan(context, scanId)
        scanning = false
        view?.onScanFinished()
    }

    /** Restarts a running scan, so scales already seen in it are reported again. */
    fun clearScannedDevices() {
        if (!scanning) return
        com.dravanex.qnble.scanner.ScanController.stopScan(context, scanId)
        com.dravanex.qnble.scanner.ScanController.startScan(context, scanId, false)
    }

    fun pause() = stopScan()

    fun resume() {
        if (autoScan && !scanning) checkPermissionAndScan()
    }

    fun release() = stopScan()

    fun destroy() = release()

    private fun onTimeout() {
        if (restartOnTimeout) {
            com.dravanex.qnble.scanner.ScanController.stopScan(context, scanId)
            scanning = false
            checkPermissionAndScan()
            if (!scanning) view?.onScanFinished()
        } else {
            stopScan()
            LocalBroadcaster.getInstance(context).send(Intent("broadcast_scan_over_time"))
        }
    }
}
