/*
 * Saves a user profile either locally or through a remote edit call, then reports the result to
 * the attached view. saveUser picks the path: when an account user exists, a non-empty avatar path
 * is uploaded first and the returned url replaces it before the remote save; otherwise the user is
 * written to the repository. attachView must run before saveUser, because every path reads mView.
 */
package app.user.presenter

import app.callback.UserView
import app.promo.PromoUserViewModel
import repository.UserRepository
import app.sync.UserSyncHelper
import app.upload.AvatarUploader
import com.tormenix.app.base.BaseSubscriber
import com.tormenix.app.user.model.UserModel
import user.scale.UserMapper
import java.io.File

class UserPresenter {

    lateinit var mView: UserView
    private val userRepository by lazy { UserRepository() }
    private val userUploadViewModel by lazy { PromoUserViewModel() }

    /**
     * Chooses the route by account state first, then by avatar presence; a null or empty avatar
     * skips the upload.
     */
    fun saveUser(userModel: UserModel) {

        if (userRepository.hasAccountUser()) {

            if (!userModel.avatar.isNullOrEmpty()) {

                uploadAvatar(userModel)

            } else {
                saveUserRemote(userModel)
            }

        } else {
            saveLocal(userModel)
        }

    }

    private fun uploadAvatar(model: UserModel) {
        var file = File(model.avatar)
        // A missing local file ends the save here, with no repository write and no view callback.
        if (!file.exists()) {
            return
        }
        var context = mView.getContext()
        var avatar = model.avatar
        AvatarUploader.uploadAvatar(context, avatar) { url ->
            model.avatar = url
            saveUserRemote(model)
        }

    }

    private fun saveLocal(model: UserModel) {

        if (model.userType == -1) { // 新用户

            // A new record is inserted with age fixed at 1, and the model then takes the entity's
            // serverId as a Long.
            var user = UserMapper.toEntity(model)
            user.age = 1
            userRepository.insertUser(user)
			
			model.serverId = user.serverId.toLong()
            var id = user.serverId.toLong()
            UserSyncHelper.onServerIdAssigned(id)

        } else {

            // Existing users are looked up by serverId; the avatar is replaced only when the model
            // has one, the other fields always are, and birthday is stored into updateTime.
            var user = userRepository.findUserByKey(model.serverId)
            if (model.avatar.isNotEmpty()) {
                user.avatarUrl = model.avatar
            }
            user.gender = model.gender
            user.nickName = model.nickName
            user.updateTime = model.birthday
            user.weighingMode = model.weighingMode

            userRepository.updateUser(user)

            var id = user.serverId.toLong()
            UserSyncHelper.onServerIdAssigned(id)

        }
        // Both local branches end by showing the passed model, not a record read back from the
        // repository.
        mView.showUser(model)

    }

    private fun saveUserRemote(model: UserModel) {

        // On success the sync helper is notified before the view shows the returned user; errors
        // reach mView.onError after the base subscriber's handling.
        userUploadViewModel.editBabyUser(model).subscribe(
            object : BaseSubscriber<UserModel>(
                mView.getContext()
            ) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.onError()
                }


                override fun onNext(user: UserModel) {
                    super.onNext(user)
                    UserSyncHelper.onUserChanged(user)
                    mView.showUser(user)
                }

            })

    }

    fun attachView(view: UserView) {
        this.mView = view
    }

}
