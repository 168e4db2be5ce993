package unitconversion

/**
 * One weight to convert: [value] in kg, the scale's rounding [mode] (1 = the 0.2 lb step), the
 * st+lb [format] ("default" or "18888") and the target [unit] ("kg", "lb", "st", "st+lb").
 */
data class ConversionParameter(
  val value: Double,
  val mode: Int,
  val format: String,
  val unit: String
)
