package bleservice

import android.content.Context
import scaleservice.ScaleFacade

object BleServiceHelper {
    /** Releases the scale connection held by the BLE service. */
    @JvmStatic
    fun release(context: Context) {
        ScaleFacade.disconnect(context)
    }
}
