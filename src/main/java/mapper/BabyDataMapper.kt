/*
 * Converts growth measurements between the stored row BabyMeasuredData, the in-app
 * EvreVikDataModel and the upload bean UploadEvreVikDataBean. Going into the model, ids and
 * timestamps are turned into Long with toLong. Going out, a null picture becomes an empty string.
 * There are single and list versions, and the list versions build a new model for each element in
 * input order.
 */
package mapper

import com.tormenix.app.measure.bean.UploadEvreVikDataBean
import com.tormenix.app.measure.model.EvreVikDataModel
import measure.BabyMeasuredData
import units.UnitConverter

object BabyDataMapper {
    /**
     * Each id and timestamp passes through toLong so the model holds Long values; weight, height,
     * headline, picture and mac are copied unchanged.
     */
    fun fromItem(data: BabyMeasuredData): EvreVikDataModel = EvreVikDataModel().apply {
        userId = data.userId.toLong()
        recordTimestamp = data.record_timestamp.toLong()
        timestamp = data.timestamp.toLong()
        weight = data.weight
        height = data.height
        headline = data.headline
        picture = data.picture
        growthRecordId = data.growth_record_id.toLong()
        mac = data.mac
    }

    /**
     * Reverse of fromItem: the same nine fields are copied back, and a null picture is written as
     * an empty string.
     */
    fun toItem(data: EvreVikDataModel): BabyMeasuredData = BabyMeasuredData().apply {
        userId = data.getUserId()
        record_timestamp = data.recordTimestamp
        timestamp = data.timestamp
        weight = data.weight
        height = data.height
        headline = data.headline
        picture = data.picture ?: ""
        growth_record_id = data.growthRecordId
        mac = data.mac
    }

    /**
     * Copies the fields of toItem except growthRecordId, which this bean is not given; the user id
     * goes into user_id.
     */
    fun toUploadBean(data: EvreVikDataModel): UploadEvreVikDataBean = UploadEvreVikDataBean().apply {
        user_id = data.getUserId()
        record_timestamp = data.recordTimestamp
        timestamp = data.timestamp
        weight = data.weight
        height = data.height
        headline = data.headline
        picture = data.picture ?: ""
        mac = data.mac
    }

    /** Same as [toItem]: the row a growth record is stored as. */
    fun toRecord(data: EvreVikDataModel): BabyMeasuredData = toItem(data)

    /** Same as [toUploadBean]. */
    fun toUploadItem(data: EvreVikDataModel): UploadEvreVikDataBean = toUploadBean(data)

    /**
     * Builds one new model per row in list order, copying the same fields as fromItem with the
     * same toLong conversions; an empty list gives an empty result.
     */
    fun fromItems(userId: Long, list: List<BabyMeasuredData>): MutableList<EvreVikDataModel> {
        val result = mutableListOf<EvreVikDataModel>()
        for (i in 0 until list.size) {
            result.add(EvreVikDataModel().apply {
                weight = list[i].weight
                height = list[i].height
                headline = list[i].headline
                recordTimestamp = list[i].record_timestamp.toLong()
                timestamp = list[i].timestamp.toLong()
                growthRecordId = list[i].growth_record_id.toLong()
                this.userId = list[i].userId.toLong()
                mac = list[i].mac
                picture = list[i].picture
            })
        }
        return result
    }

    /**
     * Copies only weight, height, headline and timestamp. Height and headline pass through
     * UnitConverter while weight is kept as is. All other fields keep EvreVikDataModel
     * defaults.
     */
    fun fromRecords(list: List<EvreVikDataModel>): MutableList<EvreVikDataModel> {
        val result = mutableListOf<EvreVikDataModel>()
        for (i in 0 until list.size) {
            result.add(EvreVikDataModel().apply {
                weight = list[i].weight
                height = UnitConverter.convert(list[i].height)
                headline = UnitConverter.convert(list[i].headline)
                timestamp = list[i].timestamp
            })
        }
        return result
    }
}
