package app.sync

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.user.model.UserModel

/**
 * Tells the screens that show users that a user was saved, locally (with its id) or on the
 * server, by the "action_user_list_update" broadcast they listen for.
 */
object UserSyncHelper {
    const val ACTION_USER_LIST_UPDATE = "action_user_list_update"
    const val EXTRA_USER_ID = "user_id"

    /** A local user was stored under [serverId]. */
    @JvmStatic
    fun onServerIdAssigned(serverId: Long) {
        send(Intent(ACTION_USER_LIST_UPDATE).putExtra(EXTRA_USER_ID, serverId))
    }

    /** The server saved [user]. */
    @JvmStatic
    fun onUserChanged(user: UserModel) {
        send(Intent(ACTION_USER_LIST_UPDATE).putExtra(EXTRA_USER_ID, user.serverId))
    }

    private fun send(intent: Intent) {
        LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(intent)
    }
}
