package cleaner

import android.content.Context
import prefs.SpStore

/**
 * Forgets the logged-out account on this device: the account preferences (session key, user
 * settings kept in the config file) are cleared. The persistent preferences (language, units,
 * first-start flags) stay.
 */
object LocalUserCleaner {
    @JvmStatic
    fun clear(context: Context) {
        SpStore.init(context).edit().clear().commit()
    }
}
