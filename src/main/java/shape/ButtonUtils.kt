package shape

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** Button backgrounds drawn as shapes. */
object ButtonUtils {

    /** Outlined button: transparent inside, [strokeWidth] px border in [color], [radius] px corners. */
    @JvmStatic
    fun createRoundDrawable(radius: Float, color: Int, strokeWidth: Int): Drawable = GradientDrawable().apply {
        setColor(Color.TRANSPARENT)
        setStroke(strokeWidth, color)
        cornerRadius = radius
    }
}
