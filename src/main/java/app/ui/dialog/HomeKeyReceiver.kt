package app.ui.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.tormenix.app.system.view.activity.DeviceLockActivity
import prefs.SpStore

/**
 * The device lock: listens for the home and recent-apps keys, and when the app comes back after
 * one of them while the lock is on (LockPrefs' "lock_flag" with a "lock_pwd"), shows
 * DeviceLockActivity. Registered on construction with the given context's application context.
 */
class HomeKeyReceiver(context: Context) : BroadcastReceiver() {
    // Lazy: screens build this in a field initializer, before their base context is attached.
    private val appContext: Context by lazy { context.applicationContext ?: context }
    private var registered = false

    /** Set when the app left the foreground through the home or recent-apps key. */
    var pendingLock = false
        private set

    init {
        register()
    }

    private fun register() {
        if (registered) return
        try {
            appContext.registerReceiver(this, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            registered = true
        } catch (e: RuntimeException) {
            registered = false
        }
    }

    /** A device password was just set: listen for leaving the app again. */
    fun onLockEnabled() {
        register()
    }

    /** The device password was turned off: nothing is locked any more. */
    fun onLockDisabled() {
        unregister()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val reason = intent?.getStringExtra("reason")
        if (reason == "homekey" || reason == "recentapps") {
            pendingLock = true
        }
    }

    private fun lockEnabled(): Boolean {
        val store = SpStore.getInstance()
        return store.getBoolean("lock_flag", false) && !store.getString("lock_pwd", null).isNullOrEmpty()
    }

    /** On return to a screen: shows the lock screen once if the app was left and the lock is on. */
    fun checkLock() {
        if (pendingLock) {
            pendingLock = false
            if (lockEnabled()) {
                appContext.startActivity(
                    Intent(appContext, DeviceLockActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }

    fun resume() = checkLock()

    /** Stops listening; a pending lock is dropped. */
    fun unregister() {
        pendingLock = false
        if (registered) {
            registered = false
            try {
                appContext.unregisterReceiver(this)
            } catch (e: IllegalArgumentException) {
            }
        }
    }
}
