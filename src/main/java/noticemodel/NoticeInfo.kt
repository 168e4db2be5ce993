package noticemodel

import com.google.gson.annotations.SerializedName

/**
 * One notice of the notice bar on the measure screen, as the server sends it: which category it
 * belongs to ("1" to "3" notices, "4" the app download banner), how often it may show again
 * ([period] 1 every time, 2 daily, 3 weekly, 4 monthly), and its texts.
 */
data class NoticeInfo(
    @SerializedName("notice_id") val noticeId: Long = 0L,
    @SerializedName("category") val category: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("period") val period: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("detail") val detail: String = "",
    @SerializedName("detail_url") val detailUrl: String = "",
    @SerializedName("action") val action: String = "",
)
