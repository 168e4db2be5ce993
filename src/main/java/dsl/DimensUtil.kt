package dsl

import android.content.Context

/** dp to pixels with the context's display density, rounded to nearest. */
object DimensUtil {

    @JvmStatic
    fun dp(context: Context, value: Int): Int =
        (value * context.resources.displayMetrics.density + 0.5f).toInt()

    /** dp to pixels with the context's display density, unrounded. */
    @JvmStatic
    fun dipFloat(context: Context, value: Float): Float = value * context.resources.displayMetrics.density
}
