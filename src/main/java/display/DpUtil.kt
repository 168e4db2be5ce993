package display

import android.content.Context
import android.content.res.Resources

/** dp to pixels, rounded to the nearest pixel. */
object DpUtil {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** Without a context: the system display density. */
    @JvmStatic
    fun dp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/** dp to pixels for [context]. */
fun dp(context: Context, value: Int): Int = DpUtil.dpToPx(context, value)
