package model

import com.google.gson.annotations.SerializedName

/**
 * The server's migration banner for a country, as the measure screen's banner shows it: a title,
 * a text and the button label.
 */
data class MigrationBannerInfo(
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("button_text") val buttonText: String? = null
)
