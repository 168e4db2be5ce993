package history

import java.util.Date

/**
 * One record in the history list: selectable, and ordered newest first.
 */
interface HistoryItem : Comparable<HistoryItem> {

    val serverId: Long

    val scaleName: String

    val internalModel: String

    val userId: Long

    fun getDate(): Date

    fun getMeasureTimeStamp(): Long

    fun isHistorySelected(): Boolean

    fun setHistorySelected(selected: Boolean)

    /** A larger timestamp sorts first; equal timestamps return 1, never 0. */
    override fun compareTo(other: HistoryItem): Int =
        if (getMeasureTimeStamp() - other.getMeasureTimeStamp() > 0) -1 else 1
}
