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
     * True when the app's area code (see BaseApplication.loadAreaCode) is the USA's and the report
     * uses the older standard: the USA's colour bands (MetricAnalysis.applyColors) go with its
     * tables, while the newer standard's analyses (newstandard.*) have one set of bands everywhere.
     */
    fun isUsa(): Boolean = !settings.ScaleSettings.standard.isNewStandard() &&
        RegionType.USA_TYPE.locale.country.equals(BaseApplication.loadAreaCode(), ignoreCase = true)
}
