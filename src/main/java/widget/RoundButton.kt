package widget

import android.graphics.drawable.GradientDrawable
import android.widget.TextView

/**
 * Styles a button as a rounded rectangle: fill colour, text colour, corner radius in dp and a 1dp
 * outline in strokeColor (the fill colour when not given).
 */
fun TextView.setRoundButton(bgColor: Int, textColor: Int, radius: Float, strokeColor: Int = bgColor) {
    val density = resources.displayMetrics.density
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.cornerRadius = radius * density
    drawable.setColor(bgColor)
    drawable.setStroke(Math.max(1, (density + 0.5f).toInt()), strokeColor)
    background = drawable
    setTextColor(textColor)
}
