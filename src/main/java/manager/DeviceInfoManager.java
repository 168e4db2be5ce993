/*
 * Holder-based singleton whose getDeviceInfo returns null, so callers must handle getting no
 * device info.
 */
package manager;

public class DeviceInfoManager {

    private static class Holder {
        private static DeviceInfoManager INSTANCE = new DeviceInfoManager();
    }

    public static DeviceInfoManager getInstance() {
        return Holder.INSTANCE;
    }

    public DeviceInfo getDeviceInfo() {
        return null;
    }

    private DeviceInfoManager() {
    }

}
