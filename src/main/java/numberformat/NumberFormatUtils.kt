package numberformat

import java.util.Locale

object NumberFormatUtils {
    /** Fixed decimals with a dot separator, e.g. (1.5, 2) gives "1.50". */
    @JvmStatic
    fun formatDecimal(value: Float, decimals: Int): String =
        String.format(Locale.US, "%.${decimals}f", value)

    @JvmStatic
    fun formatFloat(value: Float, decimals: Int): String = formatDecimal(value, decimals)
}
