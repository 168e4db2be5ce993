package mapper

import com.tormenix.app.measure.model.MeasuredDataModel
import converter.MeasuredDataConverter
import entity.MeasuredDataRecord

/** Turns a stored measurement row into the model the screens show (MeasuredDataConverter's). */
class MeasuredDataMapper {
    private val converter = MeasuredDataConverter()

    fun toModel(record: MeasuredDataRecord?): MeasuredDataModel? = converter.toModel(record)
}
