package feedback

import app.promo.MessageApi
import com.tormenix.app.base.BasePresenter
import logging.LogUtils

/**
 * The feedback detail screen shows the reply it was opened with; the presenter marks that reply's
 * message as read on the server.
 */
class FeedbackDetailPresenter(view: FeedbackDetailView) : BasePresenter<FeedbackDetailView>(view) {
    private val messageApi = MessageApi()

    override fun initData() = view.renderData()

    /** A failure is only logged; the message then stays unread. */
    fun loadFeedback(messageId: Long) {
        messageApi.markMessage(messageId).subscribe({ }, { e ->
            LogUtils.log("FeedbackDetailPresenter", "mark message $messageId failed: $e")
        })
    }
}
