package api;

/**
 * The bind endpoints of the app's server for the user's scales.
 */
public interface DeviceApi {
    /** POST: binds the devices listed under device_json. */
    String BIND_DEVICE = ApiUrls.JSB_URL_V2 + "devices/bind_device.json";
    /** DELETE: unbinds the device with the given mac. */
    String UNBIND_DEVICE = ApiUrls.JSB_URL_V2 + "devices/unbind_device.json";
}
