package mathutil

import kotlin.math.ceil
import kotlin.math.floor

/** Rounds chart axis bounds to whole numbers so the axis labels come out even. */
object AxisMath {

    /** The smallest whole number not below [value]. */
    @JvmStatic
    fun roundUp(value: Double): Float = ceil(value).toFloat()

    /** The largest whole number not above [value]. */
    @JvmStatic
    fun roundDown(value: Double): Float = floor(value).toFloat()
}
