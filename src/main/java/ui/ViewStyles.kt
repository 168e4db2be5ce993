package ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

/** Colour of body (description) text on the settings pages. */
private const val BODY_TEXT_COLOR = 0xFF666666.toInt()

/** Body text of a settings page: 14sp grey, with a little extra line spacing. */
fun TextView.applyBodyStyle() {
    textSize = 14f
    setTextColor(BODY_TEXT_COLOR)
    setLineSpacing(0f, 1.2f)
}

fun applyBackground(view: View, drawable: Drawable) {
    view.background = drawable
}
