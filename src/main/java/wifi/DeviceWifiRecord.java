package wifi;

/**
 * The Wi-Fi network a scale was paired onto, as uploaded to the server: the scale's MAC, the
 * network name and the pairing type (0 for a Wi-Fi scale paired from the app).
 */
public class DeviceWifiRecord {
    private String mac;
    private String wifiName;
    private int type;

    public DeviceWifiRecord(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
