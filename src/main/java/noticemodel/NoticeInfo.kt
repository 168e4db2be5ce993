package noticemodel

import com.google.gson.annotations.SerializedName

/**
 * A notice from the server for the measure screen's notice bar. [category] "1".."4" decides where
 * it shows ("4" is the bike banner); [period] 2/3/4 repeats it at most daily/weekly/monthly;
 * [type] picks the bar's style, and a type "3" notice opens [detailUrl] when tapped.
 */
data class NoticeInfo(
    @SerializedName("notice_id") val noticeId: Long = 0L,
    @SerializedName("category") val category: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("period") val period: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("detail") val detail: String? = null,
    @SerializedName("action") val action: String? = null,
    @SerializedName("detail_url") val detailUrl: String? = null,
)
