/*
 * Builds the weight chart's metric list by pairing each type in DataType.allTypes with a report
 * name from one map and a report icon from the other. The two maps share the same keys, and both
 * are read per type in getIndexItems, which resolves the string through the given context and
 * gives each item its position in the list.
 */
package settings

import android.content.Context
import com.tormenix.app.R
import datatype.DataType
import indexitem.IndexItem

/** The metrics the weight chart offers, in DataType order, with the report names and icons. */
object IndexItemProvider {

    /**
     * Map.getValue throws NoSuchElementException for a missing key, so every type in
     * DataType.allTypes needs an entry here.
     */
    private val names = mapOf(
        DataType.TYPE_WEIGHT to R.string.weight,
        DataType.TYPE_BMI to R.string.bmi,
        DataType.TYPE_BODY_FAT to R.string.bodyfat,
        DataType.TYPE_WATER to R.string.water,
        DataType.TYPE_MUSCLE to R.string.muscle,
        DataType.TYPE_BMR to R.string.bmr,
        DataType.TYPE_SUBFAT to R.string.subfat,
        DataType.TYPE_FFM to R.string.fatFreeWeight,
        DataType.TYPE_VISFAT to R.string.visfat,
        DataType.TYPE_SKELETAL_MUSCLE to R.string.sinew,
        DataType.TYPE_BONE to R.string.bone,
        DataType.TYPE_PROTEIN to R.string.protein,
        DataType.TYPE_BODY_AGE to R.string.bodyage,
        DataType.TYPE_HEART_RATE to R.string.heartRate,
        DataType.TYPE_HEART_INDEX to R.string.calcHeartIndex
    )

    /**
     * Keyed exactly like names; a type added to DataType.allTypes needs an icon here too, or
     * getIndexItems throws.
     */
    private val icons = mapOf(
        DataType.TYPE_WEIGHT to R.drawable.report_weight,
        DataType.TYPE_BMI to R.drawable.report_bmi,
        DataType.TYPE_BODY_FAT to R.drawable.report_bodyfat,
        DataType.TYPE_WATER to R.drawable.report_water,
        DataType.TYPE_MUSCLE to R.drawable.report_muscle,
        DataType.TYPE_BMR to R.drawable.report_bmr,
        DataType.TYPE_SUBFAT to R.drawable.report_subfat,
        DataType.TYPE_FFM to R.drawable.report_ffm,
        DataType.TYPE_VISFAT to R.drawable.report_visfat,
        DataType.TYPE_SKELETAL_MUSCLE to R.drawable.report_skeletal_muscle,
        DataType.TYPE_BONE to R.drawable.report_bone,
        DataType.TYPE_PROTEIN to R.drawable.report_protein,
        DataType.TYPE_BODY_AGE to R.drawable.report_bodyage,
        DataType.TYPE_HEART_RATE to R.drawable.report_heart_rate,
        DataType.TYPE_HEART_INDEX to R.drawable.report_heart_index
    )

    /** Every chart metric; the list is the same for every user. */
    @JvmStatic
    fun getIndexItems(@Suppress("UNUSED_PARAMETER") userId: Long, context: Context?): List<IndexItem> {
        // The names cannot be resolved without resources, so a null context gives an empty list.
        val resources = context?.resources ?: return emptyList()
        // The last IndexItem argument is the type's position in DataType.allTypes: the first type
        // gets 0, the second 1, and so on.
        return DataType.allTypes.mapIndexed { index, type ->
            IndexItem(type, resources.getString(names.getValue(type)), icons.getValue(type), index)
        }
    }
}
