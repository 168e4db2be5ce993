package app.callback

import android.content.Context
import com.tormenix.app.user.model.UserModel

/**
 * View of UserPresenter (edit / save a user): gets the saved user back, or an error when the
 * upload failed.
 */
interface UserView {
    fun getContext(): Context

    fun showUser(user: UserModel)

    fun onError()
}
