package weight

import com.dravanex.scale.model.BleScaleData

/**
 * The weight on the left side that eight-electrode scales report with a reading (method 7); the
 * dual-module protocol (type 1) reports it too. Other scales have none (0).
 */
object LeftWeightCalculator {

    @JvmStatic
    fun calcLeftWeight(scaleProtocolType: Int, data: BleScaleData): Double {
        val eightElectrode = data.method == 7 && scaleProtocolType in 0..2
        return if (eightElectrode && data.leftWeight > 0) data.leftWeight else 0.0
    }
}
