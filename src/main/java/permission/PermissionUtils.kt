package permission

import android.app.Activity
import androidx.fragment.app.Fragment
import async.AsyncResult

/**
 * Permission checks and requests on PermissionRequester. Requests of several permissions emit
 * once whether all were granted; requestPermission emits the answer for one permission.
 */
object PermissionUtils {
    @JvmStatic
    fun isGranted(activity: Activity, permission: String): Boolean = PermissionRequester.isGranted(activity, permission)

    @JvmStatic
    fun isGranted(fragment: Fragment, permission: String): Boolean = PermissionRequester.isGranted(fragment, permission)

    @JvmStatic
    fun hasPermission(activity: Activity, permission: String): Boolean = isGranted(activity, permission)

    @JvmStatic
    fun requestPermissions(activity: Activity, vararg permissions: String): AsyncResult<Boolean> =
        AsyncResult.from(PermissionRequester.request(activity, *permissions))

    @JvmStatic
    fun requestPermissions(fragment: Fragment, vararg permissions: String): AsyncResult<Boolean> =
        AsyncResult.from(PermissionRequester.request(fragment, *permissions))

    @JvmStatic
    fun requestPermission(activity: Activity, permission: String): AsyncResult<PermissionResult> =
        AsyncResult.from(PermissionRequester.request(activity, permission).map { PermissionResult(permission, it) })

    /** The same check and request under the names the photo pickers use. */
    object Helper {
        @JvmStatic
        fun isGranted(activity: Activity, permission: String): Boolean = PermissionUtils.isGranted(activity, permission)

        @JvmStatic
        fun request(activity: Activity, vararg permissions: String): AsyncResult<Boolean> =
            requestPermissions(activity, *permissions)
    }
}
