package formatter

import android.content.Context
import com.tormenix.app.R

/**
 * Turns a weight display text with a unit code ("70.5kg", "155.4lb") into one with the unit name
 * the app shows for that unit; texts in other forms come back unchanged.
 */
object LbFormatter {
    @JvmStatic
    fun format(text: String, context: Context): String = when {
        text.endsWith("lb") -> text.removeSuffix("lb") + context.getString(R.string.system_weight_lb)
        text.endsWith("kg") -> text.removeSuffix("kg") + context.getString(R.string.system_weight_kg)
        else -> text
    }
}
