package refresh

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.account.UserManager
import com.tormenix.app.base.BaseApplication

/**
 * Reloads account data after it changed on the server (e.g. tourist users became account users).
 */
object DataRefresher {

    /** Reloads the account's users and tells the screens showing them. */
    fun refreshUsers() {
        UserManager.refresh()
        send("action_user_list_update")
    }

    /** Tells the main screen to reload the scales' user assignments. */
    fun refreshDevices() {
        send("broadcast_scale_user")
    }

    private fun send(action: String) {
        val context = BaseApplication.getAppContext() ?: return
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(action))
    }
}
