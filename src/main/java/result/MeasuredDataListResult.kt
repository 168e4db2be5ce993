/*
 * Holds a measured-data response that Gson fills from JSON, with each property bound to the
 * snake_case key named in its annotation. The setters are private, so values arrive only through
 * deserialization. A key missing from the JSON leaves its property at the zero or empty default.
 * equals, hashCode and toString read the same eight fields and leave items out of all three.
 */
package result

import com.google.gson.annotations.SerializedName
import com.tormenix.app.domain.measure.MeasuredData

/**
 * Description 测量数据列表结果类
 */
class MeasuredDataListResult {
    @SerializedName("status_code")
    var statusCode = 0
        private set

    @SerializedName("last_at")
    var lastAt: Long = 0
        private set


    @SerializedName("previous_flag")
    var previousFlag = 0
        private set

    @SerializedName("previous_at")
    var previousAt: Long = 0
        private set

    /**
     * previousAry and lastAry carry full MeasuredData records, while deleteAry carries bare Long
     * values.
     */
    @SerializedName("previous_ary")
    var previousAry: List<MeasuredData> = emptyList<MeasuredData>()
        private set

    @SerializedName("last_ary")
    var lastAry: List<MeasuredData> = emptyList<MeasuredData>()
        private set

    @SerializedName("delete_ary")
    var deleteAry: List<Long> = emptyList<Long>()
        private set

    @SerializedName("measurements")
    var measurements: List<MeasuredData> = emptyList<MeasuredData>()
        private set

    /** The synchronize answer: the saved records, one per record sent and in the same order (their server ids). */
    @SerializedName("items")
    var items: List<MeasuredData> = emptyList<MeasuredData>()
        private set

    /**
     * Checks the fields one at a time and returns false at the first mismatch. List fields compare
     * element by element, so the same records in a different order count as unequal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is MeasuredDataListResult) return false
        val that = o
        if (this.statusCode != that.statusCode) {
            return false
        }
        if (this.lastAt != that.lastAt) {
            return false
        }
        if (this.previousAt != that.previousAt) {
            return false
        }
        if (this.previousFlag != that.previousFlag) {
            return false
        }
        if (this.previousAry != that.previousAry) {
            return false
        }
        if (this.lastAry != that.lastAry) {
            return false
        }
        if (this.deleteAry != that.deleteAry) {
            return false
        }
        return this.measurements == that.measurements
    }

    /**
     * Folds the same eight fields that equals compares into a multiply-by-31 chain, so equal
     * results always hash alike. Long fields go through hashCode, which mixes their high and low
     * 32 bits into one Int.
     */
    override fun hashCode(): Int {
        var result = statusCode
        result = 31 * result + lastAt.hashCode()
        result = 31 * result + previousAt.hashCode()
        result = 31 * result + previousFlag
        result = 31 * result + this.previousAry.hashCode()
        result = 31 * result + this.lastAry.hashCode()
        result = 31 * result + this.deleteAry.hashCode()
        result = 31 * result + this.measurements.hashCode()
        return result
    }

    override fun toString(): String {
        // The labels differ from the JSON keys, for example lastSynTime for last_at and
        // measuredDataList for measurements.
        return "MeasuredDataListResult(status=" + statusCode + ", lastSynTime=" + lastAt + ", previousTime=" + previousAt + ", previousFlag=" + previousFlag + ", previousList=" + previousAry + ", lastList=" + lastAry + ", deleteArray=" + deleteAry + ", measuredDataList=" + measurements + ")"
    }
}
