package permission

import android.app.Activity
import io.reactivex.Observable

/** Asks for one runtime permission and emits the answer as a PermissionResult. */
class PermissionRequest {
    companion object {
        fun request(activity: Activity, permission: String): Observable<PermissionResult> =
            PermissionRequester.request(activity, permission).map { PermissionResult(permission, it) }
    }
}
