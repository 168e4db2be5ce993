/* STAND-IN server (see StandInServer): girth records ("girths", as the app uploads them), their deletions, custom girth names and girth goals. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class GirthEndpoints implements StandInServer.Endpoints {
    @Override
    public void register(StandInServer server) {
        Store store = server.store;
        // The records (the upload's fields) get a girth_id each, in the order sent.
        server.on("girths/create_girth.json", req -> {
            String account = req.account().get("id").getAsString();
            JsonArray ids = new JsonArray();
            for (JsonElement e : JsonParser.parseString(req.need("girths")).getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                user(store, account, row.get("user_id").getAsString());
                row.addProperty("account_id", account);
                row.addProperty("updated_at", System.currentTimeMillis());
                store.insert("girths", row);
                row.addProperty("girth_id", row.get("id").getAsLong());
                ids.add(row.get("girth_id"));
            }
            JsonObject reply = new JsonObject();
            reply.add("girth_ids", ids);
            return reply;
        });
        // The user's records stored, and the ids deleted, after last_updated_at (all when it is 0).
        server.on("girths/list_girth.json", req -> {
            String account = req.account().get("id").getAsString();
            String user = user(store, account, req.need("user_id")).get("id").getAsString();
            long since = Long.parseLong(req.get("last_updated_at", "0"));
            JsonArray girths = new JsonArray();
            for (JsonObject row : store.table("girths").values()) {
                if (user.equals(row.get("user_id").getAsString()) && row.get("updated_at").getAsLong() > since) girths.add(row);
            }
            JsonArray deleted = new JsonArray();
            for (JsonObject row : store.table("girth_deletions").values()) {
                if (user.equals(row.get("user_id").getAsString()) && row.get("deleted_at").getAsLong() > since) deleted.add(row.get("girth_id"));
            }
            JsonObject reply = new JsonObject();
            reply.add("girths", girths);
            reply.add("deleted_girth_ids", deleted);
            reply.addProperty("last_updated_at", System.currentTimeMillis());
            return reply;
        });
        server.on("girths/delete_girth.json", req -> {
            String account = req.account().get("id").getAsString();
            for (String id : req.get("girth_ids", "").split(",")) {
                JsonObject row = store.table("girths").get(id.trim());
                if (row == null || !account.equals(row.get("account_id").getAsString())) continue;
                store.table("girths").remove(id.trim());
                JsonObject gone = new JsonObject();
                gone.add("user_id", row.get("user_id"));
                gone.add("girth_id", row.get("girth_id"));
                gone.addProperty("deleted_at", System.currentTimeMillis());
                store.insert("girth_deletions", gone);
            }
            return new JsonObject();
        });
        // The user's custom girth names, ";"-separated, kept on the user (as the app's user rows hold them).
        server.on("girths/create_custom_girth", req -> {
            String account = req.account().get("id").getAsString();
            user(store, account, req.need("user_id")).addProperty("custom", req.get("custom", ""));
            return new JsonObject();
        });
        // One goal per user and girth type: a new one replaces the old.
        server.on("girth_goals/setup_girth_goal", req -> {
            String account = req.account().get("id").getAsString();
            JsonArray ids = new JsonArray();
            for (JsonElement e : JsonParser.parseString(req.need("girth_goals")).getAsJsonArray()) {
                JsonObject goal = e.getAsJsonObject().deepCopy();
                String user = user(store, account, goal.get("user_id").getAsString()).get("id").getAsString();
                JsonObject old = goal(store, user, goal.get("girth_type").getAsString());
                if (old != null) store.table("girth_goals").remove(old.get("id").getAsString());
                store.insert("girth_goals", goal);
                goal.addProperty("girth_goal_id", goal.get("id").getAsLong());
                ids.add(goal.get("girth_goal_id"));
            }
            JsonObject reply = new JsonObject();
            reply.add("ids", ids);
            return reply;
        });
        // The reached goals: their finish time and value.
        server.on("girth_goals/finish_girth_goal", req -> {
            String account = req.account().get("id").getAsString();
            for (JsonElement e : JsonParser.parseString(req.need("girth_goals")).getAsJsonArray()) {
                JsonObject done = e.getAsJsonObject();
                String user = user(store, account, done.get("user_id").getAsString()).get("id").getAsString();
                JsonObject goal = goal(store, user, done.get("girth_type").getAsString());
                if (goal == null) throw new StandInServer.Fail(40004, "no such goal");
                for (String key : new String[]{"finish_goal_at", "finish_value", "finish_unit"}) goal.add(key, done.get(key));
            }
            return new JsonObject();
        });
        server.on("girth_goals/list_girth_goal", req -> {
            String account = req.account().get("id").getAsString();
            String user = user(store, account, req.need("user_id")).get("id").getAsString();
            JsonArray goals = new JsonArray();
            for (JsonObject goal : store.table("girth_goals").values()) {
                if (user.equals(goal.get("user_id").getAsString())) goals.add(goal);
            }
            JsonObject reply = new JsonObject();
            reply.add("girth_goals", goals);
            return reply;
        });
    }

    /** The account's user with this id; else the error the app shows. */
    private static JsonObject user(Store store, String account, String userId) throws StandInServer.Fail {
        JsonObject user = store.table("users").get(userId);
        if (user == null || !account.equals(user.get("account_id").getAsString())) throw new StandInServer.Fail(40004, "no such user");
        return user;
    }

    private static JsonObject goal(Store store, String user, String type) {
        for (JsonObject goal : store.table("girth_goals").values()) {
            if (user.equals(goal.get("user_id").getAsString()) && type.equals(goal.get("girth_type").getAsString())) return goal;
        }
        return null;
    }
}
