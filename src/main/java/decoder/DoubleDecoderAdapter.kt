package decoder

/**
 * What the pairing screen asks of a connected dual-mode (Bluetooth + Wi-Fi) scale: take the home
 * Wi-Fi's name and password. The two codes select the message form the scale expects.
 */
interface DoubleDecoderAdapter {
    /** True when the scale accepted the Wi-Fi settings. */
    fun sendWifi(ssid: String, password: String, type: Int, gender: Int): Boolean
}
