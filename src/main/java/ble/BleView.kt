package ble

import com.tormenix.app.system.model.ble.ScanDevice

/**
 * Bluetooth events of a measuring screen: the adapter state, the scan and the scale connection.
 */
interface BleView {

    fun onBluetoothOff()

    /** Bluetooth is on and permitted; nothing more is needed by default. */
    fun onBleReady() {}

    fun onScanStarted()

    fun onDeviceFound(scanDevice: ScanDevice)

    fun onScanFinished()

    fun onConnecting()

    fun onConnected()

    fun onDisconnected()

    fun onConnectFailed()
}
