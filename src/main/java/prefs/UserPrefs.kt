package prefs

import android.content.Context

/**
 * Per-install choices about users: which of the account's users (the user or a family member or
 * friend) was last selected on the "me" page.
 */
object UserPrefs {

    private const val FILE = "user_prefs"
    private const val KEY_SELECTED_USER_ID = "selected_user_id"

    @JvmStatic
    fun saveSelectedUserId(context: Context?, userId: Long) {
        val ctx = context ?: return
        ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putLong(KEY_SELECTED_USER_ID, userId).apply()
    }

    /** The last selected user's id, or 0 when none was saved. */
    @JvmStatic
    fun getSelectedUserId(context: Context): Long =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getLong(KEY_SELECTED_USER_ID, 0L)
}
