package util

import java.math.BigDecimal
import java.math.RoundingMode

/** Number formatting and unit conversions used by the baby-record screen. */
object TormenixUtil {
    private const val KG_PER_LB = 0.45359237f
    private const val LB_PER_ST = 14f
    private const val CM_PER_INCH = 2.54f

    /** One decimal place, half-up ("12.0", "49.5"). */
    @JvmStatic
    fun formatOneDecimal(value: Float): String =
        BigDecimal(value.toString()).setScale(1, RoundingMode.HALF_UP).toPlainString()

    @JvmStatic
    fun lbToKg(lb: Float): Float = lb * KG_PER_LB

    @JvmStatic
    fun stToKg(st: Float): Float = st * LB_PER_ST * KG_PER_LB

    @JvmStatic
    fun inchToCm(inch: Float): Float = inch * CM_PER_INCH
}
