package record

import java.util.Date

interface MeasureRecord : Comparable<MeasureRecord> {

    var isHistorySelected: Boolean

    fun getDate(): Date

    fun getScaleName(): String?

    fun getInternalModel(): String?

    fun getMeasureTimeStamp(): Long

    fun getUserId(): Long

    /**
     * Orders records by measure time, newest first
     */
    override fun compareTo(other: MeasureRecord): Int {
        // A larger timestamp sorts first; equal timestamps return 0.
        return other.getMeasureTimeStamp().compareTo(getMeasureTimeStamp())
    }

    fun getServerId(): Long

}
