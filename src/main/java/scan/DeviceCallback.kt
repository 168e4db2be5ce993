/*
 * Declares the events a device scan screen receives (found devices, scan start and stop,
 * connection changes, refresh and status codes) on top of the activity callbacks.
 */
package scan

import android.content.Intent

import com.tormenix.app.base.BaseView

import com.tormenix.app.system.model.ble.ScanDevice

interface DeviceCallback : BaseView.ActivityCallback {
  fun onDeviceFound(device: ScanDevice)
  fun onScanStart()
  fun onScanStop()
  fun onConnecting()
  fun onConnected()
  fun onDisconnected()
  fun onRefresh()

  fun onStatusChanged(status: Int)
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
  }
}
