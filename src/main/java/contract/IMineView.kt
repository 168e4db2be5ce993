package contract

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.user.model.UserModel

/** The "mine" (me) page: the family list, the message and feedback badges and the user search. */
interface IMineView : BasePresenter.BaseView {

    fun setNewMessageState(hasNewMessage: Boolean, unReadMessageCount: Int)

    fun setFeedbackRedDot(redDotshow: Boolean)

    fun showUsers(userModels: List<UserModel>)

    /** The text typed in the user search box. */
    fun getSearchKeyword(): String
}
