/*
 * View contract a presenter calls to display avatar, email, name and gender.
 */
package app.user.presenter

import com.tormenix.app.base.BasePresenter

interface ProfileView : BasePresenter.BaseView {

    fun showProfile(avatar: String, email: String, name: String, gender: Int)

}
