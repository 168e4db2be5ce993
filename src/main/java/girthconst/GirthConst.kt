package girthconst

import measure.MeasureConfig

/**
 * The girth types by index (0 neck ... 11 right calf, 12 waist-hip ratio, 13-18 the user's
 * custom girths), taken from [MeasureConfig]'s slot tables without its "add_custom" slot.
 */
object GirthConst {
    const val TYPE_COUNT = 19

    /** Title string of each type. */
    @JvmField
    val typeNames: IntArray = IntArray(TYPE_COUNT) { MeasureConfig.fullTitles[it] }

    /** Default value of each type, in cm (a plain ratio for type 12). */
    @JvmField
    val typeValues: FloatArray = MeasureConfig.defaultValues.copyOf(TYPE_COUNT)

    /** The server's girth_type key of each type ("neck", "left_arm", "whr", "custom1", ...). */
    @JvmField
    val typeStrValues: List<String> = MeasureConfig.keys.subList(0, TYPE_COUNT).toList()
}
