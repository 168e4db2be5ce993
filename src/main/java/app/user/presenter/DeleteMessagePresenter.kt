/*
 * Asks MessageApi to mark one message by id; the response is received but not used.
 */
package app.user.presenter

import app.promo.MessageApi
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.base.BaseObserver

class DeleteMessagePresenter(view: DeleteMessageView) : BasePresenter<DeleteMessageView>(view) {

    private val messageApi = MessageApi()

    fun markRead(msgId: Long) {
        messageApi.markMessage(msgId).subscribe(object : BaseObserver<Any>() {
            // Only defers to BaseObserver.
            override fun onNext(o: Any?) {
                super.onNext(o)
            }
        })
    }
}
