package model

import com.tormenix.app.measure.model.MeasuredDataModel

/** Starting values for models that are filled in later. */
object ModelDefaults {
    /** An empty measurement (every value 0), so a report item has a model before one is set. */
    @JvmStatic
    fun defaultModel(): MeasuredDataModel = MeasuredDataModel()
}
