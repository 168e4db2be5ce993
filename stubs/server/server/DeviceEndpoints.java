/*
 * STAND-IN server (see StandInServer): the account's scales (unbinding, the Wi-Fi a scale was paired to),
 * Wi-Fi (WSP) scale network settings, Wi-Fi scales that came online, and the records a Wi-Fi scale uploads
 * itself. Binding, the list of bound scales and the model catalogue stay in MeasureEndpoints.
 */
package server;

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

public class DeviceEndpoints implements StandInServer.Endpoints {
    /** The Wi-Fi scale models in the catalogue: [scale name, internal model, category, device type] (the WSP one as a scale bound over Bluetooth reports it). */
    private static final Object[][] WIFI_MODELS = {{"QN-WSP", "0000", 11, 0}, {"QN-Wifi", "0201", 0, 2}};

    @Override
    public void register(StandInServer server) {
        Store store = server.store;
        for (Object[] m : WIFI_MODELS) {
            JsonObject row = MeasureEndpoints.model(store, (String) m[0], (String) m[1]);
            row.addProperty("category", (Integer) m[2]);
            row.addProperty("device_type", (Integer) m[3]);
        }
        server.on("devices/unbind_device.json", req -> {
            JsonObject row = bound(store, req.account(), req.need("mac"));
            if (row == null) throw new StandInServer.Fail(40004, "no such scale: " + req.get("mac"));
            store.table("devices").remove(row.get("id").getAsString());
            return new JsonObject();
        });
        server.on("devices/update_wifi.json", req -> {
            JsonObject row = bound(store, req.account(), req.need("mac"));
            if (row == null) throw new StandInServer.Fail(40004, "no such scale: " + req.get("mac"));
            row.addProperty("wifi_name", req.need("wifi_name"));
            return new JsonObject();
        });
        server.on("wsp_scales/apply_network_info.json", req -> {
            req.account();
            String mac = req.need("mac");
            JsonObject keys = store.find("wsp_keys", "mac", mac);
            if (keys == null) {
                keys = new JsonObject();
                keys.addProperty("mac", mac);
                keys.addProperty("secret_key", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
                store.insert("wsp_keys", keys);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("server_url", "http://127.0.0.1/wsp_scales/");
            reply.addProperty("ota_url", "http://127.0.0.1/wsp_scales/ota/");
            reply.add("secret_key", keys.get("secret_key"));
            return reply;
        });
    }

    /** The account's bound scale with this mac, or null. */
    private static JsonObject bound(Store store, JsonObject account, String mac) {
        for (JsonObject row : store.table("devices").values()) {
            if (row.get("mac").getAsString().equals(mac) && row.get("user_id").getAsString().equals(account.get("id").getAsString())) return row;
        }
        return null;
    }

    /** A Wi-Fi scale reports that it joined the network (SmartLink): the server learns its mac and model. */
    public static void online(Store store, String mac, String scaleName, String internalModel) {
        synchronized (store) {
            JsonObject row = store.find("wifi_scales", "mac", mac);
            if (row == null) row = store.insert("wifi_scales", new JsonObject());
            row.addProperty("mac", mac);
            row.addProperty("scale_name", scaleName);
            row.addProperty("internal_model", internalModel);
        }
    }

    /** devices/get_model.json asked with a mac: the model of the Wi-Fi scale online with that mac (none if unknown). */
    static JsonObject modelOfScale(Store store, String mac) {
        JsonObject scale = store.find("wifi_scales", "mac", mac);
        JsonArray found = new JsonArray();
        for (JsonObject m : store.table("scale_models").values()) {
            if (scale != null && m.get("scale_name").equals(scale.get("scale_name")) && m.get("internal_model").equals(scale.get("internal_model"))) found.add(m);
        }
        JsonObject reply = new JsonObject();
        reply.add("device_lists_ary", found);
        return reply;
    }

    /**
     * A Wi-Fi scale uploads a measurement itself (through its own link to the server, not the app): the
     * server files it for the main user of the account the scale is bound to, as synchronize.json serves it.
     */
    public static JsonObject upload(Store store, String mac, double weight, int resistance, long timeMillis) {
        return upload(store, mac, null, weight, resistance, timeMillis);
    }

    /** The same, filed for the given user of that account (null: its main user), as a record the server could not assign is once one is chosen. */
    public static JsonObject upload(Store store, String mac, JsonObject owner, double weight, int resistance, long timeMillis) {
        synchronized (store) {
            JsonObject device = store.find("devices", "mac", mac);
            if (device == null) throw new IllegalStateException("no account has bound " + mac);
            JsonObject account = store.table("accounts").get(device.get("user_id").getAsString());
            JsonObject row = new JsonObject();
            // what the scale does not measure is 0
            for (String metric : new String[]{"score", "resistance500", "resistanceTrueValue", "resistance500TrueValue", "heartIndex", "heartRate",
                    "scaleType", "dataType", "personType", "method", "userType", "category"}) row.addProperty(metric, 0);
            JsonObject user = owner != null ? owner : AccountEndpoints.mainUser(store, account);
            // the body values, as the scale SDK computes them from the weight, the impedance and the user's profile
            BleUser person = new BleUser();
            person.setGender(user.get("gender").getAsInt());
            person.setHeight(user.get("height").getAsInt());
            person.setBirthday(java.sql.Date.valueOf(user.get("birthday").getAsString()));
            BleScaleData data = new BleScaleData();
            data.setWeight(weight);
            data.setResistance50(resistance);
            data.init(0, person, 0);
            Object[][] values = {{"bmi", data.getBmi()}, {"bodyfat", data.getBodyfat()}, {"water", data.getWater()}, {"bmr", data.getBmr()},
                    {"ffm", data.getLbm()}, {"subfat", data.getSubfat()}, {"visfat", data.getVisfat()}, {"bone", data.getBone()},
                    {"protein", data.getProtein()}, {"muscle", data.getMuscle()}, {"skeletalMuscle", data.getMuscleMass()},
                    {"bodyage", data.getBodyAge()}, {"bodyShapeType", data.getBodyShape()}};
            for (Object[] v : values) row.addProperty((String) v[0], (Number) v[1]);
            row.addProperty("userId", user.get("id").getAsLong());
            for (String profile : new String[]{"gender", "height", "birthday"}) row.add(profile, user.get(profile));
            row.addProperty("weight", weight);
            row.addProperty("resistance", resistance);
            row.addProperty("timeStamp", timeMillis);
            row.addProperty("mac", mac);
            row.add("scaleName", device.get("scale_name"));
            row.add("internalModel", device.get("internal_model"));
            row.add("account_id", account.get("id"));
            row.addProperty("created_at", System.currentTimeMillis());
            store.insert("measurements", row);
            row.addProperty("serverId", row.get("id").getAsLong());
            return row;
        }
    }
}
