package baby

import android.content.Intent
import presenter.BabyRecordView

/**
 * Callbacks of the hold-the-baby measurement: the adult weighs alone, then with the baby. The screen
 * is also the view of the presenter that keeps the baby's record.
 */
interface BabyMeasureCallback : BabyRecordView {

    fun restartMeasure()

    fun startMeasuringAnim()

    fun onMeasureAnimStop()

    fun showMissingFatCount(missingFatCount: Int)

    fun openPage(intent: Intent)
}
