package model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer whether to show the banner that invites users to the companion health app
 * in their country: the banner to show (its id) and whether to show it (1 yes).
 */
data class MigrationBannerInfo(
    @SerializedName("banner_id") val bannerId: String? = null,
    @SerializedName("show_flag") val showFlag: Int = 0,
)
