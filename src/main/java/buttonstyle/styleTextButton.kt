package buttonstyle

import android.graphics.drawable.GradientDrawable
import android.widget.TextView

/**
 * Styles a text button: a rounded background of [backgroundColor] with a 1px border in
 * [textColor] when the background is left transparent, and [textColor] text.
 */
fun TextView.styleTextButton(
    backgroundColor: Int = 0,
    textColor: Int,
    cornerRadius: Int = 0
) {
    background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        this.cornerRadius = cornerRadius.toFloat()
        setColor(backgroundColor)
        if (backgroundColor == 0) setStroke(1.coerceAtLeast((resources.displayMetrics.density).toInt()), textColor)
    }
    setTextColor(textColor)
    isAllCaps = false
}
