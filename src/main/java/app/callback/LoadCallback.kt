package app.callback

import base.BaseCallback
import ui.ContextView

/**
 * What a record-saving presenter tells its screen: the save went through (the screen reloads or
 * closes) or it failed. The screen's context is where the presenter's requests report errors.
 */
interface LoadCallback : BaseCallback, ContextView {
    fun onSaveSuccess()
    fun onSaveFail()

    /** A failed save under the name the presenter's upload paths use. */
    fun onFinish() = onSaveFail()
}
