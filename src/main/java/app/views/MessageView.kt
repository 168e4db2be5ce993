package app.views

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.user.model.MessageModel

interface MessageView : BasePresenter.BaseView {

    /**
     * The screen shows either this list or the empty state.
     */
    fun showMessages(list: List<MessageModel>)

    fun showEmpty()

    /** A message was deleted: the list loads again from the newest. */
    fun refresh()

}
