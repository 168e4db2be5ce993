package startup

import android.content.Context
import android.util.Log

/**
 * Runs before the application is created (from attachBaseContext): on a phone it loads the
 * app's secondary dex files. Stand-in: this build runs from one class path on the host, so there
 * is nothing to load; the call is only logged.
 */
object StartupInstaller {

    @JvmStatic
    fun install(context: Context) {
        Log.d("StartupInstaller", "single class path, nothing to install for " + context.packageName)
    }
}
