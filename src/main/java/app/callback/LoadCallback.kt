package app.callback

import base.BaseCallback

/**
 * Pair of hooks marking the start and the finish of a load.
 */
interface LoadCallback : BaseCallback, ui.ContextView {
    fun onStart()
    fun onFinish()

    /** The record was saved. */
    fun onSaveSuccess()

    /** Saving the record failed. */
    fun onSaveFail()
}
