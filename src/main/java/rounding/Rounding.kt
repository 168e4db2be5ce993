package rounding

import java.math.BigDecimal
import java.math.RoundingMode

/** Half-up decimal rounding of displayed values (through the float's decimal text, so 0.05 gives 0.1). */
object Rounding {

    fun roundDecimals(value: Float, decimals: Int): Float {
        if (value.isNaN() || value.isInfinite()) return value
        return BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toFloat()
    }

    fun roundOneDecimal(value: Float): Float = roundDecimals(value, 1)
}
