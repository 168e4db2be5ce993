package app.measure.receiver

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import broadcast.LocalBroadcaster
import com.dravanex.qnble.scanner.ScanController as BleScanner

/**
 * One screen's Bluetooth scale scan (run by the BLE scanner under [scanId]), with a timeout: after
 * the timeout the scan restarts, or, with restarting off, stops and "broadcast_scan_over_time" is
 * sent. Pausing stops a running scan and resuming starts it again.
 */
class ScanController(private val context: Context) {

    private var autoStart = true
    private var scanId = ""
    private var restartOnTimeout = true
    private var timeoutMillis = 0L

    private var scanning = false
    private var paused = false
    private val handler = Handler(Looper.getMainLooper())
    private val timeoutTask = Runnable { onTimeout() }

    fun setAutoStart(autoStart: Boolean) {
        this.autoStart = autoStart
    }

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

    /** Starts scanning at once when auto start is on; otherwise startScan starts it. */
    fun create() {
        if (autoStart) startScan()
    }

    fun startScan() {
        scanning = true
        paused = false
        BleScanner.startScan(context, scanId, false)
        handler.removeCallbacks(timeoutTask)
        if (timeoutMillis > 0) handler.postDelayed(timeoutTask, timeoutMillis)
    }

    fun stopScan() {
        scanning = false
        handler.removeCallbacks(timeoutTask)
        BleScanner.stopScan(context, scanId)
    }

    fun pause() {
        if (scanning) {
            stopScan()
            paused = true
        }
    }

    fun resume() {
        if (paused) startScan()
    }

    fun destroy() {
        paused = false
        if (scanning) stopScan()
        handler.removeCallbacks(timeoutTask)
    }

    private fun onTimeout() {
        if (restartOnTimeout) {
            BleScanner.stopScan(context, scanId)
            startScan()
        } else {
            stopScan()
            LocalBroadcaster.getInstance(context).send(Intent("broadcast_scan_over_time"))
        }
    }
}
