package bluetooth

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.tormenix.app.R

/** Dialogs about the phone's Bluetooth. */
object DialogFactory {
    /**
     * "Bluetooth is off" with an OK that turns it on (directly below Android 12, through the
     * system request from 12 on). Null when the phone has no Bluetooth at all.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun createBluetoothDialog(activity: Activity, cancelable: Boolean): Dialog? {
        val manager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        val adapter: BluetoothAdapter = manager?.adapter ?: return null
        return AlertDialog.Builder(activity)
            .setMessage(R.string.BLEPoweredOff)
            .setCancelable(cancelable)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.sure) { _, _ ->
                if (Build.VERSION.SDK_INT < 31) {
                    @Suppress("DEPRECATION")
                    adapter.enable()
                } else {
                    activity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                }
            }
            .create()
    }
}
