/*
 * Loads messages page by page from MessageApi and keeps a per-device marker in SpStore under
 * "key_system_last_id" for the newest message id seen. loadMessages sends the current lastId
 * cursor and stores the response's "last_id" as the next cursor. An empty page ends paging through
 * hasMore. deleteMessage resets the cursor to 0 before asking the view to refresh.
 */
package app.notification

import app.promo.MessageApi
import app.views.MessageView
import com.google.gson.JsonObject
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.user.model.MessageModel
import io.reactivex.Observable
import prefs.SpStore
import helper.MessageParser

class MessagePresenter(view: MessageView) : BasePresenter<MessageView>(view) {
    private val messageApi = MessageApi()
    private val spStore = SpStore.getInstance()

    // 分页参数
    private var lastId = 0L
    /**
     * Set to false only when a page comes back empty; nothing in this class sets it back to true,
     * so loadMessages stays a no-op after that.
     */
    var hasMore: Boolean = true

    fun markAllRead(data: List<MessageModel>): Observable<JsonObject> {
        return messageApi.markMessages("")
    }

    fun deleteMessage(id: Long) {
        messageApi.deleteMessages(id.toString())
            .subscribe(object : BaseObserver<Any>(view) {
                override fun onNext(o: Any?) {
                    // Resetting the cursor makes the next loadMessages request start again from
                    // the first page.
                    lastId = 0
                    view.refresh()
                }
            })
    }


    fun loadMessages() {
        if (hasMore.not()) return
        messageApi.fetchMessages(lastId)
            .subscribe(object : BaseObserver<JsonObject>(view) {
                override fun onNext(t: JsonObject?) {
                    // The next cursor comes from the response's "last_id". It is set before the
                    // empty check, so an empty page also moves it.
                    lastId = t!!["last_id"].asLong
                    val edit = spStore.edit()
                    val localLastId = spStore.getLong("key_system_last_id", 0)

                    val data = t["messages_ary"].asJsonArray
                    val messages = MessageParser.parse(data)
                    // 返回空时设置 hasMore = false
                    if (messages.isEmpty()) {
                        hasMore = false
                        // 没有数据时，若本地ID为0，则更新为服务器返回的ID
                        if (localLastId == 0L) {
                            // An empty response writes the server's id only when nothing is stored
                            // yet, since 0 is the read default: stored 0 and last_id 57 gives 57.
                            edit.putLong("key_system_last_id", lastId).apply()
                        }
                        return
                    }

                    // 只有在数据比本地记录的新时才更新
                    if (messages.isNotEmpty()) {
                        // The first element of the raw array is taken as the newest. It is written
                        // only if larger than the stored marker: stored 120 and newest 118 leaves
                        // 120.
                        val newestId = t["messages_ary"].asJsonArray[0].asJsonObject["id"].asLong
                        if (newestId > localLastId) {
                            edit.putLong("key_system_last_id", newestId).apply()
                        }
                    }
                    view.showMessages(messages)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                }
            })
    }
}
