/*
 * View contract told whether a user sync succeeded or failed.
 */
package usersync

import com.tormenix.app.base.BasePresenter

interface UserSyncCallback : BasePresenter.BaseView {

    fun onSuccess()

    fun onFailure()

}
