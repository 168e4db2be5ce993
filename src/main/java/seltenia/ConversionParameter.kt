package seltenia

/**
 * One kilogram [value] to show in [unit] ("kg", "lb", "st", "st+lb"); [mode] 1 rounds pounds to
 * 0.2 steps, [format] "default" or "18888" picks the st+lb rounding.
 */
data class ConversionParameter(
  val value: Double,
  val mode: Int,
  val format: String,
  val unit: String
)
