package formatting

import android.content.Context
import java.util.Locale

/** Text of displayed measurement values. */
object TextFormatter {

    /** value with one decimal, written the way the context's locale writes numbers. */
    @JvmStatic
    fun formatValue(value: Float, context: Context): String {
        @Suppress("DEPRECATION")
        val locale: Locale = context.resources.configuration.locale ?: Locale.getDefault()
        return String.format(locale, "%.1f", value)
    }
}
