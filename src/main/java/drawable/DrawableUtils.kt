package drawable

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Solid-colour shapes used as view backgrounds (buttons, labels, tabs, panels). Radii and stroke
 * widths are in pixels; the button background uses a pill-like 25dp corner.
 */
object DrawableUtils {

    private const val BUTTON_RADIUS_DP = 25f

    private fun dp(value: Float): Float = value * Resources.getSystem().displayMetrics.density

    /** The rounded button background in [color] (the theme colour the screens pass). */
    @JvmStatic
    fun createBackground(color: Int): GradientDrawable = roundedRect(color, dp(BUTTON_RADIUS_DP))

    /** A rectangle filled with [color] and corners of [radius] px. */
    @JvmStatic
    fun roundedRect(color: Int, radius: Float): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            cornerRadius = radius
        }

    /**
     * Filled with [fillColor] (transparent: an outline only), a [strokeWidth]-pixel (at least 1)
     * [strokeColor] border and [radius]-pixel corners.
     */
    @JvmStatic
    fun strokedRect(fillColor: Int, strokeColor: Int, radius: Float, strokeWidth: Float): GradientDrawable =
        roundedRect(fillColor, radius).apply { setStroke(strokeWidth.toInt().coerceAtLeast(1), strokeColor) }

    /** Filled with [color], no border, corners top-left, top-right, bottom-right, bottom-left (px). */
    @JvmStatic
    fun createRoundRect(color: Int, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): GradientDrawable =
        GradientDrawable().apply {
            setColor(color)
            cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        }

    /**
     * Filled with [fillColor], 1dp [strokeColor] border, corners top-left, top-right,
     * bottom-right, bottom-left.
     */
    @JvmStatic
    fun roundRect(fillColor: Int, strokeColor: Int, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): GradientDrawable =
        createRoundRect(fillColor, topLeft, topRight, bottomRight, bottomLeft).apply {
            setStroke(dp(1f).toInt().coerceAtLeast(1), strokeColor)
        }

    /**
     * A [color] rectangle at [alpha] (0-255) whose corners have their own radii in px: top-left,
     * top-right, bottom-right, bottom-left (the ends of a date range).
     */
    @JvmStatic
    fun createGradient(color: Int, topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int, alpha: Int): GradientDrawable =
        createRoundRect(color, topLeft.toFloat(), topRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat()).apply {
            this.alpha = alpha.coerceIn(0, 255)
        }

    /** The rounded button background in [color] drawn at [alpha] (0-255) opacity. */
    @JvmStatic
    fun createGradient(color: Int, alpha: Int): GradientDrawable {
        val a = alpha.coerceIn(0, 255)
        return createBackground(Color.argb(a, Color.red(color), Color.green(color), Color.blue(color)))
    }
}
