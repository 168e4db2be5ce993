package app.settings

import android.content.Context
import app.ui.callback.RegionConfig
import java.util.Locale
import utils.LocaleUtils
import prefs.SpStore

object RegionChecks {
    /**
     * isThrottled and isRefreshDue share this timestamp, so a call to either one moves the window
     * for the other.
     */
    private var lastCallTime: Long = 0

    fun isEuropeanLanguage(): Boolean {
        val lan: String = SpStore.getInstance().getString(
            "sp_key_system_language", "", true
        )
        // The match ignores case, and an empty stored value never matches.
        return "DE".equals(lan, ignoreCase = true) || "GB".equals(
            lan,
            ignoreCase = true
        ) || "FR".equals(lan, ignoreCase = true) || "ES".equals(
            lan,
            ignoreCase = true
        ) || "IT".equals(lan, ignoreCase = true)
    }

    /**
     * With the 1000 ms default, calls at 0 and 500 give false and true, and a call at 1000 gives
     * false again.
     */
    fun isThrottled(interval: Int = 1000): Boolean {
        val currentTime = System.currentTimeMillis()

        // Called again before the interval has passed
        if (currentTime - lastCallTime < interval) {
            return true
        }
        // Only allowed calls record the time, so blocked calls don't extend the window.
        lastCallTime = currentTime
        return false
    }

    fun hasCustomThemeColor(): Boolean {
        // The stored index is -1 when no theme colour was ever saved.
        val defaultIndex = -1
        val id = SpStore.getInstance().getInt(
            "theme_color_index", defaultIndex, true
        )
        return id != defaultIndex
    }

    fun isRefreshDue(): Boolean {
        val currentTime = System.currentTimeMillis()
        val interval = currentTime - lastCallTime
        val threshold = 10000 // 10 seconds
        val due = interval >= threshold
        // The time is recorded even when the result is false, so calls less than 10 s apart keep
        // pushing the next refresh back.
        lastCallTime = currentTime
        return due
    }

    /** Region-specific number formats (compare screen): none applies in this build. */
    fun isDefaultRegion(context: Context): Boolean = false

    /** Regions that show a two-decimal value ending in 0 with one decimal: none in this build. */
    fun trimsTrailingZero(context: Context): Boolean = false

    fun isJapanese(context: Context): Boolean {
        val defaultLocale: Locale = LocaleUtils.getLocale(context, context.resources.configuration)
        val baseCountry: String? = defaultLocale.country
        val baseLang: String? = defaultLocale.language
        val syslan: String = SpStore.getInstance().getString(
            "sp_key_system_language", "", true
        )
        val lan: String = SpStore.getInstance().getString("sp_key_language", "", true)

        // Any single source counts: locale country, locale language, the system language or the
        // app language.
        return RegionConfig.RegionType.JAPAN_TRAD_TYPE.locale.country.equals(
            baseCountry, ignoreCase = true
        ) || "JP".equals(baseCountry, ignoreCase = true)
                || "JP".equals(baseLang, ignoreCase = true)
                || "JA".equals(baseLang, ignoreCase = true)
                || "JP".equals(syslan, ignoreCase = true)
                || "JA".equals(syslan, ignoreCase = true)
                || "JP".equals(lan, ignoreCase = true)
                || "JA".equals(lan, ignoreCase = true)
    }
}
