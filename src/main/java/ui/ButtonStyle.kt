package ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.TextView

/**
 * Styles a button built in code: a rounded fill of backgroundColor with corner radius corner
 * (pixels), an optional 1dp outline of strokeColor, and textColor at textSize sp.
 */
fun TextView.style(
    backgroundColor: Int,
    textColor: Int,
    textSize: Float,
    strokeColor: Int = Color.TRANSPARENT,
    corner: Int = 0,
) {
    background = GradientDrawable().apply {
        setColor(backgroundColor)
        cornerRadius = corner.toFloat()
        if (strokeColor != Color.TRANSPARENT) {
            setStroke(Math.round(resources.displayMetrics.density), strokeColor)
        }
    }
    setTextColor(textColor)
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
}
