/*
 * Maps a MeasureRecord to a MeasuredDataModel, and throws if the conversion yields null.
 */
package mapper

import com.tormenix.app.measure.model.MeasuredDataModel

import record.MeasureRecord

import converter.MeasureDataConverter

fun MeasureRecord.toMeasuredDataModel(): MeasuredDataModel {
    return MeasureDataConverter().convert(this)!!
}
