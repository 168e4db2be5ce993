package wifi;

/**
 * The Wi-Fi network a scale was paired to, as sent to the server: the scale's mac, the network
 * name and the record type (0 for a pairing).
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
