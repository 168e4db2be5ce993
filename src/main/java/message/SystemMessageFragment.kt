package message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.FamilyListView
import app.promo.MessageApi
import app.user.presenter.MessageCenterPresenter
import com.google.gson.JsonObject
import com.tormenix.app.user.model.MessageModel
import io.reactivex.Observable
import messages.MessageAdapter

/**
 * The system-message tab of the message centre: the account's system messages in a list, loaded
 * when the tab is created and again on refresh. Marking them read is done for all at once.
 */
class SystemMessageFragment : Fragment(), FamilyListView {

    private val messages = ArrayList<MessageModel>()
    private var markedRead = false
    private var adapter: MessageAdapter? = null
    private val presenter by lazy { MessageCenterPresenter().also { it.setView(this) } }
    private val messageApi by lazy { MessageApi() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        adapter = MessageAdapter(inflater.context).also { list.adapter = it }
        presenter.loadSystemMessages()
        return list
    }

    override fun showMessages(messages: List<MessageModel>) {
        this.messages.clear()
        this.messages.addAll(messages)
        markedRead = false
        adapter?.setMessages(this.messages)
    }

    override fun refreshList() {
        presenter.loadSystemMessages()
    }

    /** True while messages are shown that have not been marked read here. */
    fun hasUnreadMessages(): Boolean = !markedRead && messages.isNotEmpty()

    /** Marks every shown message read on the server. */
    fun setSystemMessageHaveRead(): Observable<JsonObject> {
        val ids = messages.joinToString(",") { it.msgId.toString() }
        return messageApi.markMessages(ids).doOnNext { markedRead = true }
    }

    companion object {
        fun newInstance() = SystemMessageFragment()
    }
}
