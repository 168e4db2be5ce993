/*
 * Builds a PermissionChecker for an Activity, or a Fragment's host Activity, inside runCatching,
 * so a construction failure or a detached Fragment yields false or a fallback Observable instead
 * of an exception. requestEach fills in a Permission's fields through two chained flatMaps and
 * re-emits that same instance.
 */
package permission

import android.app.Activity
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import permissionchecker.PermissionChecker

object PermissionRequester {
    fun isGranted(
        fragment: Fragment,
        permission: String,
    ): Boolean {
        val activity = fragment.activity
        return if (activity != null) {
            // Any exception while constructing the checker becomes null, which falls through to
            // false.
            runCatching {
                PermissionChecker(activity)
            }.getOrNull()?.isGranted(permission) ?: false
        } else {
            false
        }
    }

    fun isGranted(
        activity: Activity,
        permission: String,
    ): Boolean {
        return runCatching {
            PermissionChecker(activity)
        }.getOrNull()?.isGranted(permission) ?: false
    }

    fun requestEach(
        activity: Activity,
        permission: String,
    ): Observable<Permission> {
        return requestEach(activity, Permission(permission))
    }

    /**
     * 권한을 요청하고 승인 여부와 설명 표시 필요 여부를 [permission]에 기록한 뒤 그대로 내보냄.
     */
    fun requestEach(
        activity: Activity,
        permission: Permission,
    ): Observable<Permission> {
        val checker = runCatching {
            PermissionChecker(activity)
        }.getOrNull()
        // A null checker skips the whole chain and emits the permission unchanged.
        return checker?.request(permission.name)?.flatMap {
            permission.granted = it

            if (!it) {
                // When denied, this emits the negated rationale flag, which the next step negates
                // back; when granted, it emits true, so the rationale flag ends false. For
                // example, denied with show = true emits false, giving rationale = true.
                checker.shouldShowRequestPermissionRationale(activity, permission.name).map { show -> !show }
            } else {
                Observable.create { emitter ->
                    emitter.onNext(true)
                    emitter.onComplete()
                }
            }
        }?.flatMap {
            // Mutates the caller's Permission object, so the emitted value is the same instance
            // that was passed in.
            permission.shouldShowRequestPermissionRationale = !it

            Observable.create { emitter ->
                emitter.onNext(permission)
                emitter.onComplete()
            }
        } ?: Observable.just(permission)
    }

    fun request(
        fragment: Fragment,
        vararg permissions: String,
    ): Observable<Boolean> {
        val activity = fragment.activity
        return if (activity != null) {
            runCatching {
                PermissionChecker(activity)
            }.getOrNull()?.request(*permissions) ?: Observable.just(false)
        } else {
            Observable.just(false)
        }
    }

    fun request(
        activity: Activity,
        vararg permissions: String,
    ): Observable<Boolean> {
        return runCatching {
            PermissionChecker(activity)
        }.getOrNull()?.request(*permissions) ?: Observable.just(false)
    }
}
