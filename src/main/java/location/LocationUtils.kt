package location

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Location and Bluetooth permission state for scanning scales. From Android 12 (API 31) BLE
 * scanning needs the Bluetooth permissions instead of location; before that the location service
 * must be on.
 */
object LocationUtils {

    /** True where the Bluetooth scan/connect permissions apply instead of location. */
    @JvmStatic
    fun isBlePermissionRequired(context: Context?): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /** True when the GPS or the network location provider is on. */
    @JvmStatic
    fun isLocationEnabled(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    @JvmStatic
    fun isLocationServiceEnabled(context: Context?): Boolean = isLocationEnabled(context)

    /** The device's Bluetooth adapter, null when it has none. */
    @JvmStatic
    fun getBluetoothAdapter(context: Context): BluetoothAdapter? = bluetooth.BluetoothHelper.getAdapter(context)

    @JvmStatic
    fun hasBluetoothConnectPermission(context: Context?): Boolean {
        if (context == null) return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) ==
            PackageManager.PERMISSION_GRANTED
    }
}
