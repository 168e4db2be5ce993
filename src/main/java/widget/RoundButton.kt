package widget

import android.graphics.drawable.GradientDrawable
import android.widget.TextView

/**
 * Styles a button as a rounded rectangle: fill colour, text colour, corner radius in dp and a 1dp
 * outline in strokeColor.
 */
fun TextView.setRoundButton(backgroundColor: Int, textColor: Int, radiusDp: Float, strokeColor: Int) {
    val density = resources.displayMetrics.density
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.cornerRadius = radiusDp * density
    drawable.setColor(backgroundColor)
    drawable.setStroke(Math.max(1, (density + 0.5f).toInt()), strokeColor)
    background = drawable
    setTextColor(textColor)
}
