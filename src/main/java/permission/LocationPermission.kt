/*
 * Requests one runtime permission through PermissionChecker, throttles repeats per permission, and
 * on denial can show a dialog leading to the app's settings page. requestPermission first checks
 * the grant, treating coarse location as granted only when fine location is granted too, and then
 * requests both together. lastRequestTimes holds the last request time per permission name; a call
 * within 10 seconds of the previous one returns without requesting or invoking the callback. The
 * result reaches the callback on the main thread, and clearRecords resets the throttle.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils

import com.tormenix.app.R
import com.tormenix.app.base.BaseObserver

import permissionchecker.PermissionChecker

import dialog.MessageDialog

import io.reactivex.Observable

import io.reactivex.android.schedulers.AndroidSchedulers

import debug.DebugLog

import kotlin.math.abs

object LocationPermission {
    /**
     * Maps a permission string to System.currentTimeMillis() at its last request, shared by every
     * caller of this object.
     */
    private val lastRequestTimes = HashMap<String, Long>()

    @JvmStatic
    fun requestPermission(permission: String, context: Context?, warn: String?, callback: (Boolean) -> Unit) {

        // Any non-Activity or null context returns here without invoking the callback.
        if (context !is Activity) return

        // If the PermissionChecker constructor throws, this is null; isGranted is then null, and
        // the flow records a request time and ends in callback(false) through the elvis after
        // subscribe.
        val permissionChecker = kotlin.runCatching { PermissionChecker(context) }.getOrNull()
        var isGranted = permissionChecker?.isGranted(permission)

        // 处理蓝牙精确定位和模糊定位的特殊情况
        if (permission == Manifest.permission.ACCESS_COARSE_LOCATION) {
            // 请求模糊定位权限时,模糊定位和精确定位权限都已授予才认为已授权
            isGranted = (permissionChecker?.isGranted(permission) ?: false) &&
                    (permissionChecker?.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ?: false)
        }
        // Compared with true because isGranted is Boolean?, so null counts as not granted.
        if (isGranted == true) {
            // 已经授权,直接回调
            callback(true)
            return
        }
        // 检查是否在短时间内重复请求
        if (isRecentlyRequested(permission)) {
            DebugLog.print("刚才 已经申请过权限了")
            return
        }

        // 记录本次请求时间
        lastRequestTimes[permission] = System.currentTimeMillis()

        // 未授权,需要请求权限
        var observable: Observable<Boolean>? = permissionChecker?.request(permission)

        // 处理蓝牙精确定位和模糊定位的联合申请
        if (permission == Manifest.permission.ACCESS_COARSE_LOCATION) {
            // Replaces the single-permission observable built above, so coarse and fine location
            // are asked for together.
            observable = permissionChecker?.request(permission, Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // subscribe returns Unit, so the elvis only fires when there is no observable, that is
        // when permissionChecker is null.
        observable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : BaseObserver<Boolean>() {
            override fun onNext(granted: Boolean?) {
                // A null emission counts as denied.
                if (granted == true) {
                    callback(true)
                } else {
                    // 特殊处理蓝牙精确定位和模糊定位权限申请失败的情况
                    if (permission == Manifest.permission.ACCESS_COARSE_LOCATION ||
                        permission == Manifest.permission.ACCESS_FINE_LOCATION) {
                        DebugLog.print("申请蓝牙定位权限失败")
                    }
                    callback(false)
                    // The dialog comes after callback(false), and only when warn is non-null.
                    warn?.let { showSettingsDialog(context, warn) }
                }
            }
        }) ?: callback(false)
    }

    @JvmStatic
    fun isLocationDisabled(context: Context): Boolean {
        val locationProviders = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.LOCATION_PROVIDERS_ALLOWED
        )
        // A null or zero-length provider list counts as disabled.
        return TextUtils.isEmpty(locationProviders)
    }

    @JvmStatic
    private fun isRecentlyRequested(permission: String): Boolean {
        val lastTime = lastRequestTimes[permission] ?: return false
        // currentTime is only used in the log line; the comparison below reads the clock again.
        val currentTime = System.currentTimeMillis()
        DebugLog.print("上一次时间:"+lastTime +" 现在:"+currentTime+" 差值:"+(currentTime - lastTime))
        // With lastTime 1000, a call at 8000 gives 7000 < 10000 and counts as recent, while one at
        // 12000 gives 11000 and does not; abs makes a clock moved back by under 10 seconds count
        // as recent too.
        return abs(System.currentTimeMillis() - lastTime) < 10000
    }

    // 在需要的时候清除记录
    @JvmStatic
    fun clearRecords() {
        // After clearing, the next call for any permission requests again even within 10 seconds.
        lastRequestTimes.clear()
    }

    @JvmStatic
    fun showSettingsDialog(context: Context, warn: String) {
        // Non-cancelable, single button; pressing it opens the app details settings screen.
        MessageDialog.Builder()
            .setMessage(warn)
            .setButtons(context.resources.getString(R.string.sure)).setCancelable(false)
            .setContext(context).setListener { which -> openAppSettings(context, which) }
            .build()
            .show()
    }

    private fun openAppSettings(context: Context, which: Int) {
        // The package: URI makes the settings screen open on this app's own details page.
        val uri = Uri.parse("package:${context.packageName}")
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
    }
}
