package seltenia

import java.math.BigDecimal
import java.math.RoundingMode

internal object NumberFormatter {
    fun format(
        d: Double,
        scale: Short
    ): String {
        // Rounds half up to scale digits; whole results drop the ".0", so 12.0 gives "12".
        val numValue = BigDecimal(d).setScale(
            scale.toInt(),
            RoundingMode.HALF_UP
        ).toFloat()
        val flooredNumValue = numValue.toInt()
        return if (numValue == flooredNumValue.toFloat()) {
            flooredNumValue.toString()
        } else {
            numValue.toString()
        }
    }
}
