package weight

import weightformat.FormatResult

fun String.dashIfPlaceholder() =
        when {
            // Text made only of zeros, dots, colons or letters shows as "--", e.g. "0.0".
            this.matches(Regex("(0|\\.|\\:|[a-zA-Z])+")) -> "--"
            else -> this
        }


fun FormatResult.formatResult(): String {
    return when {
        unit == "st+lb" -> {
            // Expects "stones:pounds", e.g. "10:5" gives "10st5lb"; without a colon, split[1]
            // throws.
            val split = value.split(":")
            "${split[0]}st${split[1]}lb"
        }
        else -> "${value}${unit}"
    }
}

/** The shown text of a formatted weight, e.g. "72.5kg" or "10st5lb". */
fun getDisplayValue(result: FormatResult): String = result.formatResult()

/** The text, or "--" when it holds no real value (see dashIfPlaceholder). */
fun toDisplayString(text: String): String = text.dashIfPlaceholder()
