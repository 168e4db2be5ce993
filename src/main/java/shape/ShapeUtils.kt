package shape

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Button and panel backgrounds built in code. Radii and stroke widths are pixels, as the callers
 * pass them; the plain button backgrounds use the same 80 px pill radius that the callers pass
 * explicitly elsewhere. (Also reached as drawable.ShapeHelper, drawableutil.ShapeUtils,
 * shape.ShapeHelper, shape.ShapeFactory and drawable.ButtonBackgrounds.)
 */
object ShapeUtils {

    private const val BUTTON_RADIUS = 80f

    /** A rectangle filled with [color] and corners of [radius] px. */
    @JvmStatic
    fun roundedRect(color: Int, radius: Float): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            cornerRadius = radius
        }

    @JvmStatic
    fun createRoundBackground(color: Int, radius: Float): GradientDrawable = roundedRect(color, radius)

    /** The rounded button background in [color]. */
    @JvmStatic
    fun createRoundBackground(color: Int): GradientDrawable = roundedRect(color, BUTTON_RADIUS)

    @JvmStatic
    fun roundDrawable(color: Int): GradientDrawable = roundedRect(color, BUTTON_RADIUS)

    @JvmStatic
    fun themedBackground(color: Int): GradientDrawable = roundedRect(color, BUTTON_RADIUS)

    @JvmStatic
    fun createRoundedDrawable(color: Int): GradientDrawable = roundedRect(color, BUTTON_RADIUS)

    @JvmStatic
    fun createSolidBackground(color: Int): GradientDrawable = roundedRect(color, BUTTON_RADIUS)

    @JvmStatic
    fun createBackground(color: Int): GradientDrawable = roundedRect(color, BUTTON_RADIUS)

    /** The rounded button background in [color] (the theme colour the screen passes). */
    @JvmStatic
    fun create(color: Int): GradientDrawable = roundedRect(color, BUTTON_RADIUS)

    @JvmStatic
    fun forStyle(color: Int): GradientDrawable = roundedRect(color, BUTTON_RADIUS)

    /**
     * A [color] rectangle at [alpha] (0-255) whose corners have their own radii in px: top-left,
     * top-right, bottom-right, bottom-left (the ends of a date range).
     */
    @JvmStatic
    fun createGradient(color: Int, topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int, alpha: Int): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            cornerRadii = floatArrayOf(
                topLeft.toFloat(), topLeft.toFloat(), topRight.toFloat(), topRight.toFloat(),
                bottomRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat(), bottomLeft.toFloat()
            )
            this.alpha = alpha.coerceIn(0, 255)
        }

    /** The rounded button background filled with [color]. */
    @JvmStatic
    fun createSolidGradient(color: Int): GradientDrawable = roundedRect(color, BUTTON_RADIUS)

    /** The rounded button background in [color] drawn at [alpha] (0-255) opacity. */
    @JvmStatic
    fun createGradient(color: Int, alpha: Int): GradientDrawable {
        val a = alpha.coerceIn(0, 255)
        return roundedRect(Color.argb(a, Color.red(color), Color.green(color), Color.blue(color)), BUTTON_RADIUS)
    }

    /** A transparent rectangle with corners of [radius] px outlined [strokeWidth] px in [strokeColor]. */
    @JvmStatic
    fun strokedRoundedRect(radius: Float, strokeColor: Int, strokeWidth: Int): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.TRANSPARENT)
            cornerRadius = radius
            setStroke(strokeWidth, strokeColor)
        }

    /** A rectangle filled with [color] and corners of [radius] px. */
    @JvmStatic
    fun createSolidBackground(color: Int, radius: Float): GradientDrawable = roundedRect(color, radius)

    /** A rectangle filled with [fillColor], corners of [radius] px, outlined [strokeWidth] px in [strokeColor]. */
    @JvmStatic
    fun createStrokeBackground(fillColor: Int, strokeColor: Int, radius: Float, strokeWidth: Int): GradientDrawable =
        roundedRect(fillColor, radius).apply { setStroke(strokeWidth, strokeColor) }

    /** A rectangle filled with [color], each corner with its own radius in px (clockwise from top left). */
    @JvmStatic
    fun roundRect(color: Int, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        }

    /** [roundRect] with radii in whole px (as DensityUtil.dp gives them). */
    @JvmStatic
    fun roundRect(color: Int, topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int): GradientDrawable =
        roundRect(color, topLeft.toFloat(), topRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat())

    /** A button background filled with [color]. */
    @JvmStatic
    fun solid(color: Int): GradientDrawable = roundedRect(color, BUTTON_RADIUS)
}
