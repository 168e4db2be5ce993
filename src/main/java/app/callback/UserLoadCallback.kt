/*
 * Callback that delivers a loaded UserModel on success, or an argument-less error.
 */
package app.callback

import base.BaseCallback
import com.tormenix.app.user.model.UserModel

interface UserLoadCallback : BaseCallback {
    fun onSuccess(model: UserModel)
    fun onError()
}
