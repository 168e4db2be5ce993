/* STAND-IN server (see StandInServer): one request, with its parameters from the query, a form, JSON or multipart body. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    public final String method;
    public final String path;
    /** Every parameter as text (a JSON body's members too; nested values as their JSON text). */
    public final Map<String, String> params = new HashMap<>();
    /** The files of a multipart body, by field name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The Authorization header, or null. */
    public String authorization;
    /** A JSON body as sent, else an empty object. */
    public JsonObject json = new JsonObject();
    /** The Host header (this server's address as the caller reached it, e.g. 127.0.0.1:8080). */
    public String host;
    private final Store store;

    private Req(String method, String path, Store store) {
        this.method = method;
        this.path = path;
        this.store = store;
    }

    static Req read(HttpExchange exchange, Store store) throws IOException {
        Req req = new Req(exchange.getRequestMethod(), exchange.getRequestURI().getPath().replaceFirst("^/+", ""), store);
        req.host = exchange.getRequestHeaders().getFirst("Host");
        req.form(exchange.getRequestURI().getRawQuery());
        req.authorization = exchange.getRequestHeaders().getFirst("Authorization");
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            req.multipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (type.contains("json") || text.trim().startsWith("{")) {
            if (!text.trim().isEmpty()) {
                req.json = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : req.json.entrySet()) {
                    JsonElement v = e.getValue();
                    req.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            req.form(text);
        }
        return req;
    }

    private void form(String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            int n = head.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(name, bytes);
            else params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** The parameter, or null. */
    public String get(String name) {
        return params.get(name);
    }

    public String get(String name, String fallback) {
        String v = params.get(name);
        return v == null ? fallback : v;
    }

    /** The parameter; missing or empty gets the error reply the app shows. */
    public String need(String name) throws StandInServer.Fail {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new StandInServer.Fail(40001, "missing " + name);
        return v;
    }

    /** The signed-in account (a row of the "accounts" table) for the session key sent; else 40302. */
    public JsonObject account() throws StandInServer.Fail {
        String key = get("terminal_user_session_key", get("app_session_key", get("session_key")));
        String accountId = key == null ? null : store.sessions.get(key);
        JsonObject account = accountId == null ? null : store.table("accounts").get(accountId);
        if (account == null) throw new StandInServer.Fail(StandInServer.SESSION_EXPIRED, "session expired, please log in again");
        return account;
    }
}
