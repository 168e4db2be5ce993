package inboxview

import android.content.Context

/** The inbox (message notification) setting screen, as its presenter drives it. */
interface InboxSettingView {

    fun getViewContext(): Context

    /** The setting was saved on the server. */
    fun onSuccess()

    /** Redraw from the current user's stored setting. */
    fun refreshUi()
}
