package unitlabel

import android.content.Context
import helper.UnitHelper

/** Adds the user's weight unit label to a weight text. */
object UnitLabeler {

    /** [text] followed by the current weight unit's label ("kg", "lb" or "st"); "--" stays bare. */
    @JvmStatic
    fun appendUnit(text: String?, context: Context): String {
        val value = text ?: ""
        if (value.isEmpty() || value == "--") return value
        return value + UnitHelper.getWeightUnitLabel(context)
    }
}
