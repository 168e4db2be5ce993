package ui

import android.util.TypedValue
import android.widget.TextView

/** Secondary description text: 14sp grey, with a little extra line spacing. */
fun applyDescriptionTextStyle(textView: TextView) {
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    textView.setTextColor(0xFF767676.toInt())
    textView.setLineSpacing(0f, 1.2f)
}
