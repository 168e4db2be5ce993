/*
 * Mutable holder whose fields all have defaults, so an empty instance can be filled in step by
 * step; hasLastMd starts false and lastData and lastDate start null.
 */
package compare

import com.tormenix.app.measure.model.MeasuredDataModel
import java.util.Date

data class CompareResultData(
        var hasLastMd: Boolean = false,
        var lastData: MeasuredDataModel? = null,
        var lastDate: Date? = null,
        var weightDif: Float = 0f,
        var thisWeight: Float = 0f,
        var lastWeight: Float = 0f,
        var bodyFatDif: Float = 0f,
        var bmiDif: Float = 0f,
        var isShowBodyFat: Boolean = true
)
