package message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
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
import com.tormenix.app.user.model.NotificationModel
import java.text.DateFormat
import java.util.Date

/**
 * The notifications tab of the message centre: the account's notifications, newest first, loaded
 * a page at a time as the list is scrolled to its end. Unread ones are shown in bold; a tap opens
 * the notification (through [NotificationPresenter]) and marks it read.
 */
class NotificationFragment : Fragment(), NotificationView {

    private val presenter by lazy { NotificationPresenter(this) }
    private val items = ArrayList<NotificationModel>()
    private val adapter = RowAdapter()
    private var emptyView: TextView? = null

    override fun startActivity(intent: Intent) = super<Fragment>.startActivity(intent)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val list = RecyclerView(ctx).apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = this@NotificationFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && presenter.hasMore) {
                        presenter.fetchNotificationList()
                    }
                }
            })
        }
        val empty = TextView(ctx).apply {
            gravity = android.view.Gravity.CENTER
            visibility = View.GONE
            text = "--"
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
        presenter.fetchNotificationList()
    }

    override fun showNotifications(list: List<NotificationModel>) {
        items.addAll(list)
        emptyView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    override fun showEmpty() {
        emptyView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    /** True while a loaded notification is still unread. */
    fun hasUnreadNotifications(): Boolean = items.any { it.readFlag == 0 }

    /** Marks every loaded unread notification read, on the server (the returned call) and here. */
    fun setNotificationHaveRead() = presenter.markRead(ArrayList(items.filter { it.readFlag == 0 })).also {
        items.forEach { it.setReadFlag(1) }
        adapter.notifyDataSetChanged()
    }

    private inner class RowAdapter : RecyclerView.Adapter<RowAdapter.Holder>() {

        inner class Holder(val title: TextView, val time: TextView, root: View) : RecyclerView.ViewHolder(root)

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val ctx = parent.context
            val pad = (16 * ctx.resources.displayMetrics.density).toInt()
            val title = TextView(ctx).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(0xFF333333.toInt())
            }
            val time = TextView(ctx).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(0xFF999999.toInt())
            }
            val root = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad / 2, pad, pad / 2)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(title)
                addView(time)
            }
            return Holder(title, time, root)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val model = items[position]
            holder.title.text = model.title
            holder.title.paint.isFakeBoldText = model.readFlag == 0
            // send_at is in seconds.
            holder.time.text = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                .format(Date(model.sendAt * 1000))
            holder.itemView.setOnClickListener {
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val clicked = items[pos]
                presenter.onItemClick(pos, clicked)
                clicked.setReadFlag(1)
                notifyItemChanged(pos)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): NotificationFragment = NotificationFragment()
    }
}
