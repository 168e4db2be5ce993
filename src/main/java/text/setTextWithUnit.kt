/*
 * Builds one spanned string so that a value and its unit share a single TextView. For example,
 * ("72.5", "kg") colours range 0–4 as the value, and 4–6 gets the unit colour and size.
 */
package text

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Shows [value] in [valueColor] followed by [unit] in [unitColor] at [unitSizeSp] sp.
 */
fun setTextWithUnit(
    textView: TextView,
    value: String,
    valueColor: Int,
    unitColor: Int,
    unit: String,
    unitSizeSp: Int
) {
    val text = SpannableString(value + unit)
    text.setSpan(ForegroundColorSpan(valueColor), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // An empty unit would make a zero-length EXCLUSIVE_EXCLUSIVE span, which Android rejects.
    if (unit.isNotEmpty()) {
        text.setSpan(ForegroundColorSpan(unitColor), value.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // With dip set to true, the size is read as dp.
        text.setSpan(AbsoluteSizeSpan(unitSizeSp, true), value.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    textView.text = text
}
