/* STAND-IN server (see StandInServer): a user's measurement records (rows of "measurements", written by synchronize). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class HistoryEndpoints implements StandInServer.Endpoints {
    @Override
    public void register(StandInServer server) {
        Store store = server.store;
        // The records of user_id (one of the account's users, or a remote family member it was granted) stored,
        // and the ids deleted, after last_at (all when it is not sent).
        server.on("measurements/list.json", req -> {
            String account = req.account().get("id").getAsString();
            String user = req.need("user_id");
            JsonObject owner = store.table("users").get(user);
            boolean granted = owner != null && account.equals(owner.get("account_id").getAsString());
            for (JsonObject link : store.table("family").values()) {
                granted |= account.equals(link.get("account_id").getAsString()) && user.equals(link.get("user_id").getAsString());
            }
            if (!granted) throw new StandInServer.Fail(40004, "no such user");
            long lastAt = Long.parseLong(req.get("last_at", "0"));
            JsonArray rows = new JsonArray();
            for (JsonObject row : store.table("measurements").values()) {
                if (!row.get("userId").getAsString().equals(user) || row.get("created_at").getAsLong() <= lastAt) continue;
                // a body value a row was put without (an operator's row) is the column's default, 0
                for (String metric : new String[]{"bodyfat", "subfat", "visfat", "water", "bmr", "bodyage", "muscle", "bmi", "bone", "protein", "ffm",
                        "skeletalMuscle", "bodyShapeType", "userType"}) if (!row.has(metric)) row.addProperty(metric, 0);
                rows.add(row);
            }
            JsonArray deleted = new JsonArray();
            for (JsonObject row : store.table("measurement_deletions").values()) {
                if (row.get("userId").getAsString().equals(user) && row.get("deleted_at").getAsLong() > lastAt) deleted.add(row.get("serverId"));
            }
            long now = System.currentTimeMillis();
            JsonObject reply = new JsonObject();
            reply.add("measurements", rows);
            reply.add("delete_ary", deleted);
            reply.addProperty("last_at", now);
            reply.addProperty("previous_at", now);
            reply.addProperty("previous_flag", 0);
            return reply;
        });
        server.on("measurements/delete_histories.json", req -> {
            String account = req.account().get("id").getAsString();
            for (String id : req.get("ids", "").split(",")) {
                JsonObject row = id.isEmpty() ? null : store.table("measurements").get(id);
                if (row == null || !row.get("account_id").getAsString().equals(account)) continue;
                store.table("measurements").remove(id);
                JsonObject gone = new JsonObject();
                gone.add("userId", row.get("userId"));
                gone.add("serverId", row.get("serverId"));
                gone.addProperty("deleted_at", System.currentTimeMillis());
                store.insert("measurement_deletions", gone);
            }
            return new JsonObject();
        });
        server.on("measurements/update_remark.json", req -> {
            String account = req.account().get("id").getAsString();
            JsonObject row = store.table("measurements").get(req.need("measurement_id"));
            if (row == null || !row.get("account_id").getAsString().equals(account)) throw new StandInServer.Fail(40004, "no such measurement");
            row.addProperty("remark", req.get("remark", ""));
            return new JsonObject();
        });
    }
}
