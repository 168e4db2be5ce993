package listener

import com.tormenix.app.measure.model.MeasuredDataModel
import o0O00O.tormenixOrenpho0Oo0_2

/**
 * What a running measurement screen hears from the scale while it is registered with
 * MeasureManager: readings as they change, the finished measurement, and the scale's prepare /
 * confirm / cancel prompts (the prompts answer whether the screen took them).
 */
interface MeasureListener {
    fun onPrepare(): tormenixOrenpho0Oo0_2<Boolean>

    fun onWeightChanged(weight: Float, decimalPlace: Int)

    fun onMeasured(measuredData: MeasuredDataModel?)

    fun onResultReady()

    fun onReset()

    fun onConfirm(): tormenixOrenpho0Oo0_2<Boolean>

    fun onCancel()
}
