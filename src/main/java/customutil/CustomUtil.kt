package customutil

/** The user's custom girth part: a name the user gave, blank when none was set. */
object CustomUtil {

    @JvmStatic
    fun isCustomSet(custom: String?): Boolean = !custom.isNullOrBlank()
}
