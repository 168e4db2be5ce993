package weight

/**
 * A weight reading to show: the scale's accuracy flag, the value in kg and the unit code to show
 * it in (1 kg, 2 lb, 3 st, 4 st+lb).
 */
class WeightValue private constructor(val flag: Int, val kg: Float, val unit: Int) {

    /** The value in its unit with the unit name, e.g. "70.5kg" or "11st1lb". */
    fun toText(): String = WeightFormatter.formatWeight(flag, kg, unit).formatResult()

    companion object {
        @JvmStatic
        fun create(flag: Int, kg: Float, unit: Int): WeightValue = WeightValue(flag, kg, unit)
    }
}
