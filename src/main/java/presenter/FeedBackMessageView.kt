package presenter

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.user.model.MessageModel

/**
 * The feedback message list, as FeedBackMessagePresenter drives it.
 */
interface FeedBackMessageView : com.tormenix.app.base.BasePresenter.BaseView {

    fun showMessages(messageModel: List<MessageModel>)

    fun refresh()
}
