/* STAND-IN server (see StandInServer): an account's users (its own, local members, babies, remote family),
 * family requests with their messages, and baby growth records. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FamilyEndpoints implements StandInServer.Endpoints {
    /** A users row's owning account. */
    static final String OWNER = "account_id";
    private static final String[] TEXT = {"account_name", "nick_name", "email", "birthday", "avatar_url"};
    private static final String[] NUMBER = {"gender", "height", "height_unit", "weight_unit", "person_type", "stature", "weighing_mode", "weight"};
    /** The numbers a listed user always has (the app's user list reads each of them). */
    private static final String[] LISTED = {"gender", "height", "waistline", "hip", "person_type", "category_type", "weight_unit",
            "current_goal_weight", "weight_goal", "weight_goal_unit"};

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.store;
        server.on("users/update_user.json", req -> save(req, 0));
        server.on("users/update_baby_user.json", req -> save(req, 1));
        server.on("users/search.json", this::search);
        server.on("users/delete_user.json", this::delete);
        server.on("users/add_remote_user.json", this::request);
        server.on("users/register.json", this::registerFromUser);
        server.on("messages/list.json", this::messages);
        server.on("messages/show.json", this::message);
        server.on("messages/list_notifications.json", this::notifications);
        server.on("notifications/confirm.json", this::confirm);
        server.on("notifications/delete_notifications.json", this::deleteMessages);
        server.on("growth_records/save_growth_record.json", this::saveRecords);
        server.on("growth_records/list_growth_record.json", this::listRecords);
        server.on("growth_records/delete_growth_record.json", this::deleteRecords);
    }

    private static String id(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    /** The account's user with this id (its own row, or a member's). */
    private JsonObject user(JsonObject account, String userId) throws StandInServer.Fail {
        JsonObject row = userId == null ? null : store.table("users").get(userId);
        if (row == null || !id(account, "id").equals(id(row, OWNER))) throw new StandInServer.Fail(40004, "no such user");
        return row;
    }

    /** The account's main user. */
    private JsonObject mainUser(String accountId) {
        return AccountEndpoints.mainUser(store, store.table("accounts").get(accountId));
    }

    /** Creates a member (no id sent) or updates one of the account's users from the sent profile. */
    private JsonObject save(Req req, int category) throws StandInServer.Fail {
        JsonObject account = req.account();
        JsonObject row;
        if (req.get("id") == null) {
            row = new JsonObject();
            row.addProperty(OWNER, id(account, "id"));
            row.addProperty("user_type", 1);
            row.addProperty("account_type", 0);
            row.addProperty("category_type", category);
            store.insert("users", row);
        } else {
            row = user(account, req.get("id"));
        }
        for (String f : TEXT) if (req.get(f) != null) row.addProperty(f, req.get(f));
        for (String f : NUMBER) if (req.get(f) != null) row.addProperty(f, new java.math.BigDecimal(req.get(f)));
        if (req.files.containsKey("avatar")) row.addProperty("avatar_url", "avatars/" + id(row, "id") + ".jpg");
        return row.deepCopy();
    }

    /**
     * Gives the signed-in account's member (b_user_id) an account of its own: the member becomes that account's
     * user and stays in its family's list as a remote member. The reply (open_flag -1) leaves this device's
     * sign-in as it is.
     */
    private JsonObject registerFromUser(Req req) throws StandInServer.Fail {
        JsonObject account = req.account();
        JsonObject member = user(account, req.need("b_user_id"));
        String email = req.need("email");
        if (store.find("accounts", "email", email) != null) throw new StandInServer.Fail(40008, "this e-mail has an account already");
        JsonObject own = AccountEndpoints.createAccount(store, email, AccountEndpoints.password(req.need("password")), new JsonObject());
        store.table("users").remove(id(AccountEndpoints.mainUser(store, own), "id"));
        member.addProperty(OWNER, id(own, "id"));
        member.addProperty("user_type", 0);
        member.addProperty("account_name", email);
        JsonObject link = new JsonObject();
        link.addProperty(OWNER, id(account, "id"));
        link.addProperty("user_id", id(member, "id"));
        store.insert("family", link);
        JsonObject reply = member.deepCopy();
        reply.addProperty("open_flag", -1);
        return reply;
    }

    /** The account's users, then the remote family members it was granted, whose names hold the keyword. */
    private JsonObject search(Req req) throws StandInServer.Fail {
        String accountId = id(req.account(), "id");
        String keyword = req.get("keyword", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : store.table("users").values()) {
            if (accountId.equals(id(row, OWNER))) found.add(row.deepCopy());
        }
        for (JsonObject link : store.table("family").values()) {
            if (!accountId.equals(id(link, OWNER))) continue;
            JsonObject remote = store.table("users").get(id(link, "user_id")).deepCopy();
            remote.addProperty("user_type", 2);
            found.add(remote);
        }
        JsonArray users = new JsonArray();
        for (JsonObject row : found) {
            String names = id(row, "account_name") + " " + id(row, "nick_name");
            for (String f : LISTED) if (!row.has(f)) row.addProperty(f, 0);
            if (names.contains(keyword)) users.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("users", users);
        return reply;
    }

    /** Deletes a member of the account, or unbinds a remote family member. */
    private JsonObject delete(Req req) throws StandInServer.Fail {
        JsonObject account = req.account();
        String userId = req.need("id");
        for (Map.Entry<String, JsonObject> link : store.table("family").entrySet()) {
            if (id(account, "id").equals(id(link.getValue(), OWNER)) && userId.equals(id(link.getValue(), "user_id"))) {
                store.table("family").remove(link.getKey());
                return new JsonObject();
            }
        }
        if (user(account, userId).get("user_type").getAsInt() == 0) throw new StandInServer.Fail(40005, "the account's own user can't be deleted");
        store.table("users").remove(userId);
        return new JsonObject();
    }

    private JsonObject message(String toAccount, String fromAccount, String path, int operate, int status, String content) {
        JsonObject msg = new JsonObject();
        msg.addProperty(OWNER, toAccount);
        msg.addProperty("from_account_id", fromAccount);
        msg.addProperty("host_name", "users");
        msg.addProperty("path_name", path);
        msg.addProperty("view_flag", 0);
        msg.addProperty("operate_flag", operate);
        msg.addProperty("operate_status", status);
        msg.addProperty("relation_id", System.currentTimeMillis());
        msg.addProperty("content", content);
        msg.addProperty("created_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        msg.add("created_timestamp", msg.get("created_at")); // the name the message centre reads
        return store.insert("messages", msg);
    }

    private static String name(JsonObject user) {
        return user == null ? "" : id(user, "account_name");
    }

    /** Asks the account named (by account name, e-mail or id) to share its main user with this account. */
    private JsonObject request(Req req) throws StandInServer.Fail {
        JsonObject account = req.account();
        String key = req.need("account_name");
        JsonObject target = store.table("accounts").get(key);
        for (String f : new String[]{"account_name", "email"}) if (target == null) target = store.find("accounts", f, key);
        if (target == null) throw new StandInServer.Fail(40004, "no such account");
        if (id(target, "id").equals(id(account, "id"))) throw new StandInServer.Fail(40006, "that is your own account");
        message(id(target, "id"), id(account, "id"), "family_request", 1, 0, name(mainUser(id(account, "id"))) + " asks to add you to the family");
        return new JsonObject();
    }

    private JsonObject ownMessage(Req req, String id) throws StandInServer.Fail {
        JsonObject msg = id == null ? null : store.table("messages").get(id);
        if (msg == null || !id(req.account(), "id").equals(id(msg, OWNER))) throw new StandInServer.Fail(40004, "no such message");
        return msg;
    }

    /** The account's messages, newest first, older than last_id (0: from the newest). */
    private JsonObject messages(Req req) throws StandInServer.Fail {
        long lastId = Long.parseLong(req.get("last_id", "0"));
        JsonArray page = page(req, "messages", lastId, Integer.MAX_VALUE);
        JsonObject reply = new JsonObject();
        reply.addProperty("last_id", page.size() == 0 ? lastId : page.get(page.size() - 1).getAsJsonObject().get("id").getAsLong());
        reply.add("messages_ary", page);
        reply.add("messages", page); // the name the feedback replies' list and the Me tab's mark read
        return reply;
    }

    /** The account's rows of the table, newest first, older than lastId (0: from the newest), size at most. */
    private JsonArray page(Req req, String table, long lastId, int size) throws StandInServer.Fail {
        String accountId = id(req.account(), "id");
        JsonArray page = new JsonArray();
        List<JsonObject> rows = new ArrayList<>(store.table(table).values());
        for (int i = rows.size() - 1; i >= 0 && page.size() < size; i--) {
            long id = Long.parseLong(id(rows.get(i), "id"));
            if (accountId.equals(id(rows.get(i), OWNER)) && (lastId == 0 || id < lastId)) page.add(rows.get(i));
        }
        return page;
    }

    /** The account's notifications (table "notifications"), newest first, older than last_id (0: from the newest), page_size at most. */
    private JsonObject notifications(Req req) throws StandInServer.Fail {
        JsonObject reply = new JsonObject();
        reply.add("notifications", page(req, "notifications", Long.parseLong(req.get("last_id", "0")), Integer.parseInt(req.get("page_size", "10"))));
        return reply;
    }

    /** A message with the other account's main user (avatar, email, name, gender). */
    private JsonObject message(Req req) throws StandInServer.Fail {
        JsonObject msg = ownMessage(req, req.get("message_id"));
        JsonObject from = mainUser(id(msg, "from_account_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("avatar", from.has("avatar_url") ? id(from, "avatar_url") : "");
        reply.addProperty("email", id(store.table("accounts").get(id(msg, "from_account_id")), "email"));
        reply.addProperty("account_name", name(from));
        reply.addProperty("gender", from.has("gender") ? from.get("gender").getAsInt() : 1);
        reply.addProperty("content", id(msg, "content"));
        return reply;
    }

    /** Answers a family request: 1 links the two accounts (each sees the other's main user as remote family), 2 refuses. */
    private JsonObject confirm(Req req) throws StandInServer.Fail {
        JsonObject msg = ownMessage(req, req.get("msg_id"));
        int result = Integer.parseInt(req.need("result"));
        if (msg.get("operate_flag").getAsInt() != 1 || msg.get("operate_status").getAsInt() != 0) throw new StandInServer.Fail(40007, "already answered");
        msg.addProperty("operate_status", result);
        String me = id(msg, OWNER), asker = id(msg, "from_account_id");
        if (result == 1) {
            for (String[] pair : new String[][]{{asker, me}, {me, asker}}) {
                JsonObject link = new JsonObject();
                link.addProperty(OWNER, pair[0]);
                link.addProperty("user_id", id(mainUser(pair[1]), "id"));
                store.insert("family", link);
            }
        }
        message(asker, me, "family_answer", 0, result, name(mainUser(me)) + (result == 1 ? " agreed" : " refused"));
        return new JsonObject();
    }

    private JsonObject deleteMessages(Req req) throws StandInServer.Fail {
        for (String id : req.get("ids", "").split(",")) {
            if (!id.isEmpty()) store.table("messages").remove(id(ownMessage(req, id), "id"));
        }
        return new JsonObject();
    }

    /** Stores the sent growth records (of the account's users) and answers with them, with their ids. */
    private JsonObject saveRecords(Req req) throws StandInServer.Fail {
        JsonObject account = req.account();
        JsonArray saved = new JsonArray();
        for (JsonElement e : JsonParser.parseString(req.need("growth_records")).getAsJsonArray()) {
            JsonObject record = e.getAsJsonObject().deepCopy();
            user(account, id(record, "user_id"));
            record.addProperty("updated_at", System.currentTimeMillis());
            store.insert("growth_records", record);
            record.addProperty("growth_record_id", Long.parseLong(id(record, "id")));
            saved.add(record);
        }
        JsonObject reply = new JsonObject();
        reply.add("growth_records", saved);
        reply.addProperty("finish_flag", 1);
        return reply;
    }

    /** A user's growth records and deletions changed after last_updated_at, all in one batch. */
    private JsonObject listRecords(Req req) throws StandInServer.Fail {
        user(req.account(), req.need("user_id"));
        long since = Long.parseLong(req.get("last_updated_at", "0"));
        JsonArray records = new JsonArray();
        JsonArray deleted = new JsonArray();
        long last = since;
        for (JsonObject r : store.table("growth_records").values()) {
            long at = r.get("updated_at").getAsLong();
            if (!req.get("user_id").equals(id(r, "user_id")) || at <= since) continue;
            if (r.has("deleted")) deleted.add(r.get("growth_record_id"));
            else records.add(r);
            last = Math.max(last, at);
        }
        JsonObject reply = new JsonObject();
        reply.add("growth_records", records);
        reply.add("deleted_growth_record_ids", deleted);
        reply.addProperty("last_updated_at", last);
        reply.addProperty("finish_flag", 1);
        return reply;
    }

    private JsonObject deleteRecords(Req req) throws StandInServer.Fail {
        JsonObject account = req.account();
        for (String id : req.need("ids").split(",")) {
            JsonObject r = store.table("growth_records").get(id.trim());
            if (r == null) continue;
            user(account, id(r, "user_id"));
            r.addProperty("deleted", true);
            r.addProperty("updated_at", System.currentTimeMillis());
        }
        return new JsonObject();
    }
}
