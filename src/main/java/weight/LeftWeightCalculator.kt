package weight

import com.dravanex.scale.model.BleScaleData

/**
 * The weight on the left side that eight-electrode scales (method 7, on any of their protocol
 * types 0-2) report with a reading. Other scales have none (0).
 */
object LeftWeightCalculator {

    @JvmStatic
    fun calcLeftWeight(@Suppress("UNUSED_PARAMETER") scaleProtocolType: Int, data: BleScaleData): Double {
        return if (data.method == 7 && data.leftWeight > 0) data.leftWeight else 0.0
    }
}
