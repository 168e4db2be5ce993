/*
 * STAND-IN: a small working replacement of the app's own server, which can't be had here.
 * Written from the app's own callers (the paths in api.ApiService and the other services): a plain
 * JDK HTTP server plus gson, all state kept in memory, real handling of each endpoint it serves.
 * Replies take the app's format: a JSON object with status_code (20000 for success) and status_message;
 * an unknown or expired session key gets 40302, the code on which the app broadcasts its logout.
 * As a sign-in stand-in it checks the account, the session, the codes it issued and the password, which
 * the app encrypts with the stand-in's own public key (AccountEndpoints.PUBLIC_KEY, the app's setting tormenix.rsa.key).
 * Start: see the README (it listens on 127.0.0.1 only).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

    /** One endpoint: gets the request, returns the reply's fields (a JsonObject) or a page (a String). */
    public interface Handler {
        Object handle(Req req) throws Fail;
    }

    /** A group of endpoints; each area of the app registers its own. */
    public interface Endpoints {
        void register(StandInServer server);
    }

    /** An error reply: the app reads status_code and status_message. */
    public static class Fail extends Exception {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply in another host's own format (status, content type, body; a redirect when location is set). */
    public static class Raw {
        final int status;
        final String type;
        final String body;
        final String location;

        public Raw(int status, String type, String body, String location) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.location = location;
        }
    }

    public static final int OK = 20000;
    public static final int SESSION_EXPIRED = 40302;

    public final Store store = new Store();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    /** When the last request came (System.currentTimeMillis()). */
    public volatile long lastCall;
    private HttpServer http;

    public StandInServer() {
        new AppEndpoints().register(this);
        new AccountEndpoints().register(this);
        new SettingsEndpoints().register(this);
        new MeasureEndpoints().register(this);
        new HistoryEndpoints().register(this);
        new FamilyEndpoints().register(this);
        new ThirdPartyEndpoints().register(this);
        new WebEndpoints().register(this);
        new DeviceEndpoints().register(this);
        new FeedbackEndpoints().register(this);
        new GirthEndpoints().register(this);
    }

    /** Serves path (without the leading "/"); a path ending in "*" serves every path under it. */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Starts listening on 127.0.0.1 (port 0 takes a free one) and returns the base URL, ending in "/". */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** The paths called so far, in order (method and path). */
    public synchronized List<String> calls() {
        return new ArrayList<>(log);
    }

    private Handler find(String path) {
        Handler h = handlers.get(path);
        if (h != null) return h;
        for (Map.Entry<String, Handler> e : handlers.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))) return e.getValue();
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        synchronized (this) {
            log.add(exchange.getRequestMethod() + " " + path);
            lastCall = System.currentTimeMillis();
        }
        Handler handler = find(path);
        if (handler == null) {
            send(exchange, 404, "text/plain", "no such path: " + path);
            return;
        }
        JsonObject reply;
        try {
            Object result;
            synchronized (store) {
                result = handler.handle(Req.read(exchange, store));
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                if (raw.location != null) exchange.getResponseHeaders().set("Location", raw.location);
                send(exchange, raw.status, raw.type, raw.body);
                return;
            }
            if (result instanceof String) {
                send(exchange, 200, "text/html; charset=utf-8", (String) result);
                return;
            }
            reply = new JsonObject();
            reply.addProperty("status_code", OK);
            reply.addProperty("status_message", "ok");
            if (result instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) result).entrySet()) reply.add(e.getKey(), e.getValue());
            }
        } catch (Fail fail) {
            reply = new JsonObject();
            reply.addProperty("status_code", fail.code);
            reply.addProperty("status_message", fail.getMessage());
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", reply.toString());
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in on its own: the first argument is the port (default 8080). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println("stand-in server at " + new StandInServer().start(port) + ", password key (tormenix.rsa.key) " + AccountEndpoints.PUBLIC_KEY);
    }
}
