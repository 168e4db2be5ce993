package wifi

/** The Wi-Fi network a scale (by mac) was paired to, and the record type, as sent to the server. */
class DeviceWifiRecord(var mac: String?) {
    var wifiName: String? = null
    var type: Int = 0
}
