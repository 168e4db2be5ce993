package baby

import android.content.Context
import com.tormenix.app.measure.model.MeasuredDataModel
import weight.WeightStore

/**
 * Finishes a hold-the-baby measurement: the baby's weight is the difference between the adult
 * weighed alone and weighed holding the baby.
 */
class BabyMeasureHelper(private val callback: BabyMeasureCallback) {

    /** Stops the measuring animation and keeps babyWeight as the baby's current weight. */
    fun handleBabyWeight(context: Context, babyWeight: Float, md: MeasuredDataModel) {
        callback.onMeasureAnimStop()
        WeightStore.saveWeight(md.userId, babyWeight, md.timeStamp)
    }
}
