/*
 * Callbacks the presenter calls to show a notice and report request outcomes.
 */
package presenter

import com.tormenix.app.base.BasePresenter.BaseView
import noticemodel.NoticeInfo

interface BikeNoticeView : BaseView {
    fun showNotice(notice: NoticeInfo)
    fun onCloseNoticeFailed()
    fun onCloseNoticeSuccess()
    fun onCheckFailed()
}
