package message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import app.notification.MessagePresenter
import app.promo.MessageApi
import app.views.MessageView
import com.google.gson.JsonObject
import com.tormenix.app.user.model.MessageModel
import io.reactivex.Observable
import messages.MessageAdapter
import com.tormenix.app.user.view.activity.MessageUserDetailActivity

/**
 * The system-message tab of the message centre: the account's system messages, newest first,
 * loaded (and deleted) through [MessagePresenter] when the tab is created. A message counts as
 * unread while its view flag is 0; marking read is done for all shown messages at once.
 */
class SystemMessageFragment : Fragment(), MessageView {

    private val messages = ArrayList<MessageModel>()
    private var adapter: MessageAdapter? = null
    private val messageApi by lazy { MessageApi() }
    private val presenter by lazy { MessagePresenter(this) }

    override fun startActivity(intent: Intent) = super<Fragment>.startActivity(intent)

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

            override fun onMessageDelete(msgId: Long) = presenter.deleteMessage(msgId)
        })
        presenter.loadMessages()
        return list
    }

    override fun showMessages(list: List<MessageModel>) {
        messages.addAll(list)
        adapter?.setMessages(messages)
        adapter?.notifyDataSetChanged()
    }

    override fun showEmpty() {}

    /** After a delete: the list again from the newest message. */
    override fun refresh() {
        messages.clear()
        adapter?.setMessages(messages)
        adapter?.notifyDataSetChanged()
        presenter.hasMore = true
        presenter.loadMessages()
    }

    fun hasUnreadMessages(): Boolean = messages.any { it.priority == 0 }

    /** Marks every shown message read on the server; the list then shows them as read. */
    fun setSystemMessageHaveRead(): Observable<JsonObject> {
        val ids = messages.joinToString(",") { it.msgId.toString() }
        return messageApi.markMessages(ids).doOnNext {
            messages.forEach { it.priority = 1 }
            adapter?.setMessages(messages)
            adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        fun newInstance() = SystemMessageFragment()
    }
}
