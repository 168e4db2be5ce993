/*
 * Notifications come in pages. onViewCreated asks NotificationPresenter for the first page, and
 * the presenter answers through showNotifications or showEmpty. Each scroll that reaches the
 * bottom asks for the next page while presenter.hasMore holds. items is the adapter's own list, so
 * the empty text, the unread check and mark-read all read what the adapter holds.
 */
package message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notification.NotificationPresenter
import app.views.NotificationView
import notification.NotificationAdapter
import com.tormenix.app.R
import com.tormenix.app.user.model.NotificationModel

/**
 * The notifications tab of the message centre: the account's notifications, newest first, loaded
 * a page at a time as the list is scrolled to its end, in [NotificationAdapter]'s rows; a tap opens
 * the notification (through [NotificationPresenter]) and marks it read.
 */
class NotificationFragment : Fragment(), NotificationView {

    private val presenter by lazy { NotificationPresenter(this) }
    /**
     * The adapter is lazy because requireContext throws before the fragment is attached; it is
     * first used in onCreateView.
     */
    private val adapter by lazy { NotificationAdapter(requireContext(), presenter) }
    private val items get() = adapter.notifications
    private var emptyView: TextView? = null

    /**
     * NotificationView also declares startActivity, so this picks Fragment's implementation for
     * the presenter's navigation.
     */
    override fun startActivity(intent: Intent) = super<Fragment>.startActivity(intent)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val list = RecyclerView(ctx).apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = this@NotificationFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being
                    // false means the last row is in view.
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && presenter.hasMore) {
                        presenter.fetchNotificationList()
                    }
                }
            })
        }
        val empty = TextView(ctx).apply {
            gravity = android.view.Gravity.CENTER
            // The empty text starts hidden and is shown only after a reply leaves the adapter with
            // no rows.
            visibility = View.GONE
            setText(R.string.no_data_for_now)
        }
        emptyView = empty
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(empty, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first page is requested only once the views exist, so the callbacks find emptyView
        // set.
        presenter.fetchNotificationList()
    }

    override fun showNotifications(list: List<NotificationModel>) {
        adapter.addNotifications(list)
        // The trailing load-more row goes away once the presenter reports no further pages.
        if (!presenter.hasMore) adapter.hideLoadMore()
        emptyView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showEmpty() {
        adapter.hideLoadMore()
        // The empty text depends on all loaded rows. An empty later page keeps earlier rows on
        // screen, and only a first empty page shows it.
        emptyView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    /** True while a loaded notification is still unread. */
    fun hasUnreadNotifications(): Boolean = items.any { it.readFlag == 0 }

    /** Marks every loaded unread notification read, on the server (the returned call) and here. */
    fun setNotificationHaveRead() = presenter.markRead(ArrayList(items.filter { it.readFlag == 0 })).also {
        // The unread rows are copied into a new list before this runs. The adapter marks every row
        // read right after markRead returns, without waiting for the server's answer.
        adapter.markAllAsRead()
    }

    companion object {
        @JvmStatic
        fun newInstance(): NotificationFragment = NotificationFragment()
    }
}
