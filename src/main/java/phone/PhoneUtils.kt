package phone

object PhoneUtils {
    /** A usable account text: not null and not blank. */
    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrBlank()
}
