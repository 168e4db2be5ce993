/*
 * One reading with its accuracy level and type, formatted in targetUnit.
 */
package weight

data class ParameterStruct(
        val value: Double = 0.0,
        val accuracyFlag: Int = 0,
        val accuracyType: String = "default",
        val targetUnit: String = "kg"
)
