package message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.promo.MessageApi
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tormenix.app.user.model.MessageModel
import io.reactivex.Observable
import logging.LogUtils
import messages.MessageAdapter
import com.tormenix.app.user.view.activity.MessageUserDetailActivity

/**
 * The system-message tab of the message centre: the account's system messages, newest first,
 * loaded when the tab is created. A message counts as unread while its view flag is 0; marking
 * read is done for all shown messages at once.
 */
class SystemMessageFragment : Fragment() {

    private val messages = ArrayList<MessageModel>()
    private var adapter: MessageAdapter? = null
    private val messageApi by lazy { MessageApi() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        adapter = MessageAdapter(inflater.context).also { list.adapter = it }
        // as SystemMessageActivity: a message with a jump opens it, one with a request opens its detail
        adapter?.setListener(object : MessageAdapter.OnMessageActionListener {
            override fun onMessageClick(model: MessageModel) {
                if (model.isActionVisible()) {
                    model.openAction(requireContext())
                    activity?.finish()
                } else if (model.deleteFlag != 0) {
                    startActivity(MessageUserDetailActivity.newIntent(requireContext(), model))
                }
            }

            override fun onMessageDelete(msgId: Long) {
                messageApi.deleteMessages(msgId.toString()).subscribe({ loadMessages() }, { e -> LogUtils.log("SystemMessageFragment", "deleting failed: $e") })
            }
        })
        loadMessages()
        return list
    }

    /** Loads from the newest message ("0": no earlier page read). */
    private fun loadMessages() {
        messageApi.fetchMessages("0").subscribe({ json: Any ->
            val array = (json as? JsonObject)?.getAsJsonArray("messages_ary") ?: JsonArray()
            messages.clear()
            messages.addAll(parse(array))
            adapter?.setMessages(messages)
        }, { e -> LogUtils.log("SystemMessageFragment", "loading messages failed: $e") })
    }

    private fun parse(array: JsonArray): List<MessageModel> = array.mapNotNull { element ->
        val o = element.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
        MessageModel().apply {
            msgId = o.get("id")?.asLong ?: 0L
            host = o.get("host_name")?.asString
            path = o.get("path_name")?.asString
            priority = o.get("view_flag")?.asInt ?: 0
            actionType = o.get("operate_flag")?.asInt ?: 0
            deleteFlag = o.get("operate_status")?.asInt ?: 0
            content = o.get("content")?.asString
            time = o.get("created_timestamp")?.asString
        }
    }

    fun hasUnreadMessages(): Boolean = messages.any { it.priority == 0 }

    /** Marks every shown message read on the server; the list then shows them as read. */
    fun setSystemMessageHaveRead(): Observable<JsonObject> {
        val ids = messages.joinToString(",") { it.msgId.toString() }
        return messageApi.markMessages(ids).doOnNext {
            messages.forEach { it.priority = 1 }
            adapter?.setMessages(messages)
        }
    }

    companion object {
        fun newInstance() = SystemMessageFragment()
    }
}
