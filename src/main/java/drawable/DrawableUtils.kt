package drawable

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Solid-colour shapes used as view backgrounds (buttons, labels, tabs). Radii are in pixels unless
 * a name says otherwise; the plain button helpers use a pill-like 25dp corner.
 */
object DrawableUtils {

    private const val BUTTON_RADIUS_DP = 25f

    private fun dp(value: Float): Float = value * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun solid(color: Int): Drawable = GradientDrawable().apply { setColor(color) }

    @JvmStatic
    fun colorDrawable(color: Int): Drawable = createBackground(color)

    @JvmStatic
    fun solidDrawable(color: Int): Drawable = createBackground(color)

    @JvmStatic
    fun colorBackground(color: Int): Drawable = createBackground(color)

    /** The theme-coloured button background. */
    @JvmStatic
    fun createBackground(color: Int): Drawable = roundedRect(color, dp(BUTTON_RADIUS_DP))

    @JvmStatic
    fun createButtonBackground(color: Int): Drawable = createBackground(color)

    @JvmStatic
    fun createRoundedBackground(color: Int): Drawable = createBackground(color)

    @JvmStatic
    fun backgroundFor(color: Int): Drawable = createBackground(color)

    @JvmStatic
    fun createThemeBackground(color: Int): Drawable = createBackground(color)

    @JvmStatic
    fun roundRect(color: Int, radius: Float): Drawable = roundedRect(color, radius)

    @JvmStatic
    fun roundedRect(color: Int, radius: Float): Drawable =
        GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius
        }

    @JvmStatic
    fun roundedFill(color: Int, radius: Float): Drawable = roundedRect(color, radius)

    /** Unfilled, with a [strokeWidth]-pixel [strokeColor] border and [radius]-pixel corners. */
    @JvmStatic
    fun roundedStroke(radius: Float, strokeColor: Int, strokeWidth: Float): Drawable =
        GradientDrawable().apply {
            setStroke(strokeWidth.toInt().coerceAtLeast(1), strokeColor)
            cornerRadius = radius
        }

    @JvmStatic
    fun roundedBackground(color: Int, radius: Float): Drawable = roundedRect(color, radius)

    @JvmStatic
    fun roundRectDrawable(color: Int, radius: Float): Drawable = roundedRect(color, radius)

    @JvmStatic
    fun createRoundRect(color: Int, radius: Float): Drawable = roundedRect(color, radius)

    @JvmStatic
    fun createRoundRect(color: Int, radius: Int): Drawable = roundedRect(color, radius.toFloat())

    /** Filled with [color], no border, corners top-left, top-right, bottom-right, bottom-left (px). */
    @JvmStatic
    fun createRoundRect(color: Int, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): Drawable =
        GradientDrawable().apply {
            setColor(color)
            cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        }

    /**
     * Filled with [fillColor], 1dp [strokeColor] border, corners top-left, top-right,
     * bottom-right, bottom-left.
     */
    @JvmStatic
    fun roundRect(fillColor: Int, strokeColor: Int, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): Drawable =
        GradientDrawable().apply {
            setColor(fillColor)
            setStroke(dp(1f).toInt().coerceAtLeast(1), strokeColor)
            cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        }
}

/** Theme-coloured rounded background (same as [DrawableUtils.createBackground]). */
fun createColorBackground(color: Int): Drawable = DrawableUtils.createBackground(color)
