package repository

import app.account.UserManager
import com.tormenix.app.user.model.UserModel

/**
 * The account's users as the tourist-to-account migration reads them.
 */
class UserRepositoryImpl {

    /** A user's custom girth names, as kept on the user (";"-joined); null for an unknown user. */
    data class CustomGirths(val name: String?)

    fun hasAccountUser(): Boolean = UserManager.hasAccountUser()

    /** The users of this account on the device. */
    fun getAllSelfUser(): List<UserModel> = UserManager.getUsers()

    fun getCustomGirths(userId: Long): CustomGirths = CustomGirths(UserManager.getUser(userId)?.custom)
}
