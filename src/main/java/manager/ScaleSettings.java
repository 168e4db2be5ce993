/*
 * Singleton registry for two checkers, one for scale data and one for WiFi info; both start null,
 * and each getter returns whatever its setter stored last.
 */
package manager;

public class ScaleSettings {

    /**
     * Holds a ScaleDataChecker despite its name, and is read and written through getDataType and
     * setDataType.
     */
    private ScaleDataChecker dataType;
    private WifiInfoChecker wifiInfoChecker;

    private static class Holder {
        private static ScaleSettings INSTANCE = new ScaleSettings();
    }

    public static ScaleSettings getInstance() {
        return ScaleSettings.Holder.INSTANCE;
    }

    public ScaleDataChecker getDataType() {
        return dataType;
    }

    public WifiInfoChecker getWifiInfoChecker() {
        return wifiInfoChecker;
    }

    public void setDataType(ScaleDataChecker dataType) {
        this.dataType = dataType;
    }

    public void setWifiInfoChecker(WifiInfoChecker wifiInfoChecker) {
        this.wifiInfoChecker = wifiInfoChecker;
    }

    private ScaleSettings() {
    }
}
