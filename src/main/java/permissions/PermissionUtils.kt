package permissions

import android.app.Activity
import permission.PermissionRequester
import result.PermissionResult

/** Check-and-ask helpers for screens that take a permission result as a PermissionResult. */
object PermissionUtils {
    @JvmStatic
    fun hasPermission(activity: Activity, permission: String): Boolean =
        PermissionRequester.isGranted(activity, permission)

    /** Emits once whether every permission asked for was granted. */
    @JvmStatic
    fun requestPermissions(activity: Activity, vararg permissions: String): PermissionResult<Boolean?> =
        PermissionResult(PermissionRequester.request(activity, *permissions).map<Boolean?> { it })
}
