package text

import android.content.Context

/** Dialog texts built from a format string with the app name filled in. */
object DialogMessages {

    /** messageRes formatted with the string nameRes (e.g. the app name). */
    @JvmStatic
    fun agreeMessage(context: Context, messageRes: Int, nameRes: Int): String =
        context.getString(messageRes, context.getString(nameRes))

    /** messageRes formatted with the two given texts. */
    @JvmStatic
    fun disagreeMessage(context: Context, messageRes: Int, first: String, second: String): String =
        context.getString(messageRes, first, second)
}
