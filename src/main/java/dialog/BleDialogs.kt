package dialog

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import com.tormenix.app.R

/** Dialogs about the phone's Bluetooth. */
object BleDialogs {
    /**
     * "Bluetooth is off" with one button that turns it on (directly below Android 12, through
     * the system request there and above); null when the phone has no Bluetooth.
     */
    @JvmStatic
    fun createOpenBleDialog(activity: Activity): CommonDialog? {
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return null
        return CommonDialog.DialogBuilder()
            .setTitle(R.string.BLEPoweredOff)
            .setPositiveText(R.string.sure)
            .setContext(activity)
            .setPositiveListener {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    @Suppress("DEPRECATION")
                    adapter.enable()
                } else {
                    activity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                }
            }
            .create()
    }
}
