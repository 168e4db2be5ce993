/*
 * Turns a local broadcast's KEY_CAN_SELECTED extra into the owner fragment's edit mode, using
 * false when the extra is missing.
 */
package history

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CanSelectedReceiver(private val owner: HistoryMeasureDataFragment) :
        BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        owner.setEditMode(intent.getBooleanExtra("KEY_CAN_SELECTED", false))
    }
}
