/*
 * Listens for a local "action_new_version" broadcast and turns the attached view's sound toggle on
 * or off from a stored flag. It also checks the server for a newer version and uploads app info.
 * Call register(view) first: the broadcaster is created lazily from the view's context, and
 * checkVersion dereferences the view. A newer version opens an upgrade dialog only when its name
 * differs from the last one stored under "key_newer_version".
 */
package app.settings2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.ui.callback.SoundToggleView
import com.google.gson.Gson
import com.tormenix.app.R
import com.tormenix.app.base.SimpleObserver
import com.tormenix.app.domain.base.exception.BizErrorException
import com.tormenix.app.domain.base.exception.MyNetworkException
import com.tormenix.app.main.model.VersionData
import dialog.UpgradeDialog
import prefs.SpStore
import config.AppConfig
import app.settings.ThemeColorResolver
import activitystack.ActivityStackManager
import service.VersionService
import toast.ToastUtil
import broadcast.LocalBroadcaster

class VersionUpdateReceiver : BroadcastReceiver() {
    val spHelper by lazy { SpStore.getInstance() }

    /**
     * Lazy, so the first access fixes the context; it throws if no view is attached yet.
     */
    val broadcastHelper: LocalBroadcaster by lazy { LocalBroadcaster.getInstance(soundToggleView?.context!!) }

    private val versionService by lazy { VersionService() }

    private var soundToggleView: SoundToggleView? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent throws; other actions are ignored.
        if (intent!!.action == "action_new_version") {
            soundToggleView?.enableSound(spHelper.getBoolean("key_new_version", false, true))
        }
    }

    /** Attaches [view] and listens for the new-version broadcast; [unregister] undoes it. */
    fun register(view: SoundToggleView) {
        attachView(view)
        // Must follow attachView, because register() touches broadcastHelper, which needs the
        // view's context.
        register()
    }

    /** Checks this build (version name, package name, "android"); a dialog shows in the theme colour. */
    fun checkVersion() {
        val context = soundToggleView!!.context
        checkVersion(AppConfig.versionName, context.packageName, "android", null,
            ThemeColorResolver.statusBarColor(context))
    }

    fun unregister() {
        broadcastHelper.unregisterReceiver(this)
    }

    fun register() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_new_version")
        broadcastHelper.registerReceiver(this, intentFilter)
    }

    fun attachView(t: SoundToggleView) {
        soundToggleView = t
    }

    /**
     * Sends this app's version, app id, platform, language and device id to the server's app-info
     * endpoint; the reply is not used and a failure is only logged.
     */
    fun upload(version: String, appId: String, platform: String, language: String?, deviceId: String?) {
        io.reactivex.Observable.fromCallable {
            val params = network.RequestParams()
                .put("app_revision", version)
                .put("app_id", appId)
                .put("platform", platform)
                .put("language", language)
                .put("device_id", deviceId)
            // The JsonObject fallback stops a null reply from failing the callable; the result is
            // discarded anyway.
            network.ApiClient.getInstance().post(network.ApiConfig.baseUrl + api.ApiService.APP_INFO, params)
                ?: com.google.gson.JsonObject()
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ }, { e -> logging.AppLog.d("VersionUpdateReceiver", "app info upload failed: " + e.message) })
    }

    fun isVersionChanged(old: String, new: String): Boolean {
        // This is plain inequality, not ordering, so an older server name also counts as changed.
        return old != new
    }

    fun checkVersion(version: String, id: String, platform: String, logServiceUrl: String?, color: Int) {
        versionService.checkVersion(version, id, platform, logServiceUrl)
                .subscribe(object : SimpleObserver<VersionData>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (e is BizErrorException) {
                            // A business error is reported as "already latest" and a network error
                            // as bad network; other errors get only the base handling.
                            ToastUtil.showToast(soundToggleView?.context, soundToggleView?.context?.resources?.getString(R.string.version_is_latest))
                        } else if (e is MyNetworkException) {
                            ToastUtil.showToast(soundToggleView?.context, soundToggleView?.context?.getString(R.string.bad_network))
                        }
                    }

                    override fun onNext(versionData: VersionData) {
                        val gson = Gson()
                        // With nothing stored, the empty string parses to null and the fallback
                        // name "3.19.1" is used.
                        val data = gson.fromJson(spHelper.getString("key_newer_version", ""), VersionData::class.java)
                        val old = if (data != null) data.versionName else "3.19.1"

                        // Example: stored "3.20.0" and server "3.20.0" give no dialog even when
                        // hasNewVersion is true, while server "3.21.0" shows it. This class only
                        // reads the stored name and never writes it.
                        if (versionData.hasNewVersion && isVersionChanged(old, versionData.versionName)) {
                            // The dialog is attached to whichever activity is currently on top of
                            // the stack.
                            UpgradeDialog(ActivityStackManager.currentActivity(), versionData, color).show()
                        }
                    }
                })
    }
}
