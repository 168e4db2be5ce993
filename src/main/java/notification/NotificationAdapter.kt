/*
 * RecyclerView adapter that shows a list of NotificationModel rows followed by one load-more
 * footer row. The row count is the list size plus one when the list is non-empty, and zero when it
 * is empty; getItemViewType picks the footer for any position at or past the list size.
 * addNotifications appends a page and reports the inserted range, including the footer on the
 * first page. hideLoadMore and markAllAsRead change state and then rebind every row. Tapping a row
 * passes its position and model to the presenter's onItemClick.
 */
package notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.R
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.user.model.NotificationModel
import java.text.DateFormat
import utils.LocaleUtils
import app.notification.NotificationPresenter
import java.util.Date

class NotificationAdapter(
    private val context: Context,
    private val presenter: NotificationPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var normalViewType = 0
    private val loadMoreViewType = 1
    val notifications = ArrayList<NotificationModel>()
    /**
     * This only toggles the footer's visibility; the footer row stays counted in getItemCount.
     */
    private var showLoadMore = true

    override fun getItemCount(): Int {
        val size = notifications.size
        // An empty list shows neither rows nor footer.
        if (size == 0) {
            return 0
        }
        // One extra row for the load-more footer.
        return size + 1
    }

    override fun getItemViewType(i: Int): Int {
        val size = notifications.size
        // With 3 notifications, positions 0 to 2 are normal rows and position 3 is the footer.
        return if (size == 0 || i < size) normalViewType else loadMoreViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (i) {
            normalViewType -> {
                NotificationViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false)
                )
            }

            loadMoreViewType -> {
                LoadMoreViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_notification_load_more, parent, false)
                )
            }

            else -> NotificationViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false)
            )
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        if (viewHolder is NotificationViewHolder) {
            // Both branches set the divider because recycled holders keep the state from their
            // last bind.
            if (i == 0) {
                viewHolder.topDivider.setVisibility(View.VISIBLE)
            } else {
                viewHolder.topDivider.setVisibility(View.GONE)
            }

            // Guards the list lookup below; with an empty list getItemCount is 0, so this is
            // normally not reached.
            if (notifications.isEmpty()) {
                return
            }

            val notification = notifications[i]
            ImageUtils.displayImage(
                notification.picture,
                viewHolder.icon,
                R.drawable.icon_notification_default
            )
            viewHolder.titleView.setText(notification.title)
            // sendAt is multiplied by 1000 and used as Date's milliseconds, so it is read as
            // seconds.
            viewHolder.timeView.setText(
                LocaleUtils.formatDateStyle(
                    Date(notification.sendAt * 1000L),
                    DateFormat.SHORT
                )
            )

            // The lambda captures the position and model from this bind and is replaced on the
            // next bind.
            viewHolder.rootLayout.setOnClickListener { presenter.onItemClick(i, notification) }
        } else if (viewHolder is LoadMoreViewHolder) {
            // The footer is collapsed with GONE rather than removed, so the row count does not
            // change.
            if (showLoadMore) {
                viewHolder.rootLayout.setVisibility(View.VISIBLE)
            } else {
                viewHolder.rootLayout.setVisibility(View.GONE)
            }
        }
    }

    fun hideLoadMore() {
        showLoadMore = false
        notifyDataSetChanged()
    }

    fun markAllAsRead() {
        for (notification in notifications) {
            // This changes the models in place in the public list; the rebind below refreshes
            // every visible row.
            notification.readFlag = 1
        }
        notifyDataSetChanged()
    }

    fun addNotifications(tempList: List<NotificationModel>) {
        val startIndex = notifications.size
        notifications.addAll(tempList)
        // The first page to an empty list also brings in the footer row.
        val footer = if (startIndex == 0 && tempList.isNotEmpty()) 1 else 0
        // If an empty list gets 10 items, the range is 0 with a count of 11 (the rows plus a new
        // footer at 10). A later page of 5 is inserted at 10 with a count of 5, which pushes the
        // footer to 15. An empty page inserts nothing.
        notifyItemRangeInserted(startIndex, tempList.size + footer)
    }

    /**
     * Looks up the row's child views once so that binding does not search the layout again.
     */
    inner class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: LinearLayout
        val topDivider: View
        val icon: ImageView
        val titleView: TextView
        val timeView: TextView

        init {
            rootLayout = itemView.findViewById(R.id.root_ll)
            topDivider = itemView.findViewById(R.id.top_divider)
            icon = itemView.findViewById(R.id.notification_iv)
            titleView = itemView.findViewById(R.id.notification_title_tv)
            timeView = itemView.findViewById(R.id.notification_time_tv)
        }
    }

    /**
     * Holds only the footer's root layout, whose visibility follows showLoadMore.
     */
    inner class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: LinearLayout

        init {
            rootLayout = itemView.findViewById(R.id.root_ll)
        }
    }
}
