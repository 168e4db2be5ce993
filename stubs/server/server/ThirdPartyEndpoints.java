/*
 * STAND-IN for the Fitbit web API and its OAuth sign-in, which can't be had here (see StandInServer).
 * Served under "fitbit/" (the app's Fitbit host setting, config.FitbitConfig, points there), in Fitbit's
 * own format: plain JSON, HTTP status codes, an "errors" list on failure. Written from the app's callers
 * (app/fitbit/FitbitManager.kt, repository/FitbitApi.java, network/ApiClient.java): the authorisation
 * page approves at once and redirects to the app's redirect URI with a code; the token endpoint trades
 * codes and refresh tokens for tokens; revoking forgets a token; the profile and the weight and fat
 * logs take the access token of the user they belong to.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Keeps Fitbit's sign-in state and data in the shared store's fitbit_users, fitbit_codes and
 * fitbit_tokens tables: authorize creates a user and a one-use code, the token endpoint consumes
 * that code or a refresh token to mint a token row, and the user routes find the caller's user
 * through that row's access_token.
 */
public class ThirdPartyEndpoints implements StandInServer.Endpoints {
    private static final String JSON = "application/json; charset=utf-8";
    private static final long EXPIRES_IN = 28800;

    @Override
    public void register(StandInServer server) {
        Store store = server.store;
        server.on("fitbit/oauth2/authorize", req -> {
            String redirect = req.params.get("redirect_uri");
            // The redirect URI is not compared with one registered for the client, unlike Fitbit,
            // which refuses a URI not registered for the app.
            if (empty(req.params.get("client_id")) || empty(redirect) || !"code".equals(req.params.get("response_type"))) {
                return error(400, "invalid_request", "client_id, redirect_uri and response_type=code are needed");
            }
            // the user signs in to Fitbit and allows the app: a new Fitbit user, and a code for it
            JsonObject user = new JsonObject();
            user.addProperty("weightUnit", "METRIC");
            user.addProperty("heightUnit", "METRIC");
            String userId = store.insert("fitbit_users", user).get("id").getAsString();
            JsonObject code = new JsonObject();
            code.addProperty("user_id", userId);
            code.addProperty("code", UUID.randomUUID().toString().replace("-", ""));
            store.insert("fitbit_codes", code);
            return new StandInServer.Raw(302, "text/plain", "", redirect + "?code=" + code.get("code").getAsString());
        });
        server.on("fitbit/oauth2/token", req -> {
            // Only the Basic prefix is checked, not the client id and secret inside it, unlike
            // Fitbit, which rejects wrong client credentials.
            if (req.authorization == null || !req.authorization.startsWith("Basic ")) return error(401, "invalid_client", "client credentials needed");
            JsonObject grant;
            if ("authorization_code".equals(req.params.get("grant_type"))) {
                grant = store.find("fitbit_codes", "code", String.valueOf(req.params.get("code")));
                if (grant != null) store.table("fitbit_codes").remove(grant.get("id").getAsString());
            } else if ("refresh_token".equals(req.params.get("grant_type"))) {
                grant = store.find("fitbit_tokens", "refresh_token", String.valueOf(req.params.get("refresh_token")));
                if (grant != null) store.table("fitbit_tokens").remove(grant.get("id").getAsString());
            } else {
                return error(400, "unsupported_grant_type", "grant_type " + req.params.get("grant_type"));
            }
            if (grant == null) return error(400, "invalid_grant", "unknown or used code or refresh token");
            JsonObject token = new JsonObject();
            token.addProperty("access_token", UUID.randomUUID().toString());
            token.addProperty("refresh_token", UUID.randomUUID().toString());
            token.addProperty("user_id", grant.get("user_id").getAsString());
            store.insert("fitbit_tokens", token);
            JsonObject reply = token.deepCopy();
            reply.remove("id");
            reply.addProperty("expires_in", EXPIRES_IN);
            reply.addProperty("token_type", "Bearer");
            reply.addProperty("scope", "weight profile settings");
            return json(200, reply);
        });
        server.on("fitbit/oauth2/revoke", req -> {
            String token = String.valueOf(req.params.get("token"));
            store.table("fitbit_tokens").values().removeIf(t -> token.equals(t.get("access_token").getAsString())
                    || token.equals(t.get("refresh_token").getAsString()));
            return json(200, new JsonObject());
        });
        server.on("fitbit/1/user/*", req -> {
            JsonObject token = null;
            if (req.authorization != null && req.authorization.startsWith("Bearer ")) {
                token = store.find("fitbit_tokens", "access_token", req.authorization.substring(7));
            }
            // A stored token is accepted however old it is, unlike Fitbit, whose access tokens
            // stop working once expires_in has passed.
            if (token == null) return error(401, "invalid_token", "Access token invalid or expired");
            String userId = token.get("user_id").getAsString();
            String[] parts = req.path.split("/"); // fitbit/1/user/{id}/...
            if (!"-".equals(parts[3]) && !userId.equals(parts[3])) return error(403, "insufficient_permissions", "another user");
            JsonObject user = store.table("fitbit_users").get(userId);
            String rest = req.path.substring(("fitbit/1/user/" + parts[3] + "/").length());
            if (rest.equals("profile.json")) {
                if ("POST".equals(req.method)) {
                    for (String field : new String[]{"gender", "birthday", "height", "weightUnit", "heightUnit"}) {
                        if (req.params.containsKey(field)) user.addProperty(field, req.params.get(field));
                    }
                }
                JsonObject reply = new JsonObject();
                reply.add("user", user);
                return json(200, reply);
            }
            if ("POST".equals(req.method) && (rest.equals("body/log/weight.json") || rest.equals("body/log/fat.json"))) {
                String kind = rest.equals("body/log/weight.json") ? "weight" : "fat";
                if (empty(req.params.get(kind)) || empty(req.params.get("date"))) return error(400, "validation", kind + " and date are needed");
                JsonObject log = new JsonObject();
                log.addProperty("user_id", userId);
                log.addProperty(kind, Double.parseDouble(req.params.get(kind)));
                log.addProperty("date", req.params.get("date"));
                log.addProperty("time", req.params.get("time"));
                store.insert("fitbit_" + kind, log);
                System.out.println("Fitbit (stand-in): " + kind + " logged " + log); // as the user's Fitbit log shows it
                JsonObject reply = new JsonObject();
                reply.add(kind + "Log", log);
                return json(201, reply);
            }
            return error(404, "not_found", rest);
        });
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static StandInServer.Raw json(int status, JsonObject body) {
        return new StandInServer.Raw(status, JSON, body.toString(), null);
    }

    private static StandInServer.Raw error(int status, String type, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorType", type);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        body.addProperty("success", false);
        return json(status, body);
    }
}
