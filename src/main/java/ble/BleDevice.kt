package ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter

/** This phone's own Bluetooth adapter, as reported in BLE detection logs. */
object BleDevice {

    /**
     * The adapter's MAC address, or "" when the phone has no Bluetooth or the address may not be
     * read (recent Android versions report a fixed placeholder instead of the real one).
     */
    @JvmStatic
    val macAddress: String
        @SuppressLint("MissingPermission", "HardwareIds")
        get() = try {
            BluetoothAdapter.getDefaultAdapter()?.address ?: ""
        } catch (e: SecurityException) {
            ""
        }
}
