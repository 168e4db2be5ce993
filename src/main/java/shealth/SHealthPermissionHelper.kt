package shealth

import android.app.Activity
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager

/**
 * Asks Samsung Health for the app's data permissions: connects to the health store, asks for the
 * permissions not yet granted, and hands one answer (all granted or not) to the result listener,
 * also when the listener is set after the request.
 */
class SHealthPermissionHelper(private val activity: Activity) {
    private var listener: ((Boolean) -> Unit)? = null
    private var pendingResult: Boolean? = null
    private var store: HealthDataStore? = null

    fun requestPermissions(permissions: Set<HealthPermissionManager.PermissionKey>) {
        val keptListener = listener
        release()
        listener = keptListener
        val connection = HealthDataStore(activity, object : HealthDataStore.ConnectionListener {
            override fun onConnected() {
                val manager = HealthPermissionManager(store)
                if (!manager.isPermissionAcquired(permissions).containsValue(false)) {
                    deliver(true)
                } else {
                    manager.requestPermissions(permissions, activity)
                        .setResultListener { result -> deliver(!result.resultMap.containsValue(false)) }
                }
            }

            override fun onConnectionFailed(error: HealthConnectionErrorResult) = deliver(false)

            override fun onDisconnected() {}
        })
        store = connection
        connection.connectService()
    }

    fun setResultListener(listener: (Boolean) -> Unit) {
        this.listener = listener
        pendingResult?.let { deliver(it) }
    }

    /** Drops the listener and the connection to the store. */
    fun release() {
        listener = null
        pendingResult = null
        store?.disconnectService()
        store = null
    }

    private fun deliver(result: Boolean) {
        val l = listener
        if (l == null) {
            pendingResult = result
        } else {
            pendingResult = null
            l(result)
        }
    }
}
