package callback

import app.callback.UserView
import com.tormenix.app.user.model.UserModel

/** The user-editing screen as UserPresenter drives it: the saved user, or a failed save. */
interface UserCallback : UserView {
    fun onSaveSuccess(userModel: UserModel)

    /** The presenter hands the saved user over as showUser. */
    override fun showUser(user: UserModel) = onSaveSuccess(user)
}
