/*
 * Sends a local device-disconnect broadcast through LocalBroadcaster, and does nothing at all when
 * the context is null.
 */
package broadcast

import android.content.Context
import android.content.Intent

import broadcast.LocalBroadcaster

object DeviceBroadcaster {
  fun sendDisconnectBroadcast(context: Context?) {
    if (null == context) {
      return
    }
    LocalBroadcaster.getInstance(context).sendBroadcast(Intent("broadcast_device_disconnect"))
  }
}
