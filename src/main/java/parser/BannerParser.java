/*
 * Maps a Gson JsonObject to a Banner, copying five string fields.
 */
package parser;

import com.google.gson.JsonObject;

import base.BaseParser;

import notice.Banner;

public class BannerParser extends BaseParser<Banner> {
    @Override
    public Banner parse(JsonObject jsonObject) {
        // Without banner_id the result is null; if banner_id exists but another key is missing,
        // get() returns null and getAsString throws.
        if (!jsonObject.has("banner_id")) {
            return null;
        }

        Banner banner = new Banner();

        banner.setBannerId(jsonObject.get("banner_id").getAsString());
        banner.setTitle(jsonObject.get("title").getAsString());
        banner.setContent(jsonObject.get("content").getAsString());
        banner.setButtonWord(jsonObject.get("button_word").getAsString());
        banner.setJumpLink(jsonObject.get("jump_link").getAsString());

        return banner;
    }
}
