package weight

import seltenia.ResultStruct

/** Weight texts for the comparison screen. */
object StringFormatter {

    /** The text as shown: "--" when it holds no real value (e.g. "0.0", "" or only letters). */
    @JvmStatic
    fun formatWeightText(text: String?): String =
        if (text.isNullOrEmpty()) "--" else text.dashIfPlaceholder()

    /**
     * A converted weight written with its stone/pound units: "stones:pounds" becomes "10st5lb",
     * a plain stone value gets "st", other units are written as value and unit.
     */
    @JvmStatic
    fun stWeightText(weight: ResultStruct): String {
        val value = weight.calcValue
        return when {
            value.contains(":") -> {
                val parts = value.split(":")
                "${parts[0]}st${parts.getOrElse(1) { "0" }}lb"
            }
            weight.calcUnit.startsWith("st") -> "${value}st"
            else -> value + weight.calcUnit
        }
    }
}
