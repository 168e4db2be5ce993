package wifi

import android.content.Context
import android.net.wifi.WifiManager

/** The Wi-Fi state and the name of the network the phone is joined to. */
object WifiUtils {

    private fun wifiManager(context: Context): WifiManager? =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager

    @JvmStatic
    fun isWifiEnabled(context: Context): Boolean = wifiManager(context)?.isWifiEnabled == true

    /**
     * The SSID without the quotes Android puts around it; "" when not joined (or when the
     * system hides it as "<unknown ssid>").
     */
    @JvmStatic
    fun getConnectedSsid(context: Context): String {
        @Suppress("DEPRECATION")
        val ssid = wifiManager(context)?.connectionInfo?.ssid ?: return ""
        if (ssid == WifiManager.UNKNOWN_SSID) return ""
        return ssid.removeSurrounding("\"")
    }

    @JvmStatic
    fun getWifiName(context: Context): String = getConnectedSsid(context)
}
