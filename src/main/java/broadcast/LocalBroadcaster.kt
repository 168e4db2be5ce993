package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** In-process broadcasts (only this app's receivers see them), over androidx LocalBroadcastManager. */
class LocalBroadcaster private constructor(private val manager: LocalBroadcastManager) {

    fun sendBroadcast(intent: Intent): Boolean = manager.sendBroadcast(intent)

    fun send(intent: Intent): Boolean = sendBroadcast(intent)

    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) =
        manager.registerReceiver(receiver, filter)

    fun register(receiver: BroadcastReceiver, filter: IntentFilter) = registerReceiver(receiver, filter)

    fun unregisterReceiver(receiver: BroadcastReceiver) = manager.unregisterReceiver(receiver)

    fun unregister(receiver: BroadcastReceiver) = unregisterReceiver(receiver)

    companion object {
        @Volatile
        private var instance: LocalBroadcaster? = null

        @JvmStatic
        fun getInstance(context: Context): LocalBroadcaster =
            instance ?: synchronized(this) {
                instance ?: LocalBroadcaster(LocalBroadcastManager.getInstance(context.applicationContext ?: context))
                    .also { instance = it }
            }
    }
}
