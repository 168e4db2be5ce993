package util

import android.content.Context

/**
 * Small string helpers: emptiness checks and filling a string resource's %s slots.
 * (Also reached as text.StringUtil, strings.StringHelper and strings.StringFormatter.)
 */
object StringUtil {

    /** True for null or "". */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0

    /** True when the text has something other than blanks and is not the literal "null". */
    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrBlank() && text.trim() != "null"

    /** The string [resId] with its format slots filled by [args] in order. */
    @JvmStatic
    fun format(context: Context, resId: Int, vararg args: Any?): String =
        context.getString(resId, *args)

    /** The string [resId] with its one slot filled by the string [argResId]. */
    @JvmStatic
    fun formatPair(context: Context, resId: Int, argResId: Int): String =
        context.getString(resId, context.getString(argResId))

    @JvmStatic
    fun getFormattedString(context: Context, resId: Int, argResId: Int): String =
        formatPair(context, resId, argResId)
}
