package conversion

import rounding.Rounding

/** Rounds a converted measurement to the one decimal it is shown with. */
object ValueFormatter {

    @JvmStatic
    fun format(value: Float): Float = Rounding.roundOneDecimal(value)
}
