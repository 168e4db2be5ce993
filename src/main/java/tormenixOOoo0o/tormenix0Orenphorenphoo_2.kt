package tormenixOOoo0o

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The app-local broadcast bus (androidx LocalBroadcastManager): tormenixOrenpho00Oo(context) gives
 * the bus of the app, tormenixOrenpho00o(intent) sends an intent to the receivers registered on it.
 */
class tormenix0Orenphorenphoo_2 private constructor(private val manager: LocalBroadcastManager) {

    fun tormenixOrenpho00o(intent: Intent): Boolean = manager.sendBroadcast(intent)

    companion object {
        @JvmStatic
        fun tormenixOrenpho00Oo(context: Context): tormenix0Orenphorenphoo_2 =
            tormenix0Orenphorenphoo_2(LocalBroadcastManager.getInstance(context))
    }
}
