package display

import android.content.Context
import com.tormenix.app.R

/** Shows stone/pound weight texts with the localized unit names. */
object WeightTextFormatter {

    /** "10st5lb" becomes "10" + the "st" label + "5" + the "lb" label of the current language. */
    @JvmStatic
    fun format(text: String?, context: Context): String {
        val value = text ?: return ""
        val st = context.getString(R.string.system_weight_st)
        val lb = context.getString(R.string.system_weight_lb)
        return value.replace("st", "\u0000").replace("lb", lb).replace("\u0000", st)
    }
}
