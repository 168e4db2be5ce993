package store

import app.account.UserManager
import com.tormenix.app.user.model.UserModel

/**
 * The UserStore spelling of the device's users (app.account.UserManager): every instance shares
 * the same users and selection.
 */
open class UserStore : UserManager() {

    /** The selected user. */
    fun userModel(): UserModel? = getCurrentUser()

    /** The selection, for Java callers: UserStore.Current.setCurrent(user). */
    object Current {
        /** Adds or replaces the user and selects it. */
        @JvmStatic
        fun setCurrent(user: UserModel) {
            instance.setCurrentUser(user)
        }
    }

    companion object {
        @JvmStatic
        val instance: UserStore by lazy { UserStore() }

        @JvmStatic
        fun getUserById(userId: Long): UserModel? = instance.getUser(userId)
    }
}
