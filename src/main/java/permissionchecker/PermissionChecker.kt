package permissionchecker

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Runtime permissions of one screen: whether they are granted, and asking the user for them
 * through a view-less fragment added to the screen. Screens that are no FragmentActivity cannot
 * ask, so their requests answer with the current state.
 */
class PermissionChecker(private val activity: Activity) {

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks for the permissions not yet granted; emits once, true when all of them are granted. */
    fun request(vararg permissions: String): Observable<Boolean> {
        val missing = permissions.filterNot(::isGranted).toTypedArray()
        if (missing.isEmpty()) return Observable.just(true)
        val host = activity as? FragmentActivity ?: return Observable.just(false)
        return Observable.create<Boolean> { emitter ->
            RequestFragment.of(host).ask(missing) { granted ->
                emitter.onNext(granted)
                emitter.onComplete()
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /** Emits whether the system would show a reason for any of the permissions before asking. */
    fun shouldShowRequestPermissionRationale(activity: Activity, vararg permissions: String): Observable<Boolean> =
        Observable.just(permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })

    /** The view-less fragment that receives the answers of the permission dialog. */
    class RequestFragment : Fragment() {
        private var callback: ((Boolean) -> Unit)? = null

        fun ask(permissions: Array<String>, callback: (Boolean) -> Unit) {
            this.callback = callback
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            callback?.invoke(granted)
            callback = null
        }

        companion object {
            private const val TAG = "permission_checker"
            private const val REQUEST_CODE = 42

            fun of(activity: FragmentActivity): RequestFragment {
                val manager = activity.supportFragmentManager
                (manager.findFragmentByTag(TAG) as? RequestFragment)?.let { return it }
                val fragment = RequestFragment()
                manager.beginTransaction().add(fragment, TAG).commitNow()
                return fragment
            }
        }
    }
}
