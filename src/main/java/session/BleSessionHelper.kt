package session

import android.content.Context

/**
 * Holds the context the BLE session runs in once a screen hands it over (the application
 * context, so no screen is kept alive by it).
 */
object BleSessionHelper {
    var context: Context? = null
        private set

    @JvmStatic
    fun attach(context: Context) {
        this.context = context.applicationContext
    }
}
