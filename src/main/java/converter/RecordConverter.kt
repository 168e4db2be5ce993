package converter

import com.tormenix.app.measure.model.MeasuredDataModel
import com.tormenix.app.domain.measure.MeasuredData

/**
 * Turns a body measurement, as stored or as already converted, into the model the screens use.
 */
object RecordConverter {
    private val converter by lazy { MeasuredDataConverter() }

    /** A model is returned as it is; a stored record is converted. */
    @JvmStatic
    fun toMeasuredData(record: Any): MeasuredDataModel = when (record) {
        is MeasuredDataModel -> record
        is MeasuredData -> converter.toModel(record) ?: MeasuredDataModel()
        else -> throw IllegalArgumentException("not a body measurement: ${record.javaClass.name}")
    }
}
