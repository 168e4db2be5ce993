package strings

import android.content.Context

/** Formatted string resources. */
object ResUtils {

    /** [id] formatted with the text of the string resource [argId] (e.g. the app name). */
    @JvmStatic
    fun getString(context: Context, id: Int, argId: Int): String =
        context.getString(id, context.getString(argId))

    @JvmStatic
    fun getString(context: Context, id: Int, vararg args: String): String =
        context.getString(id, *args)
}
