package usersync

import com.tormenix.app.base.BaseMvp

/**
 * View callback reporting whether a user sync succeeded or failed.
 */
interface UserSyncCallback : BaseMvp.BaseView {

    fun onSuccess()

    fun onFailure()

}
