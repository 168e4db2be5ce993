package messagedetail

import com.tormenix.app.base.BasePresenter

/** The page showing the user a family-request message is about. */
interface MessageUserDetailView : BasePresenter.BaseView {

    /** sex: 1 male, 0 female (as UserModel.gender). */
    fun showUserInfo(avatar: String, email: String, name: String, sex: Int)
}
