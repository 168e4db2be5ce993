package app.settings2

import android.content.Context
import com.tormenix.app.base.BasePresenter

interface ResultCheckView : BasePresenter.BaseView {
    /**
     * Called only when the status check returns status code 20000.
     */
    fun onCheckPassed()

    /** The context the check's messages are shown in. */
    fun getViewContext(): Context = context
}
