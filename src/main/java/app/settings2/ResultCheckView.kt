package app.settings2

import com.tormenix.app.base.BasePresenter

interface ResultCheckView : BasePresenter.BaseView {
    /**
     * Called only when the status check returns status code 20000.
     */
    fun onCheckPassed()
}
