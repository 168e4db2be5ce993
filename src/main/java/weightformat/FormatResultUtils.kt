package weightformat

/** Turning weight format results into chart labels. */
object FormatResultUtils {

    /** The shown text of [result], e.g. "72.5kg" or "10st5lb". */
    @JvmStatic
    fun toText(result: FormatResult): String = result.text

    /** "--" for a text that holds no real value (only zeros, dots, colons or letters), else the text. */
    @JvmStatic
    fun normalize(text: String): String =
        if (text.matches(Regex("(0|\\.|:|[a-zA-Z+])+"))) "--" else text
}
