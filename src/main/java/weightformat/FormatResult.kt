package weightformat

/**
 * A weight written in a display unit: [value] is the number text ("72.5", or "stones:pounds" such
 * as "10:5" for the st+lb unit) and [unit] the unit key ("kg", "lb", "st", "st+lb"). [text] is
 * what is shown, e.g. "72.5kg" or "10st5lb".
 */
data class FormatResult(val value: String, val unit: String) {

    val text: String
        get() = if (unit == "st+lb") {
            val parts = value.split(":")
            "${parts[0]}st${parts.getOrElse(1) { "0" }}lb"
        } else {
            value + unit
        }

    /** The number text alone, without the unit (the unit label is added by the screen). */
    val displayValue: String
        get() = value

    override fun toString(): String = text
}
