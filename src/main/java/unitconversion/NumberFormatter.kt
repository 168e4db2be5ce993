/*
 * Rounds a Double half up to the given scale and prints it without decimals when the result is
 * whole, so 2.004 at scale 2 gives "2".
 */
package unitconversion

import java.math.BigDecimal
import java.math.RoundingMode

internal object NumberFormatter {
    fun format(
        d: Double,
        scale: Short
    ): String {
        val numValue = BigDecimal.valueOf(d).setScale(
            scale.toInt(),
            RoundingMode.HALF_UP
        ).toDouble()
        val flooredNumValue = numValue.toInt()
        return if (numValue == flooredNumValue.toDouble()) {
            flooredNumValue.toString()
        } else {
            numValue.toString()
        }
    }
}
