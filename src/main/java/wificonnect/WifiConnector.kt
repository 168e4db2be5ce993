package wificonnect

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.tormenix.app.base.BaseApplication

/**
 * Checks that the phone is on a Wi-Fi network before the scale is set up over it, and reports the
 * result to the callback.
 */
class WifiConnector {

    interface ConnectCallback {
        fun onConnected()

        fun onConnectFailed()
    }

    private var callback: ConnectCallback? = null

    fun setConnectCallback(callback: ConnectCallback?) {
        this.callback = callback
    }

    /** Connected means the active network carries Wi-Fi. */
    fun connect() {
        val manager = BaseApplication.getAppContext()
            ?.getSystemService(ConnectivityManager::class.java)
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
        if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
            callback?.onConnected()
        } else {
            callback?.onConnectFailed()
        }
    }
}
