/*
 * Loads the message centre's feedback replies through MessageApi, keeps the last parsed list, and
 * marks or deletes messages on request. Each call subscribes a BaseSubscriber tied to the view. A
 * load hands the parsed list to showMessages, and a successful mark or delete asks the view to
 * refresh so the list is fetched again. A null selection in filterMessages uses the list from the
 * last load, which is empty before the first load.
 */
package presenter

import app.promo.MessageApi
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.base.BaseSubscriber
import com.tormenix.app.user.model.MessageModel

/**
 * The feedback replies of the message centre: loads the messages whose host is "feedbacks",
 * marks them read and deletes them; every change makes the screen reload.
 */
class FeedBackMessagePresenter(view: FeedBackMessageView) : BasePresenter<FeedBackMessageView>(view) {

    private val messageApi = MessageApi()

    /** The list last shown, used when all messages are marked read. */
    private var messages: List<MessageModel> = ArrayList()

    fun loadMessages() {
        messageApi.fetchMessages("feedbacks").subscribe(object : BaseSubscriber<Any>(view) {
            override fun onNext(o: Any) {
                // A reply that is not a JsonObject is dropped without touching the view; a missing
                // "messages" array parses as an empty list.
                val json = o as? JsonObject ?: return
                messages = parseMessages(json.getAsJsonArray("messages") ?: JsonArray())
                view.showMessages(messages)
            }
        })
    }

    /** Marks the given messages read, or every loaded one when [selected] is null. */
    fun filterMessages(selected: List<MessageModel>?) {
        // With a null selection, every message from the last load is marked read.
        messageApi.markMessages(selected ?: messages).subscribe(object : BaseSubscriber<Any>(view) {
            override fun onNext(o: Any) {
                view.refresh()
            }
        })
    }

    fun onMessageRead(msgId: Long) {
        messageApi.markMessage(msgId).subscribe(object : BaseSubscriber<Any>(view) {
            override fun onNext(o: Any) {
                view.refresh()
            }
        })
    }

    fun deleteMessage(id: Long) = delete(id.toString())

    /**
     * Ids are joined with commas, so messages 5 and 9 send "5,9"; a null selection sends an empty
     * string.
     */
    fun deleteMessages(selected: List<MessageModel>?) =
        delete(selected.orEmpty().joinToString(",") { it.msgId.toString() })

    private fun delete(ids: String) {
        messageApi.deleteMessages(ids).subscribe(object : BaseSubscriber<JsonObject>(view) {
            override fun onNext(t: JsonObject) {
                view.refresh()
            }
        })
    }

    private fun parseMessages(array: JsonArray): List<MessageModel> {
        val list = ArrayList<MessageModel>()
        for (element in array) {
            val item = element.asJsonObject
            // Rows whose host_name is not "feedbacks", in any letter case, are skipped, even
            // though the fetch already asked for that host.
            if (!item.get("host_name").asString.equals("feedbacks", ignoreCase = true)) continue
            val message = MessageModel()
            message.msgId = item.get("id").asLong
            message.host = item.get("host_name").asString
            message.path = item.get("path_name").asString
            message.priority = item.get("view_flag").asInt
            message.actionType = item.get("operate_flag").asInt
            message.deleteFlag = item.get("operate_status").asInt
            message.createTime = item.get("relation_id").asLong
            message.content = item.get("content").asString
            message.time = item.get("created_timestamp").asString
            list.add(message)
        }
        return list
    }
}
