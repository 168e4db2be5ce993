/*
 * Builds a confirm dialog saying Bluetooth is off, whose button asks the adapter to turn Bluetooth
 * on. With no adapter it shows a toast and returns null, and a call within 200 ms of the stored
 * lastClickTime also returns null; the singleton keeps that time for every caller.
 */
package ble

import android.bluetooth.BluetoothAdapter
import android.content.Context
import com.tormenix.app.R
import dialog.CommonDialog
import toast.ToastUtils
import location.LocationUtils
import logging.LogUtils

object BleDialogHelper {

    private var lastClickTime = 0L

    fun buildBleCloseDialog(context: Context, isBomScale: Boolean = false): CommonDialog? {
        val adapter = LocationUtils.getBluetoothAdapter(context)
        if (adapter == null) {
            ToastUtils.showToast(context, R.string.current_device_not_support_bluetooth)
            return null
        }
        LogUtils.d("KotlinFragment", "buildBleCloseDialog----1")
        // Ignore calls that come within 200 ms of the last recorded one
        if (System.currentTimeMillis() - lastClickTime <= 200) return null
        LogUtils.d("KotlinFragment", "buildBleCloseDialog----2")
        // Only calls with isBomScale set store the time, so other calls never start the 200 ms
        // window.
        if (isBomScale) lastClickTime = System.currentTimeMillis()
        return CommonDialog.DialogBuilder()
            .setTitle(R.string.BLEPoweredOff)
            .setPositiveText(R.string.sure)
            .setContext(context)
            .setOnClick {
                enableBluetooth(adapter, it)
            }
            .build()
    }

    private fun enableBluetooth(adapter: BluetoothAdapter, @Suppress("UNUSED_PARAMETER") pos: Int) {
        adapter.enable()
    }
}
