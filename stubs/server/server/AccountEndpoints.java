/* STAND-IN server (see StandInServer): the account and user endpoints. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;

public class AccountEndpoints implements StandInServer.Endpoints {
    /** The reply code for an e-mail that has no account. */
    public static final int NO_ACCOUNT = 40101;
    public static final int EMAIL_TAKEN = 40102;
    /** The reply code for a wrong password (log in, or the old one of a change). */
    public static final int WRONG_PASSWORD = 40103;
    /** The stand-in's RSA key pair (1024 bits, as the app's embedded key: 117-byte blocks in, 128 out), made at start. */
    private static final KeyPair KEYS = keyPair();
    /** Its public half, as the app's key setting tormenix.rsa.key takes it (StandIn sets it). */
    public static final String PUBLIC_KEY = Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded());
    private final Random random = new Random();

    @Override
    public void register(StandInServer server) {
        Store store = server.store;
        // users/login.json: email, password (RSA-encrypted by the app), country
        server.on("users/login.json", req -> {
            JsonObject account = account(store, req.need("email"));
            if (!password(req.get("password", "")).equals(text(account, "password"))) throw new StandInServer.Fail(WRONG_PASSWORD, "Wrong password");
            return signIn(store, account);
        });
        // Register: the e-mail check, then the profile form (multipart) creates the account and its main user and signs in.
        server.on("users/check_email.json", req -> {
            if (store.find("accounts", "email", req.need("email")) != null) throw new StandInServer.Fail(EMAIL_TAKEN, "This e-mail is already registered");
            return new JsonObject();
        });
        server.on("users/save_profile.json", req -> {
            String email = req.need("email");
            if (store.find("accounts", "email", email) != null) throw new StandInServer.Fail(EMAIL_TAKEN, "This e-mail is already registered");
            JsonObject profile = new JsonObject();
            req.params.forEach(profile::addProperty);
            return signIn(store, createAccount(store, email, password(req.need("password")), profile));
        });
        // Tourist to account: the users kept on the device (one JSON list); the one with the e-mail becomes the
        // account's main user, the others its family. Each reply user names the device's id (app_user_id) it replaces.
        server.on("tour_users/tour_sign_up", req -> {
            JsonObject owner = null;
            Map<String, JsonObject> byDeviceId = new LinkedHashMap<>();
            for (JsonElement e : req.json.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                boolean hasEmail = !u.get("email").getAsString().isEmpty();
                if (hasEmail) owner = u;
                if (hasEmail || !byDeviceId.containsKey(u.get("app_user_id").getAsString())) byDeviceId.put(u.get("app_user_id").getAsString(), u);
            }
            if (owner == null) throw new StandInServer.Fail(40001, "missing email");
            String email = owner.get("email").getAsString();
            if (store.find("accounts", "email", email) != null) throw new StandInServer.Fail(EMAIL_TAKEN, "This e-mail is already registered");
            JsonObject account = createAccount(store, email, password(owner.get("password").getAsString()), owner);
            JsonObject reply = signIn(store, account);
            JsonArray users = new JsonArray();
            for (JsonObject u : byDeviceId.values()) {
                JsonObject row = u == owner ? mainUser(store, account) : store.insert("users", u.deepCopy());
                if (u != owner) {
                    row.remove("password");
                    row.addProperty("account_id", account.get("id").getAsString());
                    row.addProperty("person_type", 1);
                    row.addProperty("user_type", 1);
                }
                JsonObject user = row.deepCopy();
                user.addProperty("app_user_id", u.get("app_user_id").getAsString());
                user.addProperty("area_code", account.get("area_code").getAsString());
                users.add(user);
            }
            reply.add("users", users);
            return reply;
        });
        // The device says the tourist's data now belongs to the account (the session key comes in the JSON body).
        server.on("tour_users/finish_migration", req -> {
            req.account().addProperty("migration_finished", true);
            return new JsonObject();
        });
        // A region is sent to the companion app (register_flag 1 opens its download page) when its row of
        // "migrations" (AppEndpoints) says so; else 0.
        server.on("tour_users/judge_register.json", req -> {
            JsonObject region = store.table("migrations").get(req.get("country_id", ""));
            JsonObject reply = new JsonObject();
            reply.addProperty("register_flag", region != null && region.has("register_flag") ? region.get("register_flag").getAsInt() : 0);
            return reply;
        });
        // Forgot password by e-mail: a 4-digit code per e-mail (table "reset_codes"), checked, then the new password.
        server.on("accounts/send_reset_code.json", req -> {
            String email = account(store, req.need("email")).get("email").getAsString();
            JsonObject code = new JsonObject();
            code.addProperty("code", String.format("%04d", random.nextInt(10000)));
            store.table("reset_codes").put(email, code);
            return new JsonObject();
        });
        server.on("accounts/verify_reset_code.json", req -> {
            JsonObject account = account(store, req.need("email"));
            JsonObject code = store.table("reset_codes").get(req.need("email"));
            if (code == null || !code.get("code").getAsString().equals(req.need("code"))) {
                throw new StandInServer.Fail(40003, "wrong verification code");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("user_id", account.get("id").getAsString());
            return reply;
        });
        server.on("accounts/reset_password.json", req -> {
            JsonObject account = account(store, req.need("email"));
            JsonObject code = store.table("reset_codes").remove(req.need("email"));
            if (code == null || !account.get("id").getAsString().equals(req.need("user_id"))) {
                throw new StandInServer.Fail(40003, "verify the code first");
            }
            account.addProperty("password", password(req.need("password")));
            return new JsonObject();
        });
        // Forgot password by identity questions: each step checks the answers against the account's main user (the
        // birthday comes as the screen shows it, so it is not compared; the weight against its latest measurement, if any).
        server.on("users/retrieve_check_account.json", req -> step(retrieved(store, req), 0));
        server.on("users/retrieve_check_profile.json", req -> {
            JsonObject user = retrieved(store, req);
            if (!req.need("gender").equals(text(user, "gender")) || !req.need("height").equals(text(user, "height"))) {
                throw new StandInServer.Fail(40005, "the answers do not match the account");
            }
            return step(user, 1);
        });
        server.on("users/retrieve_check_weight.json", req -> {
            JsonObject user = retrieved(store, req);
            JsonObject last = null;
            for (JsonObject m : store.table("measurements").values()) {
                if (user.get("account_id").getAsString().equals(text(m, "account_id")) && user.get("id").getAsString().equals(text(m, "userId"))) last = m;
            }
            double weight = Double.parseDouble(req.need("weight"));
            if (last != null && Math.abs(last.get("weight").getAsDouble() - weight) > 2) {
                throw new StandInServer.Fail(40005, "the answers do not match the account");
            }
            return step(user, 2);
        });
        server.on("users/retrieve_reset_password.json", req -> {
            step(retrieved(store, req), 3);
            account(store, req.need("email")).addProperty("password", password(req.need("password")));
            return new JsonObject();
        });
        // Change password (signed in): both passwords come RSA-encrypted; the old one must be the account's.
        server.on("users/change_password.json", req -> {
            JsonObject account = req.account();
            if (!password(req.get("old_password", "")).equals(text(account, "password"))) throw new StandInServer.Fail(WRONG_PASSWORD, "The current password is wrong");
            account.addProperty("password", password(req.need("password")));
            return new JsonObject();
        });
        server.on("accounts/delete_account.json", req -> {
            JsonObject account = req.account();
            String id = account.get("id").getAsString();
            store.table("accounts").remove(id);
            store.table("users").values().removeIf(u -> id.equals(text(u, "account_id")));
            store.sessions.values().removeIf(id::equals);
            return new JsonObject();
        });
        // The legal and help pages the WebViews show.
        server.on("h5/*", req -> page(req.get("code", req.path)));
        server.on("pages/*", req -> page(req.path));
    }

    /** Moves the user's retrieval on from step n (step 0 starts it); a step out of order is refused. */
    private static JsonObject step(JsonObject user, int n) throws StandInServer.Fail {
        if (n > 0 && !String.valueOf(n).equals(text(user, "retrieve_step"))) {
            throw new StandInServer.Fail(40005, "answer the questions first");
        }
        user.addProperty("retrieve_step", n + 1);
        return new JsonObject();
    }

    private static String page(String what) {
        return "<html><body><h1>" + what + "</h1><p>Stand-in page.</p></body></html>";
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }

    private static KeyPair keyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A password as the app sends it (utils.RsaCrypto: Base64 of 128-byte RSA/ECB/PKCS1Padding blocks), read with the private key. */
    static String password(String sent) throws StandInServer.Fail {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
            byte[] blocks = Base64.getDecoder().decode(sent);
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            for (int i = 0; i < blocks.length; i += 128) text.writeBytes(cipher.doFinal(blocks, i, Math.min(128, blocks.length - i)));
            return new String(text.toByteArray()); // the app's bytes are in the platform default charset
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new StandInServer.Fail(40001, "unreadable password");
        }
    }

    /** The account with this e-mail, or the error the app shows. */
    static JsonObject account(Store store, String email) throws StandInServer.Fail {
        JsonObject account = store.find("accounts", "email", email);
        if (account == null) throw new StandInServer.Fail(NO_ACCOUNT, "This account does not exist");
        return account;
    }

    /** The main user of the account named by the e-mail and account name the retrieve steps send. */
    private static JsonObject retrieved(Store store, Req req) throws StandInServer.Fail {
        String accountId = account(store, req.need("email")).get("id").getAsString();
        for (JsonObject user : store.table("users").values()) {
            if (accountId.equals(text(user, "account_id")) && req.need("account_name").equals(text(user, "account_name"))) {
                return user;
            }
        }
        throw new StandInServer.Fail(40005, "the answers do not match the account");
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
        if (!user.has("account_name")) user.addProperty("account_name", email);
        user.addProperty("person_type", 0);
        user.addProperty("account_type", 0);
        user.addProperty("reach_goal_weight_flag", 0);
        user.addProperty("reach_goal_bodyfat_flag", 0);
        store.insert("users", user);
        return account;
    }

    /** Issues a session key for the account: the reply a login gets (the main user's fields and the session). */
    public static JsonObject signIn(Store store, JsonObject account) {
        String key = UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(key, account.get("id").getAsString());
        JsonObject reply = mainUser(store, account).deepCopy();
        reply.addProperty("terminal_user_session_key", key);
        reply.addProperty("email", account.get("email").getAsString());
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
