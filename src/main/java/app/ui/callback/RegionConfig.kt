package app.ui.callback

import com.tormenix.app.base.BaseApplication
import java.util.Locale

/** The regions the app treats specially, and which one the user is in (by the stored area code). */
object RegionConfig {

    enum class RegionType(val locale: Locale) {
        USA_TYPE(Locale.US),
        JAPAN_TRAD_TYPE(Locale.JAPAN)
    }

    /**
     * True when the app's area code (see BaseApplication.loadAreaCode) is the USA's. The report then
     * uses the newer standard (settings.ScaleSettings), whose levels the USA's colour bands fit.
     */
    fun isUsa(): Boolean =
        RegionType.USA_TYPE.locale.country.equals(BaseApplication.loadAreaCode(), ignoreCase = true)
}
