package datavalue

import android.content.Context
import com.tormenix.app.measure.model.DataModel
import formatter.LbFormatter
import reportjson.getMeasureValue

/** Chart values of a record and the text shown for them. */
object DataValueUtils {

    /** The record's value for the metric at [index] (numbering as in getMeasureValue). */
    @JvmStatic
    fun getIndexValue(data: DataModel, index: Int): Float = data.getMeasureValue(index)

    /** A weight text with a unit code ("70.5kg") shown with the app's unit name. */
    @JvmStatic
    fun formatValueText(text: String, context: Context): String = LbFormatter.format(text, context)
}
