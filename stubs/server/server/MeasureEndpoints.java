/* STAND-IN server (see StandInServer): scale models, bound scales, measurements and the data the server could not assign. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

public class MeasureEndpoints implements StandInServer.Endpoints {
    /** The model catalogue: the scale the device stand-in plays (a body-fat scale: method 0, every metric shown). */
    private static final String[] MODELS = {"QN-Scale", "0000"};
    /** The app's upload keys whose reader (the MeasuredData entity) names them otherwise; the rest go camelCase. */
    private static final Map<String, String> RENAMES = Map.of("b_user_id", "userId", "fat_free_weight", "ffm",
            "sec_resistance", "resistance500", "body_shape", "bodyShapeType", "sinew", "skeletalMuscle",
            "category_type", "userType", "actual_resistance", "resistanceTrueValue",
            "actual_sec_resistance", "resistance500TrueValue", "cardiac_index", "heartIndex", "sport_flag", "personType");

    @Override
    public void register(StandInServer server) {
        Store store = server.store;
        for (int i = 0; i < MODELS.length; i += 2) model(store, MODELS[i], MODELS[i + 1]);
        server.on("devices/get_model.json", req -> {
            if (req.get("mac") != null) return DeviceEndpoints.modelOfScale(store, req.get("mac"));
            JsonArray found = new JsonArray();
            JsonArray asked = req.get("device_ary") == null ? null : JsonParser.parseString(req.get("device_ary")).getAsJsonArray();
            for (JsonObject m : store.table("scale_models").values()) {
                if (asked == null) found.add(m);
                else for (JsonElement a : asked) {
                    JsonObject q = a.getAsJsonObject();
                    if (q.get("scale_name").getAsString().equals(m.get("scale_name").getAsString())
                            && q.get("internal_model").getAsString().equals(m.get("internal_model").getAsString())) found.add(m);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("device_model_ary", found);
            JsonObject lists = new JsonObject();
            lists.add("device_lists_ary", found);
            lists.addProperty("version", "1");
            reply.add("device_data", lists);
            return reply;
        });
        server.on("devices/bind_device.json", req -> {
            String account = req.account().get("id").getAsString();
            JsonArray bound = new JsonArray();
            for (JsonElement e : JsonParser.parseString(req.need("device_json")).getAsJsonObject().getAsJsonArray("device_binds")) {
                JsonObject row = e.getAsJsonObject();
                JsonObject old = store.find("devices", "mac", row.get("mac").getAsString());
                if (old != null) store.table("devices").remove(old.get("id").getAsString());
                row.addProperty("user_id", account);
                bound.add(store.insert("devices", row));
            }
            JsonObject reply = new JsonObject();
            reply.add("device_binds_ary", bound);
            return reply;
        });
        server.on("scales/list_user_scales.json", req -> {
            String account = req.account().get("id").getAsString();
            JsonArray scales = new JsonArray();
            for (JsonObject row : store.table("devices").values()) if (row.get("user_id").getAsString().equals(account)) scales.add(row);
            JsonObject reply = new JsonObject();
            reply.add("scales", scales);
            return reply;
        });
        server.on("users/allow_bind_devices_flag.json", req -> {
            req.account();
            JsonObject reply = new JsonObject();
            reply.addProperty("allow_bind_devices_flag", 1);
            return reply;
        });
        server.on("measurements/synchronize.json", req -> {
            String account = req.account().get("id").getAsString();
            long lastAt = Long.parseLong(req.get("last_at", "0"));
            long now = System.currentTimeMillis();
            JsonArray items = new JsonArray();
            JsonArray sent = JsonParser.parseString(req.get("measurements", "[]")).getAsJsonArray();
            for (JsonElement e : sent) {
                JsonObject row = new JsonObject();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) row.add(RENAMES.getOrDefault(f.getKey(), camel(f.getKey())), f.getValue());
                row.addProperty("timeStamp", row.get("timeStamp").getAsLong() * 1000);
                row.addProperty("account_id", account);
                row.addProperty("created_at", now);
                JsonObject saved = store.insert("measurements", row);
                saved.addProperty("serverId", Long.parseLong(saved.get("id").getAsString()));
                items.add(saved);
            }
            JsonArray newer = new JsonArray();
            for (JsonObject row : store.table("measurements").values()) {
                if (row.get("account_id").getAsString().equals(account) && row.get("userId").getAsString().equals(req.need("user_id"))
                        && row.get("created_at").getAsLong() > lastAt && !items.contains(row)) newer.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("items", items);
            reply.add("measurements", newer);
            reply.addProperty("last_at", now);
            reply.addProperty("previous_at", now);
            reply.addProperty("previous_flag", 0);
            return reply;
        });
        server.on("measurement_temps/upload_measurement_temps.json", req -> {
            String account = req.account().get("id").getAsString();
            JsonArray temps = JsonParser.parseString(req.need("measurement_temps")).getAsJsonArray();
            for (JsonElement e : temps) {
                JsonObject row = e.getAsJsonObject();
                row.addProperty("account_id", account);
                row.addProperty("accuracy_flag", 0);
                store.insert("measurement_temps", row);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("finish_assign_flag", 1);
            reply.addProperty("known_measurement_count", 0);
            reply.addProperty("unknown_measurement_count", temps.size());
            return reply;
        });
        server.on("measurement_temps/list_measurement_temps.json", req -> {
            JsonObject reply = new JsonObject();
            reply.add("measurement_temps_ary", temps(store, req.account()));
            return reply;
        });
        server.on("measurements/get_invalid_data.json", req -> {
            JsonObject reply = new JsonObject();
            reply.add("invalid_ary", temps(store, req.account()));
            return reply;
        });
        server.on("measurements/assign_invalid_data.json", req -> {
            req.account();
            JsonObject user = store.table("users").get(req.need("assign_user_id"));
            for (String id : req.need("ids").split(",")) {
                JsonObject temp = store.table("measurement_temps").remove(id);
                if (temp == null) throw new StandInServer.Fail(40004, "no such measurement: " + id);
                // filed for the chosen user as its scale's own records are
                DeviceEndpoints.upload(store, temp.get("mac").getAsString(), user, temp.get("weight").getAsDouble(),
                        temp.get("resistance").getAsInt(), temp.get("timestamp").getAsLong() * 1000);
            }
            return new JsonObject();
        });
        server.on("measurements/delete_invalid_data.json", req -> {
            req.account();
            for (String id : req.need("ids").split(",")) store.table("measurement_temps").remove(id);
            return new JsonObject();
        });
    }

    /** Adds a model to the catalogue with every field the app's parser reads: each metric shown, no Wi-Fi. */
    public static JsonObject model(Store store, String name, String internalModel) {
        JsonObject m = new JsonObject();
        m.addProperty("scale_name", name);
        m.addProperty("internal_model", internalModel);
        for (String metric : new String[]{"weight", "bmi", "bodyfat", "water", "muscle", "bone", "protein", "bmr", "bodyage", "visfat", "body_shape", "fat_free_weight", "enable_flag", "allow_bind_flag", "subfat", "sinew"}) m.addProperty(metric, 1);
        for (String unset : new String[]{"bone_percentage", "sinew_percentage", "scale_type", "report_type", "hw_ble_version", "hw_software_version", "ble_broadcast_version", "whr", "device_type", "muscle_storage_level", "skeletal_muscle_rate", "girth", "category"}) m.addProperty(unset, 0);
        JsonObject brand = new JsonObject();
        brand.addProperty("logo", "");
        brand.addProperty("logo_ico", "");
        brand.addProperty("company_name", "");
        m.add("brand_info", brand);
        m.addProperty("model", name);
        m.addProperty("device_logo", "");
        m.addProperty("ble_profile_version", "");
        m.addProperty("method", 0);
        m.addProperty("updated_stamp", 1);
        return store.insert("scale_models", m);
    }

    private static JsonArray temps(Store store, JsonObject account) {
        JsonArray list = new JsonArray();
        for (JsonObject row : store.table("measurement_temps").values()) if (row.get("account_id").getAsString().equals(account.get("id").getAsString())) list.add(row);
        return list;
    }

    private static String camel(String key) {
        StringBuilder b = new StringBuilder();
        for (String part : key.split("_")) b.append(b.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        return b.toString();
    }
}
