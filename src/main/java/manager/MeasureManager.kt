package manager

import listener.MeasureListener

/**
 * Whether a measurement screen is running, and the listener that screen takes the scale's
 * prompts (prepare, confirm) through.
 */
object MeasureManager {

    private var measureListener: MeasureListener? = null

    private var measuring: Boolean = false

    @JvmStatic
    fun isMeasuring(): Boolean = measuring

    @JvmStatic
    fun setMeasuring(measuring: Boolean) {
        this.measuring = measuring
    }

    @JvmStatic
    fun getListener(): MeasureListener? = measureListener

    @JvmStatic
    fun setListener(listener: MeasureListener?) {
        measureListener = listener
    }
}
