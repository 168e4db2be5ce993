package viewstyle

import android.widget.TextView
import theme.ThemeDrawables

/** Text size in sp and text colour (ARGB) in one call. */
fun TextView.textStyle(size: Float, color: Int) {
    textSize = size
    setTextColor(color)
}

/** A filled rounded button in colour (ARGB) with text in textColor. */
fun TextView.fill(color: Int, textColor: Int) {
    background = ThemeDrawables.getButtonBackground(color)
    setTextColor(textColor)
}
