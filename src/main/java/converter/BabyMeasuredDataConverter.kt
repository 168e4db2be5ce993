package converter

import com.tormenix.app.measure.model.EvreVikDataModel
import measure.BabyMeasuredData

/** Stored baby growth records (BABY_MEASURED_DATA rows) to the models the baby screens show. */
object BabyMeasuredDataConverter {

    /** One model per row, in the rows' order, each owned by userId; missing values become 0 / "". */
    @JvmStatic
    fun toModels(userId: Long, entities: List<BabyMeasuredData>): List<EvreVikDataModel> =
        entities.map { toModel(userId, it) }

    private fun toModel(userId: Long, entity: BabyMeasuredData): EvreVikDataModel {
        val model = EvreVikDataModel()
        model.userId = userId
        model.setGrowthRecordId(entity.growthRecordId ?: 0L)
        model.setTimestamp(entity.timestamp ?: 0L)
        model.setRecordTimestamp(entity.recordTimestamp ?: 0L)
        model.setPicture(entity.picture ?: "")
        model.setWeight(entity.weight ?: 0f)
        model.setHeight(entity.height ?: 0f)
        model.setHeadline(entity.headline ?: 0f)
        model.setMac(entity.mac ?: "")
        return model
    }
}
