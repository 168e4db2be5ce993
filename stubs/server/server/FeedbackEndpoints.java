/* STAND-IN server (see StandInServer): feedback (sent with an account or from an e-mail address alone),
 * listed with the support desk's answers, the answers' messages and their read flags, the notifications' read
 * flags, and the device's push (FCM) token for the account. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FeedbackEndpoints implements StandInServer.Endpoints {
    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.store;
        server.on("feedbacks/create.json", this::create);
        server.on("feedbacks/list_previous.json", this::previous);
        server.on("messages/mark_read.json", this::markRead);
        server.on("notifications/mark_read.json", this::markNotificationsRead);
        server.on("notifications/register_fcm_token.json", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("account_id", req.account().get("id").getAsString());
            row.addProperty("fcm_token", req.need("fcm_token"));
            store.table("fcm_tokens").put(req.need("fcm_token"), row);
            return new JsonObject();
        });
    }

    /** The signed-in account's id, or null when no session (or an unknown one) is sent. */
    private static String accountId(Req req) {
        try {
            return req.account().get("id").getAsString();
        } catch (StandInServer.Fail noSession) {
            return null;
        }
    }

    /** A feedback: its text, the reply address, the uploaded photos' keys (comma-separated) and its type. */
    private JsonObject create(Req req) throws StandInServer.Fail {
        JsonObject row = new JsonObject();
        if (accountId(req) != null) row.addProperty("account_id", accountId(req));
        row.addProperty("email", req.need("email"));
        row.addProperty("content", req.need("content"));
        JsonArray paths = new JsonArray();
        for (String key : req.get("file_url", "").split(",")) if (!key.isEmpty()) paths.add(key);
        row.add("file_paths", paths);
        row.addProperty("feedback_type", req.get("feedback_type", "0"));
        row.addProperty("created_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        store.insert("feedbacks", row);
        return new JsonObject();
    }

    /**
     * The feedback of the signed-in account (without a session: of the e-mail sent), oldest first, each
     * followed by its answers. A feedback is listed with id 0 and its feedback_id, an answer with its own id.
     */
    private JsonObject previous(Req req) {
        String account = accountId(req);
        JsonArray list = new JsonArray();
        for (JsonObject f : store.table("feedbacks").values()) {
            boolean own = account != null ? account.equals(text(f, "account_id")) : f.get("email").getAsString().equals(req.get("email"));
            if (!own) continue;
            JsonObject item = f.deepCopy();
            item.addProperty("id", 0);
            item.addProperty("feedback_id", f.get("id").getAsLong());
            item.addProperty("file_host", "");
            list.add(item);
            for (JsonObject a : store.table("feedback_answers").values()) {
                if (!f.get("id").getAsString().equals(a.get("feedback_id").getAsString())) continue;
                JsonObject answer = a.deepCopy();
                answer.addProperty("file_host", "");
                answer.add("file_paths", new JsonArray());
                list.add(answer);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("previous_ary", list);
        return reply;
    }

    /** Marks the account's messages with these ids (comma-separated) read. */
    private JsonObject markRead(Req req) throws StandInServer.Fail {
        String account = req.account().get("id").getAsString();
        for (String id : req.get("ids", "").split(",")) {
            JsonObject msg = store.table("messages").get(id.trim());
            if (msg != null && account.equals(text(msg, "account_id"))) msg.addProperty("view_flag", 1);
        }
        return new JsonObject();
    }

    /** Marks the account's notifications with these notification ids (comma-separated) read. */
    private JsonObject markNotificationsRead(Req req) throws StandInServer.Fail {
        String account = req.account().get("id").getAsString();
        List<String> ids = Arrays.asList(req.get("ids", "").split(","));
        for (JsonObject n : store.table("notifications").values()) {
            if (account.equals(text(n, "account_id")) && ids.contains(text(n, "notification_id"))) n.addProperty("read_flag", 1);
        }
        return new JsonObject();
    }

    /**
     * The support desk answers a feedback: the answer is listed with it, and the feedback's account (if it
     * was sent with one) gets it as an unread message of host "feedbacks".
     */
    public static JsonObject answer(Store store, String feedbackId, String content) {
        JsonObject feedback = store.table("feedbacks").get(feedbackId);
        JsonObject answer = new JsonObject();
        answer.addProperty("feedback_id", Long.parseLong(feedbackId));
        answer.addProperty("content", content);
        answer.addProperty("created_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        store.insert("feedback_answers", answer);
        if (text(feedback, "account_id") != null) {
            JsonObject msg = new JsonObject();
            msg.addProperty("account_id", text(feedback, "account_id"));
            msg.addProperty("host_name", "feedbacks");
            msg.addProperty("path_name", "feedback_answer");
            msg.addProperty("view_flag", 0);
            msg.addProperty("operate_flag", 0);
            msg.addProperty("operate_status", 0);
            msg.addProperty("relation_id", Long.parseLong(feedbackId));
            msg.addProperty("content", content);
            msg.addProperty("created_timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.insert("messages", msg);
        }
        return answer;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }
}
