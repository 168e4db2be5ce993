/*
 * Turns one notice JSON object into a NoticeBar, or null when it has no title. Once title is
 * present, content, detail_url, category and left_button_word are required; button_word,
 * display_rate and notice_bar_id are optional.
 */
package parser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import base.BaseParser;

import notice.NoticeBar;

/**
 * Turns a notice JSON object into a NoticeBar; title marks a notice.
 */
public class NoticeBarParser extends BaseParser<NoticeBar> {
    @Override
    public NoticeBar parse(JsonObject jsonObject) {
        NoticeBar notice = new NoticeBar();
        if (!jsonObject.has("title")) {
            // Callers must handle null; the NoticeBar built above is dropped.
            return null;
        }
        notice.setTitle(jsonObject.get("title").getAsString());
        notice.setContent(jsonObject.get("content").getAsString());
        notice.setDetailUrl(jsonObject.get("detail_url").getAsString());
        notice.setCategory(jsonObject.get("category").getAsString());
        notice.setActionWord(jsonObject.get("left_button_word").getAsString());
        // get returns null for an absent key, so a missing button_word skips the setter, as the
        // has() checks below do.
        JsonElement optionalButtonWordElement = jsonObject.get("button_word");
        if(optionalButtonWordElement != null) {
            notice.setButtonWord(optionalButtonWordElement.getAsString());
        }
        if(jsonObject.has("display_rate")) {
            notice.setDisplayRate(jsonObject.get("display_rate").getAsInt());
        }
        if(jsonObject.has("notice_bar_id")) {
            notice.setNoticeBarId(jsonObject.get("notice_bar_id").getAsInt());
        }

        return notice;
    }
}
