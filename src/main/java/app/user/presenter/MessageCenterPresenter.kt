package app.user.presenter

import app.promo.MessageApi
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tormenix.app.R
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.base.BaseSubscriber
import com.tormenix.app.user.model.MessageModel
import prefs.SpStore
import toast.ToastUtils

class MessageCenterPresenter(view: MessageCenterView) : BasePresenter<MessageCenterView>(view) {

    var messages: List<MessageModel> = ArrayList()

    private val messageApi = MessageApi()

    private val spStore = SpStore.getInstance()

    fun loadMessages(){

        messageApi.listMessages().subscribe(object : BaseSubscriber<JsonObject>(view) {
            override fun onNext(jsonObject: JsonObject) {
                // A missing "messages" key throws here, since get returns null.
                val array = jsonObject.get("messages").asJsonArray

                // The whole list is replaced by the filtered result, not merged.
                messages = parseMessages(array)
                view.showMessages(messages)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })

    }

    fun parseMessages(jsonElements: JsonArray):List<MessageModel> {
        val messages = ArrayList<MessageModel>()

        for (i in 0 until jsonElements.size()) {
            val jsonElement = jsonElements[i]
            val object1 = jsonElement.asJsonObject

            // Only entries whose host_name is "feedbacks", in any case, are kept. Each field read
            // below must be present in a kept entry or parsing throws.
            if (object1.get("host_name").asString.equals("feedbacks", ignoreCase = true)) {
                val message = MessageModel()
                message.msgId = object1.get("id").asLong
                message.host = object1.get("host_name").asString
                message.path = object1.get("path_name").asString
                message.priority = object1.get("view_flag").asInt
                message.actionType = object1.get("operate_flag").asInt
                message.deleteFlag = object1.get("operate_status").asInt
                message.createTime = object1.get("relation_id").asLong
                message.content = object1.get("content").asString
                message.time = object1.get("created_timestamp").asString

                messages.add(message)
            }
        }
        return  messages
    }

    fun deleteMessage(id: Long){
        messageApi.deleteMessages(id.toString()).subscribe(object : BaseSubscriber<Any>(view) {
            override fun onNext(o: Any) {
                view.refreshView()
            }
        })
    }

    fun deleteMessages(deleteMessages: List<MessageModel>?) {
        // Ids are joined with commas and no trailing comma, e.g. 3, 7, 9 gives "3,7,9". A null or
        // empty list leaves msgIds empty, and the request is still sent.
        var msgIds = ""
        if (deleteMessages == null || deleteMessages.size == 0) {
            msgIds = StringBuilder(msgIds).toString()
        }else {
            for (i in deleteMessages.indices) {
                msgIds = msgIds + deleteMessages[i].msgId
                if (i < deleteMessages.size - 1) {
                    msgIds = msgIds + ","
                }
            }
        }


        // Toast first, then refresh, and only on success.
        messageApi.deleteMessages(msgIds).subscribe(object : BaseSubscriber<Any>(view) {
            override fun onNext(o: Any) {
                ToastUtils.show(
                        view.activity,
                        view.activity.resources.getText(R.string.messageCenter_deletedAllMessage).toString()
                );
                view.refreshView()
            }
        })
    }
    fun markRead(msgId: Long) {
        messageApi.markRead(msgId).subscribe(object : BaseSubscriber<Any>(view) {
            override fun onNext(o: Any) {
                view.refreshView()
            }
        })
    }

    /**
     * The list goes to markReal unchanged, including null.
     */
    fun markAllReal(realMessages: List<MessageModel>?) {
        messageApi.markReal(realMessages).subscribe(object : BaseSubscriber<Any>(view) {
            override fun onNext(o: Any) {
                ToastUtils.show(view.activity, view.activity.resources.getText(R.string.messageCenter_allReal).toString());
                view.refreshView()
            }
        })
    }

}
