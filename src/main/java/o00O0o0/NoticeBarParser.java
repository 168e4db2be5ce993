package o00O0o0;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import notice.NoticeBar;

/**
 * Reads the "notice_bar" object of the server's reply into a {@link NoticeBar}. Keys are the
 * snake_case names of the fields; a missing or null key leaves the field unset.
 */
public class NoticeBarParser {

    public NoticeBar parse(JsonObject json) {
        if (json == null) return null;
        NoticeBar bar = new NoticeBar();
        bar.setCategory(string(json, "category"));
        bar.setTitle(string(json, "title"));
        bar.setContent(string(json, "content"));
        bar.setButtonWord(string(json, "button_word"));
        bar.setActionWord(string(json, "action_word"));
        bar.setDetailUrl(string(json, "detail_url"));
        bar.setNoticeBarId(integer(json, "notice_bar_id"));
        bar.setDisplayRate(integer(json, "display_rate"));
        return bar;
    }

    private static String string(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int integer(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
