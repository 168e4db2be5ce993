package datavalue

import android.content.Context
import com.tormenix.app.girth.model.OnGirthModel
import com.tormenix.app.measure.model.DataModel
import com.tormenix.app.measure.model.EvreVikDataModel
import com.tormenix.app.measure.model.MeasuredDataModel
import formatter.LbFormatter
import indextype.ScaleIndex
import girthhelper.GirthHelper

/** Chart values of a record and the text shown for them. */
object DataValueUtils {

    /**
     * The record's value for the metric at [index]: scale metrics numbered as [ScaleIndex], baby
     * records 0 weight / 1 height / 2 head size, girth records by girth position (in the display
     * unit). Other indexes and record types give 0.
     */
    @JvmStatic
    fun getIndexValue(data: DataModel, index: Int): Float = when (data) {
        is MeasuredDataModel -> when (index) {
            ScaleIndex.weight -> data.weight
            ScaleIndex.bmi -> data.bmi
            ScaleIndex.bodyFat -> data.bodyfat
            ScaleIndex.bodyWater -> data.water
            ScaleIndex.skeletalMuscle -> data.muscle
            ScaleIndex.bmr -> data.bmr
            ScaleIndex.fatFreeWeight -> data.ffm
            ScaleIndex.subcutaneousFat -> data.subfat
            ScaleIndex.visceralFat -> data.visfat.toFloat()
            ScaleIndex.muscleMass -> data.skeletalMuscle
            ScaleIndex.boneMass -> data.bone
            ScaleIndex.protein -> data.protein
            ScaleIndex.bodyAge -> data.bodyage.toFloat()
            ScaleIndex.heartRate -> data.heartRate.toFloat()
            ScaleIndex.cardiacIndex -> data.heartIndex
            else -> 0f
        }
        is EvreVikDataModel -> when (index) {
            0 -> data.weight
            1 -> data.height
            2 -> data.headline
            else -> 0f
        }
        is OnGirthModel -> GirthHelper.getGirthValue(index, data)
        else -> 0f
    }

    /** A weight text with a unit code ("70.5kg") shown with the app's unit name. */
    @JvmStatic
    fun formatValueText(text: String, context: Context): String = LbFormatter.format(text, context)
}
