/*
 * Turns raw readings (an accuracy bit flag, a Float value and a unit code) into parameter structs
 * for WeightCalculator and returns its FormatResult. Each entry point maps the unit code, decodes
 * the flags through accuracy, builds the struct, logs the result text and returns it; nothing is
 * kept between calls.
 */
package weight

import logging.LogUtils
import weightformat.FormatResult

object WeightFormatter {

    fun compareWeights(flag: Int, value: Float, compareFlag: Int, compareValue: Float, unit: Int): FormatResult {
        // Codes 1 to 4 map to names, and any other code, including 0, falls back to "lb", so unit
        // 7 formats as pounds.
        val unitStr = when (unit) {
            1 -> "kg"
            2 -> "lb"
            3 -> "st"
            4 -> "st+lb"
            else -> "lb"
        }
        val (l, t) = accuracy(flag)
        // Each reading keeps its own accuracy, so the two flags may differ.
        val (cl, ct) = accuracy(compareFlag)
        val struct = CompareParameterStruct(
                value.toDouble(), l, t, compareValue.toDouble(), cl, ct, unitStr)
        val parameter = WeightCalculator.compare(struct)
        LogUtils.log("compareWeight: (flag: $flag, ${value}kg) - (flag: $compareFlag, ${compareValue}kg) -> ${parameter.formatResult()}")
        return parameter
    }

    /**
     * Like compareWeights, but the larger reading always takes the first slot along with its own
     * accuracy; on a tie the arguments keep their order.
     */
    fun compareWeightsSorted(flag: Int, value: Float, compareFlag: Int, compareValue: Float, unit: Int): FormatResult {
        val unitStr = when (unit) {
            1 -> "kg"
            2 -> "lb"
            3 -> "st"
            4 -> "st+lb"
            else -> "lb"
        }
        val (l, t) = accuracy(flag)
        val (cl, ct) = accuracy(compareFlag)
        val struct = when {
            // Example: value 60 and compareValue 70 put 70 first with compareFlag's accuracy, then
            // 60 with flag's accuracy.
            value >= compareValue -> CompareParameterStruct(
                    value.toDouble(), l, t, compareValue.toDouble(), cl, ct, unitStr
            )
            else -> CompareParameterStruct(
                    compareValue.toDouble(), cl, ct, value.toDouble(), l, t, unitStr
            )
        }
        val parameter = WeightCalculator.compare(struct)
        LogUtils.log("compareWeight: (flag: $flag, ${value}kg) - (flag: $compareFlag, ${compareValue}kg) -> ${parameter.formatResult()}")
        return parameter
    }

    /** The reading as shown, value and unit name together. */
    fun format(weight: WeightValue): String = weight.toText()

    /** Same as formatWeight (the chart marker's spelling). */
    fun convert(flag: Int, value: Float, unit: Int): FormatResult = formatWeight(flag, value, unit)

    /**
     * Single-reading path, with the same unit and flag decoding as the compare methods but built
     * into a ParameterStruct.
     */
    fun formatWeight(flag: Int, value: Float, unit: Int): FormatResult {
        val unitStr = when (unit) {
            1 -> "kg"
            2 -> "lb"
            3 -> "st"
            4 -> "st+lb"
            else -> "lb"
        }
        val (l, t) = accuracy(flag)
        val struct = ParameterStruct(value.toDouble(), l, t, unitStr)
        val parameter = WeightCalculator.format(struct)
        // formatResult rewrites an "st+lb" value such as "10:5" as "10st5lb".
        LogUtils.log("formatWeight: (flag: $flag, ${value}kg) -> ${parameter.formatResult()}")
        return parameter
    }

    /** formatWeight / compareWeights under the comparison screen's names. */
    fun createWeight(flag: Int, value: Float, unit: Int): FormatResult = formatWeight(flag, value, unit)

    /**
     * Delegates to compareWeights, so unlike compareWeightsSorted it keeps the order given.
     */
    fun compareWeight(flag: Int, value: Float, compareFlag: Int, compareValue: Float, unit: Int): FormatResult =
        compareWeights(flag, value, compareFlag, compareValue, unit)

    /** formatWeight under the chart's argument names: offset is the accuracy flag. */
    fun format(offset: Int, input: Float, currentWeightUnit: Int): FormatResult = formatWeight(offset, input, currentWeightUnit)

    /**
     * Reads only the low two bits of flag: bit 0 picks level 1 or 2, and bit 1 picks type
     * "default" or "18888". Example: flag 3 gives (2, "18888"), and flag 4 gives (1, "default").
     */
    private fun accuracy(flag: Int): Pair<Int, String> {
        val value = when(flag and 0x1) {
            0 -> 1
            else -> 2
        }
        val type = when(flag and 0x2) {
            0 -> "default"
            else -> "18888"
        }
        return value to type
    }

}
