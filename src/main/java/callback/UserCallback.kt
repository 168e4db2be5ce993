package callback

import com.tormenix.app.user.model.UserModel

/** Result of saving a user profile. */
interface UserCallback {
    fun onSaveSuccess(userModel: UserModel)

    fun onError()
}
