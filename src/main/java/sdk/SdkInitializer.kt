package sdk

import android.content.Context
import android.util.Log

/**
 * Sets up the vendor scale SDK for the app. Stand-in: the vendor SDK is not available in this
 * build; the scale protocol classes of the app work without it, so init only keeps the
 * application context the SDK would be bound to (called at start-up and again after logout,
 * which resets it).
 */
object SdkInitializer {
    @Volatile
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
        Log.d("SdkInitializer", "scale SDK set up for " + context.packageName)
    }
}
