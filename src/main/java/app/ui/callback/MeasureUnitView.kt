package app.ui.callback

import com.tormenix.app.base.BasePresenter

interface MeasureUnitView : BasePresenter.MvpView {

    /**
     * Shows a scale-detection error: its reason, the fix to suggest and the error code.
     */
    fun showDetectionError(reasonMsg: String, errorFix: String, errorCode: Int)
}
