package theme

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Backgrounds drawn in the theme colour (an ARGB value).
 */
object ThemeDrawables {
    private const val BUTTON_RADIUS_DP = 22f
    private const val OUTLINE_WIDTH_DP = 1f

    private fun dp(value: Float) = value * Resources.getSystem().displayMetrics.density

    /** Plain fill behind a title bar. */
    @JvmStatic
    fun titleBackground(color: Int): Drawable = ColorDrawable(color)

    /** Filled rounded button. */
    @JvmStatic
    fun getButtonBackground(color: Int): Drawable = GradientDrawable().apply {
        setColor(color)
        cornerRadius = dp(BUTTON_RADIUS_DP)
    }

    /** Rounded button with a theme-coloured outline and no fill. */
    @JvmStatic
    fun getOutlineBackground(color: Int): Drawable = GradientDrawable().apply {
        setColor(Color.TRANSPARENT)
        setStroke(dp(OUTLINE_WIDTH_DP).toInt(), color)
        cornerRadius = dp(BUTTON_RADIUS_DP)
    }
}
