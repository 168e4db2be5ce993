package locale

import android.content.Context
import java.text.DecimalFormatSymbols

object LocaleNumber {
    /**
     * Number text written with "." as decimal point, shown with the decimal separator of the
     * context's language (e.g. "65.5" becomes "65,5" in German). Other characters are kept.
     */
    @JvmStatic
    fun localize(text: String, context: Context): String {
        val locale = context.resources.configuration.locales[0]
        val separator = DecimalFormatSymbols.getInstance(locale).decimalSeparator
        return if (separator == '.') text else text.replace('.', separator)
    }
}
