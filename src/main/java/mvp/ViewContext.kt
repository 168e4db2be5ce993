package mvp

import android.content.Context

/** A step screen of the password-retrieval flow, as its presenter sees it. */
interface ViewContext {

    fun getViewContext(): Context

    /** Called when the step's request succeeded; the screen opens the next step. */
    fun goToNextStep()
}
