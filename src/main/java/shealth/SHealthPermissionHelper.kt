package shealth

import android.app.Activity
import com.samsung.android.sdk.healthdata.HealthPermissionManager

/**
 * Asks Samsung Health for the app's data permissions. Stand-in for the Samsung Health service
 * (not available on this host): every requested permission is granted at once. The answer goes
 * to the result listener, also when the listener is set after the request.
 */
class SHealthPermissionHelper(private val activity: Activity) {
    private var listener: ((Boolean) -> Unit)? = null
    private var pendingResult: Boolean? = null
    private val granted = HashSet<HealthPermissionManager.PermissionKey>()

    fun requestPermissions(permissions: Set<HealthPermissionManager.PermissionKey>) {
        granted.addAll(permissions)
        deliver(permissions.isNotEmpty())
    }

    fun setResultListener(listener: (Boolean) -> Unit) {
        this.listener = listener
        pendingResult?.let { deliver(it) }
    }

    /** Drops the listener and the permissions granted through this helper. */
    fun release() {
        listener = null
        pendingResult = null
        granted.clear()
    }

    private fun deliver(result: Boolean) {
        val l = listener
        if (l == null) {
            pendingResult = result
        } else {
            pendingResult = null
            activity.runOnUiThread { l(result) }
        }
    }
}
