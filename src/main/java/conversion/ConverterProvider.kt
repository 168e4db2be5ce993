package conversion

import weight.WeightFormatter

/**
 * Converts a stored weight (kg, with its accuracy flag) into a number in the display unit
 * (1 kg, 2 lb, 3 st, 4 st+lb). st+lb has no single number, so it is given as total pounds.
 */
object ConverterProvider {

    fun convert(accuracyFlag: Int, kg: Float, unit: Int): Float {
        val text = WeightFormatter.formatWeight(accuracyFlag, kg, unit).value
        val parts = text.split(":")
        return if (parts.size == 2) {
            (parts[0].toFloatOrNull() ?: 0f) * 14 + (parts[1].toFloatOrNull() ?: 0f)
        } else {
            text.toFloatOrNull() ?: 0f
        }
    }
}
