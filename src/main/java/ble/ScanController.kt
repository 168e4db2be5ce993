package ble

import android.content.Context
import bluetooth.BluetoothHelper

/**
 * The scale scan of a measuring screen (the context, which is also its BleView): started under the
 * screen's scan id, restarted on resume when auto scan is on, stopped on pause and release. With
 * Bluetooth off the screen is told (onBluetoothOff) instead of scanning.
 */
class ScanController(private val context: Context) {

    private val view: BleView? get() = context as? BleView
    private var scanId: String = context.javaClass.simpleName
    private var autoScan = true
    private var scanning = false

    fun setAutoScan(autoScan: Boolean) {
        this.autoScan = autoScan
    }

    fun setScanId(scanId: String) {
        this.scanId = scanId
    }

    fun start() = checkPermissionAndScan()

    fun checkPermissionAndScan() {
        if (BluetoothHelper.getAdapter(context)?.isEnabled != true) {
            view?.onBluetoothOff()
            return
        }
        com.dravanex.qnble.scanner.ScanController.startScan(context, scanId, false)
        scanning = true
        view?.onScanStarted()
    }

    fun stopScan() {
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
}
