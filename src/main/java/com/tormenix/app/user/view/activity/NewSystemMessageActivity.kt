/*
 * Hosts an inbox screen with two tabs, notifications and system messages, each backed by a
 * fragment placed in the same container. Tab clicks set tabIndex, and refreshTabs moves the themed
 * indicator icon and then calls commitFragments. That method hides every fragment created so far
 * in one transaction and shows or creates the one for the current tab. Fragments are created only
 * when their tab is first shown, so one that was never selected stays null. The title bar's right
 * icon runs markAllAsRead, which chains the two fragments' mark-read requests and reports errors
 * through MarkReadObserver.
 */
package com.tormenix.app.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import activity.BaseBindingActivity
import theme.ThemeUtils
import com.google.gson.JsonObject
import com.tormenix.app.R
import com.tormenix.app.base.BaseObserver
import databinding.ActivityNewSystemMessageBinding
import logging.LogUtils
import message.NotificationFragment
import message.SystemMessageFragment
import toast.ToastUtil

class NewSystemMessageActivity : BaseBindingActivity<ActivityNewSystemMessageBinding>() {
    private var systemMessageFragment: SystemMessageFragment? = null
    private var notificationFragment: NotificationFragment? = null
    /**
     * Selects the visible tab: 0 is notifications and 1 is system messages. commitFragments has no
     * branch for other values, so any other value would leave both fragments hidden.
     */
    private var tabIndex = 0
    private val tabViews = ArrayList<TextView>()

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, NewSystemMessageActivity::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_new_system_message

    override fun inflateBinding() {
        val binding = ActivityNewSystemMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBinding(binding)
    }

    override fun initView() {
        getTitleBar()?.apply {
            titleTv.text = titleTv.context.getString(R.string.store_inbox)
            titleTv.setTextColor(titleTv.resources.getColor(R.color.black))
            backBtn.setImageResource(R.drawable.icon_back_black)
            setRightIcon(R.drawable.icon_message_menu)
            setOnRightClickListener { markAllAsRead() }
        }
        // Adds the fragment for the initial tab 0. The refreshTabs call below commits again and
        // finds notificationFragment already set, so it reuses that fragment.
        commitFragments()
        getBinding()?.apply {
            notificationTv.setOnClickListener { v ->
                tabIndex = 0
                refreshTabs()
            }
            messageTv.setOnClickListener { v ->
                tabIndex = 1
                refreshTabs()
            }
            // Order matters because refreshTabs matches list positions to tabIndex. notificationTv
            // must stay at 0 and messageTv at 1.
            tabViews.add(notificationTv)
            tabViews.add(messageTv)
        }
        refreshTabs()
    }

    private fun refreshTabs() {
        // Tints the indicator bitmap with the current theme color, rebuilding it on every tab
        // change.
        val drawable = ThemeUtils.getBitmap(this@NewSystemMessageActivity, getThemeColor(), R.drawable.icon_message_index)
        val icon = BitmapDrawable(this@NewSystemMessageActivity.resources, drawable)
        tabViews.forEachIndexed { index, view ->
            if (index == tabIndex) {
                // The intrinsic-bounds variant sizes the icon from its own dimensions, which a
                // newly built BitmapDrawable needs before it can be drawn under the selected tab.
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, icon)
            } else {
                // Clearing the bottom drawable removes the indicator from every tab that is not
                // selected.
                view.setCompoundDrawablesRelative(null, null, null, null)
            }
        }
        commitFragments()
    }

    private fun commitFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        // Hiding both fragments first means only the one shown below stays visible after the
        // commit.
        hideFragments(transaction)
        when (tabIndex) {
            0 -> {
                val fragment = notificationFragment
                // Create and add the fragment when there is none to show yet
                if (fragment == null || transaction.show(fragment) == null) {
                    val frag = NotificationFragment.newInstance()
                    notificationFragment = frag
                    transaction.add(R.id.content_fl, frag, "NotificationFragment")
                }
            }
            1 -> {
                val fragment = systemMessageFragment
                // Create and add the fragment when there is none to show yet
                if (fragment == null || transaction.show(fragment) == null) {
                    val frag = SystemMessageFragment.newInstance()
                    systemMessageFragment = frag
                    transaction.add(R.id.content_fl, frag, "SystemMessageFragment")
                }
            }
        }
        // Allowing state loss lets a tab switch commit even after the activity state has been
        // saved, at the cost that the change may not survive a restore.
        transaction.commitAllowingStateLoss()
    }

    private fun hideFragments(transaction: FragmentTransaction) {
        notificationFragment?.let { transaction.hide(it) }
        systemMessageFragment?.let { transaction.hide(it) }
    }

    private fun markAllAsRead() {
        // Both fragments must exist. They are created only when their tab is first shown, so this
        // returns with no feedback until the user has opened both tabs.
        val notification = notificationFragment ?: return
        val system = systemMessageFragment ?: return
        // When neither tab reports unread items, no request is sent and a toast is shown instead.
        if (!notification.hasUnreadNotifications() && !system.hasUnreadMessages()) {
            ToastUtil.show(this@NewSystemMessageActivity, getString(R.string.store_clear_messages))
            return
        }
        // The system-message request starts only after the notification request emits, and the
        // first result is discarded. The observer therefore receives the second request's
        // JsonObject, and a failure in the first request skips the second.
        notification.setNotificationHaveRead()
            .flatMap { jsonObject -> systemMessageFragment!!.setSystemMessageHaveRead() }
            .subscribe(MarkReadObserver(this@NewSystemMessageActivity))
    }

    class MarkReadObserver internal constructor(context: Context) : BaseObserver<JsonObject>(context) {
        /**
         * Runs the base error handling first, then logs the throwable under this class's name.
         */
        override fun onError(e: Throwable?) {
            super.onError(e)
            LogUtils.e(
                MarkReadObserver::class.java.simpleName,
                "onClickRight 标记已读消息失败：$e"
            )
        }
    }
}
