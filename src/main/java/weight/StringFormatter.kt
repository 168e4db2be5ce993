package weight

import weightformat.FormatResult

/** Weight texts for the comparison screen. */
object StringFormatter {

    /** The text as shown: "--" when it holds no real value (e.g. "0.0", "" or only letters). */
    @JvmStatic
    fun formatWeightText(text: String?): String =
        if (text.isNullOrEmpty()) "--" else text.dashIfPlaceholder()

    /** A weight result as text: "10st5lb" for st+lb, else the number alone (the screen adds the unit label). */
    @JvmStatic
    fun stWeightText(weight: FormatResult): String = if (weight.unit == "st+lb") weight.text else weight.value
}
