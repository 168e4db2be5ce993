package mapper

import com.tormenix.app.measure.model.MeasuredDataModel
import converter.MeasuredDataConverter
import com.tormenix.app.domain.measure.MeasuredData

/** Turns a stored measurement row into the model the screens show (MeasuredDataConverter's). */
class MeasuredDataMapper {
    private val converter = MeasuredDataConverter()

    fun toModel(record: MeasuredData?): MeasuredDataModel? = converter.toModel(record)
}
