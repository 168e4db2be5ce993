package mapper

import com.tormenix.app.measure.model.MeasuredDataModel
import converter.MeasuredDataConverter
import entity.MeasuredDataRecord
import com.tormenix.app.domain.measure.MeasuredData

/** Turns a stored measurement row into the model the screens show (MeasuredDataConverter's). */
class MeasuredDataMapper {
    private val converter = MeasuredDataConverter()

    fun toModel(record: MeasuredDataRecord?): MeasuredDataModel? = converter.toModel(record)

    /** The same for a row of the MEASURED_DATA table. */
    fun toModel(row: MeasuredData?): MeasuredDataModel? = converter.toModel(row)
}
