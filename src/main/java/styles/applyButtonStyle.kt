package styles

import android.graphics.drawable.GradientDrawable
import android.widget.Button

/**
 * Full-width call-to-action look: a rounded background of [backgroundColor], [textColor] text,
 * 16sp, no all-caps.
 */
fun Button.applyButtonStyle(backgroundColor: Int, textColor: Int) {
    background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = 100f * resources.displayMetrics.density
        setColor(backgroundColor)
    }
    setTextColor(textColor)
    textSize = 16f
    isAllCaps = false
}
