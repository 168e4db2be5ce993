/*
 * Checks and requests the Bluetooth runtime permissions for an Activity or a Fragment, choosing
 * one of two permission sets by LocationUtils.isBlePermissionRequired. When that check is true the
 * set is BLUETOOTH_SCAN, BLUETOOTH_CONNECT and BLUETOOTH_ADVERTISE. Otherwise it is BLUETOOTH,
 * BLUETOOTH_ADMIN and both location permissions. The has- functions join PermissionUtils.isGranted
 * calls with &&, so they stop at the first missing permission, and the request- functions pass the
 * same set to PermissionUtils.requestPermissions and return its AsyncResult. isBluetoothReady uses
 * the same branch to pick which service state to check.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

import async.AsyncResult

import location.LocationUtils

/**
 * The functions are member extensions of this object, so callers bring them into scope with an
 * import of the member or inside a with(BluetoothPermissionHelper) block.
 */
object BluetoothPermissionHelper {
    /**
     * Takes the branch from baseContext; each set must list the same permissions as
     * requestBluetoothPermissions, or a granted request could still leave this returning false.
     */
    fun Activity.hasBluetoothPermissions(): Boolean {
        return if (LocationUtils.isBlePermissionRequired(baseContext)) {
            PermissionUtils.isGranted(this, Manifest.permission.BLUETOOTH_SCAN)
                    && PermissionUtils.isGranted(this, Manifest.permission.BLUETOOTH_CONNECT)
                    && PermissionUtils.isGranted(this, Manifest.permission.BLUETOOTH_ADVERTISE)
        } else {
            PermissionUtils.isGranted(this, Manifest.permission.BLUETOOTH)
                    && PermissionUtils.isGranted(this, Manifest.permission.BLUETOOTH_ADMIN)
                    && PermissionUtils.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    && PermissionUtils.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    fun Fragment.hasBluetoothPermissions(): Boolean {
        // Passes the Fragment's context, which is null while the Fragment is not attached, so the
        // chosen branch then rests on how isBlePermissionRequired treats null.
        return if (LocationUtils.isBlePermissionRequired(context)) {
            PermissionUtils.isGranted(this, Manifest.permission.BLUETOOTH_SCAN)
                    && PermissionUtils.isGranted(this, Manifest.permission.BLUETOOTH_CONNECT)
                    && PermissionUtils.isGranted(this, Manifest.permission.BLUETOOTH_ADVERTISE)
        } else {
            PermissionUtils.isGranted(this, Manifest.permission.BLUETOOTH)
                    && PermissionUtils.isGranted(this, Manifest.permission.BLUETOOTH_ADMIN)
                    && PermissionUtils.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    && PermissionUtils.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Requests the whole set in one call; the AsyncResult carries the Boolean that PermissionUtils
     * produces for the group.
     */
    fun Activity.requestBluetoothPermissions(): AsyncResult<Boolean> {
        return if (LocationUtils.isBlePermissionRequired(baseContext)) {
            PermissionUtils.requestPermissions(
                this,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE
            )
        } else {
            PermissionUtils.requestPermissions(
                this,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    fun Fragment.requestBluetoothPermissions(): AsyncResult<Boolean> {
        return if (LocationUtils.isBlePermissionRequired(context)) {
            PermissionUtils.requestPermissions(
                this,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE
            )
        } else {
            PermissionUtils.requestPermissions(
                this,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    /**
     * On the first branch only Bluetooth being enabled is checked, and on the second only location
     * services; neither branch checks both.
     */
    fun isBluetoothReady(context: Context): Boolean {
        return if (LocationUtils.isBlePermissionRequired(context)) {
            PermissionHelper.isBluetoothEnabled(context)
        } else {
            LocationUtils.isLocationEnabled(context)
        }
    }
}
