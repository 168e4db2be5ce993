/* STAND-IN server (see StandInServer): the account and user endpoints. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

public class AccountEndpoints implements StandInServer.Endpoints {
    /** The reply code for an e-mail that has no account. */
    public static final int NO_ACCOUNT = 40101;

    @Override
    public void register(StandInServer server) {
        Store store = server.store;
        // users/login.json: email, password (RSA-encrypted by the app: kept, not checked), country
        server.on("users/login.json", req -> {
            JsonObject account = store.find("accounts", "email", req.need("email"));
            if (account == null) throw new StandInServer.Fail(NO_ACCOUNT, "This account does not exist");
            return signIn(store, account);
        });
    }

    /** Creates the account with its main user (the profile's fields, as the app sends them) and returns it. */
    public static JsonObject createAccount(Store store, String email, String password, JsonObject profile) {
        JsonObject account = new JsonObject();
        account.addProperty("email", email);
        account.addProperty("password", password);
        account.addProperty("area_code", profile.has("area_code") ? profile.get("area_code").getAsString() : "US");
        store.insert("accounts", account);
        JsonObject user = profile.deepCopy();
        user.remove("password");
        user.addProperty("user_type", 0);
        user.addProperty("account_id", account.get("id").getAsString());
        user.addProperty("account_name", email);
        user.addProperty("person_type", 0);
        user.addProperty("account_type", 0);
        store.insert("users", user);
        return account;
    }

    /** Issues a session key for the account: the reply a login gets (the main user's fields and the session). */
    public static JsonObject signIn(Store store, JsonObject account) {
        String key = UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(key, account.get("id").getAsString());
        JsonObject reply = mainUser(store, account).deepCopy();
        reply.addProperty("terminal_user_session_key", key);
        reply.addProperty("area_code", account.get("area_code").getAsString());
        reply.add("device_binds_ary", new JsonArray());
        return reply;
    }

    /** The account's own user row. */
    public static JsonObject mainUser(Store store, JsonObject account) {
        String accountId = account.get("id").getAsString();
        for (JsonObject user : store.table("users").values()) {
            if (accountId.equals(user.get("account_id").getAsString()) && user.get("user_type").getAsInt() == 0) return user;
        }
        throw new IllegalStateException("account " + accountId + " has no main user");
    }
}
