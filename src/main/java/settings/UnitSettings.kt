package settings

import android.content.Context
import helper.UnitHelper

/**
 * The user's unit choices, read from the app preferences: weight code under "unit_weight"
 * (1 kg, 2 lb — the default —, 3 st, 4 st+lb) and height/length unit under "unit_height"
 * ("cm" or "inch").
 */
object UnitSettings {

    /** The weight unit code (1 kg, 2 lb, 3 st, 4 st+lb). */
    @JvmStatic
    fun weightUnit(): Int = UnitHelper.getUnitWeight()

    /** Same as [weightUnit]. */
    @JvmStatic
    fun getWeightUnit(): Int = weightUnit()

    /** Same as [weightUnit]; the unit system the value converters take. */
    @JvmStatic
    fun getUnitSystem(): Int = weightUnit()

    /** Same as [weightUnit]. */
    @JvmStatic
    val unit: Int
        get() = weightUnit()

    /** The weight unit's display label ("kg", "lb", "st"). */
    @JvmStatic
    fun getWeightUnit(context: Context): String = UnitHelper.getWeightUnitLabel(context)

    @JvmStatic
    fun getWeightUnitText(context: Context): String = getWeightUnit(context)

    /** A kilogram weight as the current unit shows it (kg localized), without the unit label. */
    @JvmStatic
    fun formatWeight(weight: Float, context: Context, withUnit: Boolean): String =
        UnitHelper.formatWeightValue(weight, context, withUnit)

    /** Decimal stone (code 3). */
    @JvmStatic
    fun isStone(): Boolean = isStUnit()

    /** A kilogram weight in the current unit (lb, st or rounded kg). */
    @JvmStatic
    fun convertWeight(context: Context, weight: Float): Float = UnitHelper.resolveWeight(context, weight)

    @JvmStatic
    fun getUnitName(context: Context): String = getWeightUnit(context)

    @JvmStatic
    fun getUnit(context: Context): String = getWeightUnit(context)

    @JvmStatic
    fun isKgUnit(): Boolean = weightUnit() == 1

    @JvmStatic
    fun isLbUnit(): Boolean = weightUnit() == 2

    /** Stones only (code 3). */
    @JvmStatic
    fun isStUnit(): Boolean = weightUnit() == 3

    /** Stones and pounds (code 4). */
    @JvmStatic
    fun isStLbUnit(): Boolean = weightUnit() == 4

    @JvmStatic
    fun isKg(): Boolean = isKgUnit()

    @JvmStatic
    fun isLb(): Boolean = isLbUnit()

    @JvmStatic
    fun isStLb(): Boolean = isStLbUnit()

    @JvmStatic
    val isStLbMode: Boolean
        get() = isStLbUnit()

    /** True when weights are shown as a plain kg number. */
    @JvmStatic
    fun kgFormat(): Boolean = isKgUnit()

    /** True when weights are shown as a plain lb number. */
    @JvmStatic
    fun lbFormat(): Boolean = isLbUnit()

    /** A stone value as "10st7lb". */
    @JvmStatic
    fun formatStLb(value: Float): String = UnitHelper.formatStLb(value)

    /** The height unit: "cm" or "inch". */
    @JvmStatic
    fun getHeightUnit(): String = UnitHelper.getHeightUnit()

    @JvmStatic
    fun heightUnit(): String = getHeightUnit()

    @JvmStatic
    fun getUnit(): String = getHeightUnit()

    /** Girth and other lengths follow the height unit. */
    @JvmStatic
    fun lengthUnit(): String = getHeightUnit()

    /** The same as lengthUnit ("cm" or "inch"). */
    @JvmStatic
    fun currentUnit(): String = lengthUnit()

    @JvmStatic
    fun getLengthUnit(): String = getHeightUnit()

    @JvmStatic
    fun getGirthUnit(): String = getHeightUnit()

    /** The weight unit code (1 kg, 2 lb, 3 st, 4 st+lb), as the weight formatter takes it. */
    @JvmStatic
    fun getUnitType(): Int = weightUnit()

    /** The length unit label ("cm" / "inch") chart girth values are shown with. */
    @JvmStatic
    fun getUnitLabel(): String = getGirthUnit()

    @JvmStatic
    fun isInchUnit(): Boolean = getHeightUnit() == "inch"

    /** Lengths in cm. */
    @JvmStatic
    fun isMetric(): Boolean = !isInchUnit()

    /**
     * A chart value as it is shown: rounded half up to one decimal. Unit conversion is the
     * caller's job (it converts weight-type metrics to lb before calling); [metricType] is the
     * metric the value belongs to.
     */
    @JvmStatic
    fun displayValue(metricType: Int, value: Float): Float =
        java.math.BigDecimal(value.toString()).setScale(1, java.math.RoundingMode.HALF_UP).toFloat()
}
