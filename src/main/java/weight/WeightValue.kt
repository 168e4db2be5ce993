package weight

/**
 * A weight reading to show: the scale's accuracy flag, the value in kg and the unit code to show
 * it in (1 kg, 2 lb, 3 st, 4 st+lb). A difference of two readings (convertDiff) shows the change
 * from the compared reading, each side rounded with its own accuracy.
 */
class WeightValue private constructor(
    val flag: Int,
    val kg: Float,
    val unit: Int,
    private val compareFlag: Int = 0,
    private val compareKg: Float? = null,
) {

    /** The value in its unit with the unit name, e.g. "70.5kg" or "11st1lb". */
    fun toText(): String =
        if (compareKg == null) WeightFormatter.formatWeight(flag, kg, unit).formatResult()
        else WeightFormatter.compareWeights(flag, kg, compareFlag, compareKg, unit).formatResult()

    companion object {
        @JvmStatic
        fun create(flag: Int, kg: Float, unit: Int): WeightValue = WeightValue(flag, kg, unit)

        /** kg minus compareKg, shown in unit. */
        @JvmStatic
        fun convertDiff(flag: Int, kg: Float, compareFlag: Int, compareKg: Float, unit: Int): WeightValue =
            WeightValue(flag, kg, unit, compareFlag, compareKg)
    }
}
