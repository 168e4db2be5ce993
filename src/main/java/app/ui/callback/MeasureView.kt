package app.ui.callback

import com.tormenix.app.base.BasePresenter

/**
 * Declares no members beyond MvpView.
 */
interface MeasureView : BasePresenter.MvpView {
}
