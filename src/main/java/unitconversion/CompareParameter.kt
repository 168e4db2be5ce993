package unitconversion

/**
 * Two weights to subtract (first minus second), each in kg with its own rounding mode and st+lb
 * format, shown in one shared [unit].
 */
data class CompareParameter(
  val firstValue: Double,
  val firstMode: Int,
  val firstFormat: String,
  val secondValue: Double,
  val secondMode: Int,
  val secondFormat: String,
  val unit: String
)
