package listener

import com.tormenix.app.measure.model.MeasuredDataModel
import io.reactivex.Observable

/**
 * What a running measurement screen hears from the scale while it is registered with
 * MeasureManager: readings as they change, the finished measurement, and the scale's prepare /
 * confirm / cancel prompts (the prompts answer whether the screen took them).
 */
interface MeasureListener {
    fun onPrepare(): Observable<Boolean>

    fun onWeightChanged(weight: Float, decimalPlace: Int)

    fun onMeasured(measuredData: MeasuredDataModel?)

    fun onResultReady()

    fun onReset()

    fun onConfirm(): Observable<Boolean>

    fun onCancel()
}
