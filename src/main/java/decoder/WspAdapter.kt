package decoder

import com.dravanex.scale.model.WSPWiFIInfo

/**
 * What the pairing screen asks of a connected WSP (Bluetooth + Wi-Fi) scale: take the home
 * Wi-Fi, the server and OTA addresses and the secret key in one [WSPWiFIInfo].
 */
interface WspAdapter {
    /** True when the scale accepted the settings. */
    fun sendWifi(info: WSPWiFIInfo): Boolean
}
