package unitconversion

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt

internal object WeightConverter {
  private fun poundsResult(parameter: ConversionParameter) : ResultStruct {
    val lbValue = roundedPounds(parameter.value, parameter.mode)
    return ResultStruct(
      sourceValue = parameter.value.toFloat(),
      sourceUnit = "kg",
      calcValue = lbValue.toString(),
      calcUnit = "lb"
    )
  }

  private fun kilogramsResult(parameter: ConversionParameter) : ResultStruct {
    return ResultStruct(
      sourceValue = parameter.value.toFloat(),
      sourceUnit = "kg",
      calcValue = parameter.value.toString(),
      calcUnit = "kg"
    )
  }

  /**
   * Splits the magnitude into whole stone and remaining pounds, then prefixes the sign: -30.5
   * gives "-2:2.5".
   */
  private fun formatStonePounds(lbValue: Double) : String {
    val absValue = abs(lbValue)
    val st = (absValue / 14).toInt()
    val lb = absValue - st * 14
    return "${if (lbValue < 0) "-" else ""}$st:${
      NumberFormatter.format(
        lb,
        1.toShort()
      )
    }"
  }

  /**
   * The sign is read from the stone part and applies to the whole value: "-1:3" gives -17 lb.
   */
  private fun parseStonePounds(stPlusLb: String) : Double {
    val parts = stPlusLb.split(":")
    val st = parts[0].toDouble()
    val lb = parts[1].toDouble()
    return (if (st < 0.0) -1 else 1) * (abs(st) * 14 + lb)
  }

  fun compare(compareParameter: CompareParameter) : ResultStruct {
    val unit = compareParameter.unit
    val one = convert(
      ConversionParameter(
        value = compareParameter.firstValue,
        mode = compareParameter.firstMode,
        format = compareParameter.firstFormat,
        unit = unit
      )
    )
    val two = convert(
      ConversionParameter(
        value = compareParameter.secondValue,
        mode = compareParameter.secondMode,
        format = compareParameter.secondFormat,
        unit = unit
      )
    )
    // sourceValue is the difference of the raw kilogram inputs.
    val diff = (compareParameter.firstValue - compareParameter.secondValue).toFloat()
    // The shown difference subtracts the already formatted results, so it agrees with the two
    // displayed values.
    val rslt = when(unit) {
      "kg" -> NumberFormatter.format(one.calcValue.toDouble() - two.calcValue.toDouble(), 2)
      "lb" -> NumberFormatter.format(one.calcValue.toDouble() - two.calcValue.toDouble(), 1)
      "st" -> NumberFormatter.format(one.calcValue.toDouble() - two.calcValue.toDouble(), 2)
      "st+lb" -> formatStonePounds(parseStonePounds(one.calcValue) - parseStonePounds(two.calcValue))
      else -> NumberFormatter.format(one.calcValue.toDouble() - two.calcValue.toDouble(), 1)
    }
    return ResultStruct(
      sourceValue = diff,
      sourceUnit = "kg",
      calcValue = rslt,
      calcUnit = compareParameter.unit
    )
  }

  /**
   * Builds the raw result per unit, then rounds calcValue to that unit's precision; unknown units
   * are echoed unchanged.
   */
  fun convert(parameter: ConversionParameter) : ResultStruct {
    val result = when(parameter.unit) {
      "kg" -> kilogramsResult(parameter)
      "lb" -> poundsResult(parameter)
      "st+lb" -> stonePoundsResult(parameter)
      "st" -> stoneResult(parameter)
      else -> {
        ResultStruct(
          sourceValue = parameter.value.toFloat(),
          sourceUnit = parameter.unit,
          calcValue = parameter.value.toFloat().toString(),
          calcUnit = parameter.unit
        )
      }
    }

    when(parameter.unit) {
      "st" -> {
        result.calcValue = NumberFormatter.format(
          result.calcValue.toDouble(),
          2.toShort()
        )
      }
      "kg" -> {
        result.calcValue = NumberFormatter.format(
          result.calcValue.toDouble(),
          2.toShort()
        )
      }
      "lb" -> {
        result.calcValue = NumberFormatter.format(
          result.calcValue.toDouble(),
          1.toShort()
        )
      }
      "st+lb" -> {
        // Relies on the "st:lb" string built by stonePoundsResult.
        val parts = result.calcValue.split(":")
        var st = parts[0]
        val lb = parts[1]
        result.calcValue = when(parameter.format) {
          "default" -> {
            // st and lb with one digit after float point, for example 12:3.1
            "$st:${NumberFormatter.format(lb.toDouble(), 1.toShort())}"
          }

          "18888" -> {
            // above 19 st, lb rounded to whole pounds, for example 20:13.6 = 21:0
            val resultLb = if (st.toInt() > 19 && lb.toFloat().toInt() > 9) {
              val roundedLb = lb.toFloat().roundToInt()
              if (roundedLb < 14) {
                roundedLb.toString()
              } else {
                // 14 lb carry over into one more stone
                st = (st.toInt() + 1).toString()
                "0"
              }
            } else NumberFormatter.format(lb.toDouble(), 1.toShort())
            "$st:$resultLb"
          }

          else -> result.calcValue
        }
      }
    }
    return result
  }

  /**
   * Mode 1 rounds kg × 11.023 to a whole number and doubles it, giving pounds in 0.2 steps: 10 kg
   * → 110 → 22.0. Otherwise pounds go to one decimal by adding 0.05 and truncating: 22.046 → 22.0.
   */
  fun roundedPounds(
    value: Double,
    rounding: Int
  ) : Float = if (rounding == 1) {
    (((floor(value * 100 * 11023 + 50000) / 100000).toInt() shl 1).toFloat() / 10.0).toFloat()
  } else {
    ((value * 100 * 22046) + 50000).let {
      (it / 1000000 * 10).toInt()
    }.toFloat() / 10
  }

  /**
   * Stone inherits the pound rounding: 10 kg → 22.0 lb → 1.5714 st, shown as 1.57.
   */
  fun stoneResult(parameter: ConversionParameter): ResultStruct {
    val lbValue = roundedPounds(parameter.value, parameter.mode)
    val stValue = lbValue / 14
    return ResultStruct(
      sourceValue = parameter.value.toFloat(),
      sourceUnit = "kg",
      calcValue = stValue.toString(),
      calcUnit = "st"
    )
  }

  /**
   * The sign prefixes the string and lb stays unformatted here (22.0 lb → "1:8.0").
   */
  fun stonePoundsResult(parameter: ConversionParameter): ResultStruct {
    val lbValue = roundedPounds(parameter.value, parameter.mode)
    val absValue = abs(lbValue)
    val st = (absValue / 14).toInt()
    val lb = absValue - st * 14
    return ResultStruct(
      sourceValue = parameter.value.toFloat(),
      sourceUnit = "kg",
      calcValue = "${if (lbValue < 0) "-" else ""}$st:${lb}",
      calcUnit = "st+lb"
    )
  }

  /**
   * Converts a pound value to kilograms (value / 2.2046).
   * @param value value in pounds
   * @return value in kilograms
   */
  fun toKgScale(value: Double): Float = (value * 10000 /11023 / 2).toFloat()

  /** The value with exactly [digits] decimals, half up: format(0.04, 1) gives "0.0". */
  fun format(value: Double, digits: Int): String =
    java.math.BigDecimal.valueOf(value).setScale(digits, java.math.RoundingMode.HALF_UP).toPlainString()

  /** A stone value (as the stone unit shows it) as a Double with two decimals. */
  fun toStone(st: Float): Double = format(st.toString().toDouble(), 2).toDouble()

  /** A stone value as "st:lb", e.g. 1.5714 st gives "1:8". */
  fun formatStone(st: Double): String = formatStonePounds(st * 14)

  /** Centimetres to inches. */
  fun cmToInch(cm: Float): Double = cm / 2.54

  /** Kilograms to stone, through the pounds rounding the stone unit shows (10 kg gives 1.5714). */
  fun fromKg(kg: Float): Float = roundedPounds(kg.toDouble(), 0) / 14

  /** A chart axis value as one-decimal kilograms (the limit-line labels start from it). */
  fun convert(value: Float): Float = format(value.toString().toDouble(), 1).toFloat()

  /** An axis maximum rounded up to one decimal, so its label is never below the line: 84.01 gives 84.1. */
  fun formatMax(value: Float): Float =
    java.math.BigDecimal(value.toString()).setScale(1, java.math.RoundingMode.CEILING).toFloat()

  /** An axis minimum rounded down to one decimal: 75.99 gives 75.9. */
  fun formatMin(value: Float): Float =
    java.math.BigDecimal(value.toString()).setScale(1, java.math.RoundingMode.FLOOR).toFloat()
}
