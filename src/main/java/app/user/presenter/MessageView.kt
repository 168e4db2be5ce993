/*
 * Declares the view callbacks that show a list of message models or an empty state.
 */
package app.user.presenter

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.user.model.MessageModel

interface MessageView : BasePresenter.View {

    fun showMessages(messageModels: List<MessageModel>)

    fun showEmpty()


}
