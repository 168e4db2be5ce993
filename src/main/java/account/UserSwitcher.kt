package account

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.account.UserManager
import com.tormenix.app.base.BaseApplication

/** Makes another known user the selected one. */
object UserSwitcher {
    /**
     * Selects the user with serverId; with notify, screens listening for "action_change_user"
     * reload for that user. source tells where the switch came from (0: the app itself).
     */
    @JvmStatic
    fun switchTo(serverId: Long, notify: Boolean, source: Int) {
        UserManager.setCurrentUserId(serverId)
        val context = BaseApplication.appContext
        if (notify && context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("action_change_user"))
        }
    }
}
