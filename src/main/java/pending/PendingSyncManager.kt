package pending

import com.google.gson.JsonObject
import prefs.SpStore

/** The pending-data prompt of the weight page: whether the user blocked it, and its data from the server's answer. */
class PendingSyncManager {

    companion object {
        val instance: PendingSyncManager by lazy { PendingSyncManager() }
        private const val KEY_BLOCKED = "key_pending_sync_blocked"
    }

    /** True once the user chose not to be asked again (kept across logins). */
    val isBlocked: Boolean
        get() = SpStore.getInstance().getBoolean(KEY_BLOCKED, false, true)

    /** The "pending" object of the answer; null when the server holds nothing pending. */
    fun parsePending(json: JsonObject): JsonObject? =
        if (json.has("pending") && json.get("pending").isJsonObject) json.getAsJsonObject("pending") else null
}
