package weight

import weightformat.FormatResult as WeightResult

fun String.dashIfPlaceholder() =
        when {
            // Text made only of zeros, dots, colons or letters shows as "--", e.g. "0.0".
            this.matches(Regex("(0|\\.|\\:|[a-zA-Z])+")) -> "--"
            else -> this
        }


fun WeightResult.formatResult(): String {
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
