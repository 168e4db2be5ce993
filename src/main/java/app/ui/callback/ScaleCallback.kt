package app.ui.callback

/**
 * What a screen hears from the scale while measuring (through
 * app.measure.receiver.ScaleDataReceiver): connection state, live and final weight, errors.
 */
interface ScaleCallback {

    /** An error code reported by the scale flow. */
    fun onErrorCode(code: Int)

    /** A weight reading; [isStable] once the scale has settled. [scaleUnit] is the weight unit code. */
    fun onWeightChanged(weight: Float, isStable: Boolean, scaleUnit: Int)

    /** The scale went back to zero (nobody on it). */
    fun onEmpty()

    fun onConnecting()

    fun onConnected()

    fun onDisconnected()

    /** The measurement is complete. */
    fun onMeasureFinished()

    /** Asks the user to confirm before the measurement is kept; emits the answer. */
    fun getCheckDialog(): io.reactivex.Observable<Boolean>

    /** Connecting took too long and the search starts again. */
    fun onTimeoutRestart()

    /** The scale session is open, with its token. */
    fun onSessionReady(sessionToken: Int)
}
