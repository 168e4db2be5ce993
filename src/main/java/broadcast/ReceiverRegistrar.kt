package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Registers receivers for the app's in-process broadcasts (LocalBroadcastManager). */
class ReceiverRegistrar private constructor(private val manager: LocalBroadcastManager) {

    fun register(receiver: BroadcastReceiver, filter: IntentFilter) {
        manager.registerReceiver(receiver, filter)
    }

    fun unregister(receiver: BroadcastReceiver) {
        manager.unregisterReceiver(receiver)
    }

    companion object {
        @JvmStatic
        fun of(context: Context): ReceiverRegistrar = ReceiverRegistrar(LocalBroadcastManager.getInstance(context))
    }
}
