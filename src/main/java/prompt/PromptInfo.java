/*
 * Holds a prompt's title, subtitle, button text, jump link and display rate, filled by Gson from
 * snake_case JSON keys via SerializedName and exposed through read-only getters.
 */
package prompt;

import com.google.gson.annotations.SerializedName;

public class PromptInfo {
    @SerializedName("button_word")
    private String buttonWord;
    /**
     * As a primitive int, this stays 0 when the key is absent from the JSON.
     */
    @SerializedName("display_rate")
    private int displayRate;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("jump_link")
    private String jumpLink;
    @SerializedName("title")
    private String title;

    public String getButtonWord() {
        return buttonWord;
    }

    public int getDisplayRate() {
        return displayRate;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getTitle() {
        return title;
    }
}
