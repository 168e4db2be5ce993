/* STAND-IN server (see StandInServer): the main screen's and the settings' endpoints. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class SettingsEndpoints implements StandInServer.Endpoints {
    @Override
    public void register(StandInServer server) {
        Store store = server.store;
        // The app and device info the main screen sends at start, one row per device.
        server.on("apps/info.json", req -> {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"app_revision", "app_id", "platform", "language", "device_id"}) row.addProperty(k, req.get(k));
            store.table("app_infos").put(req.get("device_id", ""), row);
            return new JsonObject();
        });
        // The newest release of the platform (a row of "app_revisions"); a different revision than the app's has an update.
        server.on("apps/check_app_revision.json", req -> {
            JsonObject latest = null;
            for (JsonObject r : store.table("app_revisions").values())
                if (r.get("platform").getAsString().equals(req.get("platform", "android"))) latest = r;
            JsonObject reply = new JsonObject();
            if (latest == null) return reply;
            JsonObject app = latest.deepCopy();
            boolean newer = !latest.get("app_revision").getAsString().equals(req.get("app_revision"));
            app.addProperty("hasNewVersion", newer);
            app.addProperty("versionName", latest.get("app_revision").getAsString());
            app.addProperty("downloadUrl", latest.get("download_url").getAsString());
            reply.add("app", app);
            return reply;
        });
        // The session check: 40302 for a session the server no longer knows.
        server.on("users/check_token.json", req -> {
            req.account();
            return new JsonObject();
        });
        // The device's language; a device no one is signed in on (the first start) has no account to keep it on.
        server.on("users/reset_locale.json", req -> {
            if (req.get("terminal_user_session_key", req.get("app_session_key", req.get("session_key"))) == null) return new JsonObject();
            req.account().addProperty("locale", req.need("locale"));
            return new JsonObject();
        });
        // The account's settings, kept on its main user (the login reply returns them).
        server.on("notifications/set_flag.json", req -> copy(req, AccountEndpoints.mainUser(store, req.account()), "allow_notification_flag", "sell_flag"));
        server.on("users/update_unit.json", req -> copy(req, AccountEndpoints.mainUser(store, req.account()), "weight_unit", "height_unit"));
        // A user's goal and goal-reached flags (a user of the signed-in account).
        server.on("users/update_goal.json", req -> copy(req, user(store, req, "id"), "weight_goal", "initial_weight", "bodyfat_goal", "initial_bodyfat"));
        server.on("users/update_flags.json", req -> copy(req, user(store, req, "user_id"), "reach_goal_weight_flag", "reach_goal_bodyfat_flag"));
        // The app markets the rate-us screen lists for a brand (rows of "market_comments").
        server.on("market_comments/list_market_comment", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : store.table("market_comments").values())
                if (r.get("brand").getAsString().equals(req.get("brand"))) list.add(r);
            JsonObject reply = new JsonObject();
            reply.add("market_comments", list);
            return reply;
        });
    }

    private static JsonObject user(Store store, Req req, String idParam) throws StandInServer.Fail {
        String account = req.account().get("id").getAsString();
        JsonObject user = store.table("users").get(req.need(idParam));
        if (user == null || !account.equals(user.get("account_id").getAsString())) throw new StandInServer.Fail(40004, "no such user");
        return user;
    }

    /** Stores the fields sent (of these) on the row; the reply is empty. */
    private static JsonObject copy(Req req, JsonObject row, String... fields) {
        for (String f : fields) if (req.get(f) != null) row.addProperty(f, req.get(f));
        return new JsonObject();
    }
}
