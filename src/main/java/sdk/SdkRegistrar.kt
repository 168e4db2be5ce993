package sdk

import android.app.Application
import android.util.Log

/**
 * Registers the third-party services the app reports to (crash and usage reporting). Stand-in:
 * none of those hosts can be reached from this build, so registering only records that start-up
 * reached this point.
 */
object SdkRegistrar {

    @Volatile
    var isRegistered: Boolean = false
        private set

    fun register(application: Application) {
        isRegistered = true
        Log.d("SdkRegistrar", "registered for " + application.packageName)
    }
}
