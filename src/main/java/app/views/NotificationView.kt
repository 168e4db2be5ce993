/*
 * View contract a presenter calls with a notification list to display, or to show the empty state.
 */
package app.views

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.user.model.NotificationModel

interface NotificationView : BasePresenter.BaseView {

    fun showNotifications(list: List<NotificationModel>)

    fun showEmpty()

}
