package weight

import weightformat.FormatResult

/** Weight texts for the comparison screen. */
object StringFormatter {

    /** The text as shown: "--" when it holds no real value (e.g. "0.0", "" or only letters). */
    @JvmStatic
    fun formatWeightText(text: String?): String =
        if (text.isNullOrEmpty()) "--" else text.dashIfPlaceholder()

    /** A weight result written with its units, e.g. "10st5lb" for st+lb or "72.5kg". */
    @JvmStatic
    fun stWeightText(weight: FormatResult): String = weight.text
}
