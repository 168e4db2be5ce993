package account

import app.account.UserManager
import com.tormenix.app.user.model.UserModel

/**
 * Null-safe access to the signed-in user for screens that may show before any user is loaded.
 */
object SafeDelegate {
    fun getCurrentUser(): UserModel? = UserManager.getCurrentUser()

    fun getUser(): UserModel? = getCurrentUser()

    /** The girth guide belongs to a user's girth page, so it is offered only while a user is set. */
    fun hasGirthGuide(): Boolean = getCurrentUser() != null
}
