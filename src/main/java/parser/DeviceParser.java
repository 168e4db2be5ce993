/*
 * Builds device rows from the server's bind array in parseDevices, reading each text field through
 * stringOf. A null array gives an empty list. Elements that are not objects, or whose mac is
 * absent, JSON null or empty, add no row.
 */
package parser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import entity.TorraVelDevice;

/**
 * Turns the server's device binds (objects with mac, user_id, wifi_name and bind_info) into device
 * rows. Rows from the server are marked uploaded (status 2); objects without a mac are skipped.
 */
public class DeviceParser {

    public List<TorraVelDevice> parseDevices(JsonArray array) {
        List<TorraVelDevice> devices = new ArrayList<>();
        if (array == null) {
            return devices;
        }
        for (JsonElement element : array) {
            if (element == null || !element.isJsonObject()) {
                continue;
            }
            JsonObject json = element.getAsJsonObject();
            String mac = stringOf(json, "mac");
            if (mac == null || mac.isEmpty()) {
                continue;
            }
            TorraVelDevice device = new TorraVelDevice();
            device.setMac(mac);
            // user_id is optional: an absent or null key leaves the device's own default, while a
            // non-numeric value makes getAsLong throw.
            if (json.has("user_id") && !json.get("user_id").isJsonNull()) {
                device.setUseId(json.get("user_id").getAsLong());
            }
            device.setWifiName(stringOf(json, "wifi_name"));
            device.setBindInfo(stringOf(json, "bind_info"));
            device.setScaleName(stringOf(json, "scale_name"));
            device.setInternalModel(stringOf(json, "internal_model"));
            device.setUploadStatus(2);
            devices.add(device);
        }
        return devices;
    }

    /**
     * Gives null for an absent or JSON-null key. Any other value goes through getAsString, so a
     * nested object under the key throws instead of giving null.
     */
    private static String stringOf(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }
}
