package buttonstyle

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.Button

/**
 * Gives a button a rounded (pill) background in [backgroundColor], with [textColor] text.
 * A [strokeColor] other than 0 draws a 1dp border in that colour.
 */
fun Button.applyButtonStyle(
    backgroundColor: Int,
    textColor: Int,
    textSizeSp: Float = 16f,
    strokeColor: Int = 0
) {
    val density = resources.displayMetrics.density
    background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = 100f * density
        setColor(backgroundColor)
        if (strokeColor != 0) setStroke((1 * density).toInt().coerceAtLeast(1), strokeColor)
    }
    setTextColor(textColor)
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
    isAllCaps = false
}
