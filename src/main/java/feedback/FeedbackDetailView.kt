package feedback

import com.tormenix.app.base.BasePresenter

/** The feedback detail screen: redraws once its presenter holds the feedback data. */
interface FeedbackDetailView : BasePresenter.BaseView {
    fun renderData()
}
