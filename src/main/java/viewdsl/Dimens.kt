package viewdsl

import android.content.Context

/** dp to pixels on the given context's screen. */
object Dimens {
    fun dip(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
}
