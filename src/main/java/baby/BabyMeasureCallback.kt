package baby

import android.content.Intent

/**
 * Callbacks of the hold-the-baby measurement: the adult weighs alone, then with the baby.
 */
interface BabyMeasureCallback {

    fun restartMeasure()

    fun startMeasuringAnim()

    fun onMeasureAnimStop()

    fun showMissingFatCount(missingFatCount: Int)

    fun openPage(intent: Intent)
}
