package app.callback

import base.BaseCallback

/**
 * Pair of hooks marking the start and the finish of a load.
 */
interface LoadCallback : BaseCallback {
    fun onStart()
    fun onFinish()
}
