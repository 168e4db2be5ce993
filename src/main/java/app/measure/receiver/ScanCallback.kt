package app.measure.receiver

import com.tormenix.app.system.model.ble.ScanDevice

/**
 * Events of a BLE scan for scales: scan state, devices found, and the system conditions that stop
 * a scan (Bluetooth, location, permission).
 */
interface ScanCallback {
    fun onScanStart()

    fun onScanStop()

    fun onScanFailed()

    fun onDeviceFound(scanDevice: ScanDevice)

    fun onBluetoothOff()

    fun onBluetoothOn()

    fun onLocationOff()

    fun onPermissionDenied()
}
