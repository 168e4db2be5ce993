package text

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView

/**
 * Shows a formatted weight such as "72.5kg" or "10st5lb" in [color]: the number parts at
 * [valueSizeSp] sp and the unit letters at [unitSizeSp] sp.
 */
fun setWeightText(textView: TextView, weight: CharSequence, valueSizeSp: Int, color: Int, unitSizeSp: Int) {
    val text = SpannableString(weight)
    var start = 0
    while (start < text.length) {
        val isUnit = text[start].isLetter()
        var end = start
        while (end < text.length && text[end].isLetter() == isUnit) end++
        text.setSpan(AbsoluteSizeSpan(if (isUnit) unitSizeSp else valueSizeSp, true), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = end
    }
    textView.setTextColor(color)
    textView.text = text
}
