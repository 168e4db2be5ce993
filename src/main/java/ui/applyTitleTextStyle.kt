package ui

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

/** Row-title look used on the settings pages: 16sp, bold, dark grey. */
fun applyTitleTextStyle(textView: TextView) {
    textView.textSize = 16f
    textView.setTextColor(Color.parseColor("#333333"))
    textView.typeface = Typeface.DEFAULT_BOLD
}
