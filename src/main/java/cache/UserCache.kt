package cache

import app.account.UserManager
import com.tormenix.app.user.model.UserModel
import prefs.SpStore

/** The users cached on this device (kept by UserManager), under the names the screens use. */
object UserCache {
    fun getCurrentUser(): UserModel? = UserManager.getCurrentUser()

    /** The locally kept account user (the tourist's), used to prefill a registration. */
    fun getCachedUser(): UserModel? = UserManager.getLocalAccountUser()

    /** Drops the cached users and the selection kept in the store. */
    @JvmStatic
    fun clear(store: SpStore?) {
        UserManager.clear()
    }
}
