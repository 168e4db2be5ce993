/*
 * Receives the feedback topic list built by FeedBackPresenter.onStart.
 */
package app.settings2

import com.tormenix.app.base.BasePresenter

interface FeedBackView : BasePresenter.BaseView {
    fun showList(list: List<FeedBackData>)
}
