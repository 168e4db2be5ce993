package bike

import prefs.SpStore

/**
 * Stored state of the notice strip ("bike") on the measure page: whether the app-download notice
 * (category "4") has been shown, and the category the user last kept.
 */
object BikeNoticeManager {

    private const val KEY_BIKE_SHOWN = "TORMENIX_DOWNLOAD_APP_BIKE"
    private const val KEY_BIKE_TYPE = "TORMENIX_DOWNLOAD_APP_BIKE_TYPE"

    /** Plain notice categories; "4" is the app-download notice. */
    private val plainTypes = setOf("1", "2", "3")

    @JvmStatic
    fun isBikeShown(): Boolean = SpStore.getInstance().getBoolean(KEY_BIKE_SHOWN, false, true)

    /** The stored category, null when none was stored. */
    @JvmStatic
    fun savedType(): String? = SpStore.getInstance().getString(KEY_BIKE_TYPE, "", true).ifEmpty { null }

    /** True for a stored plain category ("1" to "3"). */
    @JvmStatic
    fun isBikeTypeAllowed(type: String?): Boolean = type != null && type in plainTypes
}
