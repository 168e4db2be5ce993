package displaytext

import android.content.Context
import android.os.Build
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Makes number texts read the way the app's language writes numbers. */
object DisplayTextUtils {
    /**
     * Rewrites the digits and the decimal point of [data] ("72.5kg") with the digits and decimal
     * separator of the context's locale ("72,5kg" in German); other characters stay as they are.
     */
    @JvmStatic
    fun localize(data: String, context: Context): String {
        val configuration = context.resources.configuration
        val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.locales[0] else configuration.locale
        val symbols = DecimalFormatSymbols.getInstance(locale)
        val zero = symbols.zeroDigit
        val out = StringBuilder(data.length)
        for (c in data) {
            out.append(
                when (c) {
                    in '0'..'9' -> zero + (c - '0')
                    '.' -> symbols.decimalSeparator
                    else -> c
                }
            )
        }
        return out.toString()
    }
}
