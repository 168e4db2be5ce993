package model

import com.google.gson.annotations.SerializedName

/**
 * The server's companion-app migration popup ("migrate_popup"): how often it may show (type 1 once,
 * 2 daily, 3 weekly, 4 monthly; see MigrationPopupManager), its texts and the page its link opens.
 */
data class MigratePopup(
    @SerializedName("type") val type: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("button_text") val buttonText: String? = null,
    @SerializedName("jump_link") val jumpLink: String = ""
)
