package baby

import android.content.Context
import com.tormenix.app.measure.model.MeasuredDataModel
import presenter.BabyRecordPresenter

/**
 * Finishes a hold-the-baby measurement: the baby's weight is the difference between the adult
 * weighed alone and weighed holding the baby.
 */
class BabyMeasureHelper(private val callback: BabyMeasureCallback) {

    /** Stops the measuring animation and saves babyWeight as the baby's record (her current weight). */
    fun handleBabyWeight(context: Context, babyWeight: Float, md: MeasuredDataModel) {
        callback.onMeasureAnimStop()
        BabyRecordPresenter(callback).saveBabyRecord(context, babyWeight, md)
    }
}
