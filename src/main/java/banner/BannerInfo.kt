package banner

import com.google.gson.annotations.SerializedName

/** A banner card of the weight page as the server sends it: texts, the page it opens and its id for click counting. */
data class BannerInfo(
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("button_text") val buttonText: String? = null,
    @SerializedName("jump_link") val jumpLink: String? = null,
    @SerializedName("banner_id") val bannerId: String = ""
)
