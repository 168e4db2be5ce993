/*
 * Pairs a source value and unit with converted text and its unit.
 */
package unitconversion

data class ResultStruct(
  val sourceValue : Float,
  val sourceUnit : String,
  var calcValue : String,
  val calcUnit : String
)
