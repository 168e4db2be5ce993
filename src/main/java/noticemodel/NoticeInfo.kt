package noticemodel

import com.google.gson.annotations.SerializedName

/**
 * A notice bar the server shows above the measure screen: categories "1" to "3" are notices ("3"
 * offers the subscription page), "4" asks to download an app.
 */
class NoticeInfo(
    @SerializedName("notice_id") val noticeId: Long = 0,
    @SerializedName("category") val category: String = "",
    /** How soon it may show again: 2 a day, 3 a week, 4 a month later; 1 or less each time. */
    @SerializedName("period") val period: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    /** The text of the details link. */
    @SerializedName("detail") val detail: String? = null,
    @SerializedName("detail_url") val detailUrl: String? = null,
    /** The button text of a download notice. */
    @SerializedName("action") val action: String? = null
) {
    /** The same as [category]. */
    val type: String get() = category
}
