/* STAND-IN server (see StandInServer): the companion-app migration, third-party authorisation, privacy-policy and log-upload endpoints. */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AppEndpoints implements StandInServer.Endpoints {
    @Override
    public void register(StandInServer server) {
        Store store = server.store;
        // A country's migration flags: a row of "migrations" by country id holds its "banner" and "migrate_popup"
        // objects (and the register_flag tour_users/judge_register.json reads).
        server.on("banners/migration_banner.json", req -> {
            JsonObject row = store.table("migrations").get(req.get("country_id", ""));
            JsonObject reply = new JsonObject();
            for (String k : new String[]{"banner", "migrate_popup"}) if (row != null && row.has(k)) reply.add(k, row.get(k));
            return reply;
        });
        // The companion app's id of a user: set on the user's row ("companion_user_id"), else none.
        server.on("tour_users/companion_user_id.json", req -> {
            JsonObject user = store.table("users").get(req.need("user_id"));
            JsonObject reply = new JsonObject();
            reply.addProperty("health_user_id", user != null && user.has("companion_user_id") ? user.get("companion_user_id").getAsString() : "");
            return reply;
        });
        // Counted taps and views: one row of "behaviors" each.
        server.on("banners/click.json", req -> behavior(store, req, "banner_id", "click_type"));
        server.on("commons/report_behavior.json", req -> behavior(store, req, "behavior", "user_id"));
        // A partner app's sign-in: a one-time code for the signed-in account, kept in "oauth_codes" with the client.
        server.on("oauth/authorize.json", req -> {
            JsonObject code = new JsonObject();
            code.addProperty("account_id", req.account().get("id").getAsString());
            code.addProperty("client_id", req.need("client_id"));
            code.addProperty("redirect_uri", req.need("redirect_uri"));
            String value = UUID.randomUUID().toString().replace("-", "");
            store.table("oauth_codes").put(value, code);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", value);
            return reply;
        });
        // The newest privacy policy (the last row of "privacy_policies"): shown until the account has agreed to it.
        server.on("commons/show_privacy_policy", req -> {
            JsonObject account = req.account();
            JsonObject latest = null;
            for (JsonObject p : store.table("privacy_policies").values()) latest = p;
            JsonObject reply = new JsonObject();
            boolean show = latest != null && !latest.get("id").getAsString().equals(field(account, "agreed_policy"));
            reply.addProperty("show_privacy_policy_flag", show ? 1 : 0);
            if (show) reply.add("privacy_item", latest);
            return reply;
        });
        server.on("commons/agree_new_privacy_policy", req -> {
            JsonObject account = req.account();
            for (JsonObject p : store.table("privacy_policies").values()) account.addProperty("agreed_policy", p.get("id").getAsString());
            return new JsonObject();
        });
        // The file storage the Qiniu upload stand-in posts to (token, key, file): kept in "uploads" by key. The token
        // must be signed with the storage's key pair (the app reads it from the settings StandIn points at these).
        server.on("qiniu/upload", req -> {
            byte[] file = req.files.get("file");
            if (file == null) throw new StandInServer.Fail(40001, "missing file");
            JsonObject policy = policy(req.get("token", ""));
            String key = req.need("key");
            JsonObject row = new JsonObject();
            row.addProperty("scope", policy.get("scope").getAsString());
            row.addProperty("data", Base64.getEncoder().encodeToString(file));
            store.table("uploads").put(key, row);
            JsonObject reply = new JsonObject();
            reply.addProperty("key", key);
            return reply;
        });
    }

    /** The storage's key pair (see qiniu/upload). */
    public static final String ACCESS_KEY = "stand-in";
    public static final String SECRET_KEY = UUID.randomUUID().toString();

    /** The put policy of an upload token "accessKey:signature:policy" signed with the key pair and not expired; else 401. */
    private static JsonObject policy(String token) throws StandInServer.Fail {
        String[] parts = token.split(":");
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            if (parts.length == 3 && parts[0].equals(ACCESS_KEY) && parts[1].equals(
                    Base64.getUrlEncoder().encodeToString(mac.doFinal(parts[2].getBytes(StandardCharsets.UTF_8))))) {
                JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
                if (policy.get("deadline").getAsLong() > System.currentTimeMillis() / 1000) return policy;
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            // an unreadable token is refused below
        }
        throw new StandInServer.Fail(401, "bad upload token");
    }

    private static JsonObject behavior(Store store, Req req, String... fields) {
        JsonObject row = new JsonObject();
        row.addProperty("path", req.path);
        for (String f : fields) if (req.get(f) != null) row.addProperty(f, req.get(f));
        store.insert("behaviors", row);
        return new JsonObject();
    }

    private static String field(JsonObject row, String name) {
        return row.has(name) && !row.get(name).isJsonNull() ? row.get(name).getAsString() : null;
    }
}
