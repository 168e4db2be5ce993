package seltenia

/**
 * Two kilogram readings, each with its own rounding [ConversionParameter.mode] and format, shown
 * in one shared [unit].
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
