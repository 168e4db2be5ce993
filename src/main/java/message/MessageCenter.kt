package message

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.promo.MessageApi
import com.google.gson.JsonObject
import com.tormenix.app.base.BaseApplication
import logging.LogUtils

/**
 * The message centre's unread state for the main screen: asks the server for the system messages
 * (as SystemMessageFragment lists them) and sends "action_red_dog" with whether any is unread
 * (view_flag 0), which lights the dot on the "mine" tab.
 */
object MessageCenter {
    private val messageApi by lazy { MessageApi() }

    fun refresh() {
        messageApi.fetchMessages("0").subscribe({ json: Any ->
            val array = (json as? JsonObject)?.getAsJsonArray("messages_ary") ?: return@subscribe
            val unread = array.any { element ->
                element.isJsonObject && element.asJsonObject.get("view_flag")?.asInt == 0
            }
            val intent = Intent("action_red_dog").putExtra("key_red_dog_flag", unread)
            LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).sendBroadcast(intent)
        }, { e -> LogUtils.log("MessageCenter", "loading messages failed: $e") })
    }

    /** After the user with this server id signed in: the messages belong to the session, so the same refresh. */
    fun sync(serverId: Long) {
        LogUtils.log("MessageCenter", "sync messages for $serverId")
        refresh()
    }
}
