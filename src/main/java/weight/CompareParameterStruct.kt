/*
 * Two readings, each with its own accuracy level and type, compared in one target unit.
 */
package weight

data class CompareParameterStruct(
        val value: Double = 0.0,
        val accuracyFlag: Int = 0,
        val accuracyType: String = "default",
        val compareValue: Double = 0.0,
        val compareAccuracyFlag: Int = 0,
        val compareAccuracyType: String = "default",
        val targetUnit: String = "kg"
)
