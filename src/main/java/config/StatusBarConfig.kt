package config

import android.content.Context
import app.settings.ThemeColorResolver

/**
 * Status bar colours of the main tabs.
 */
object StatusBarConfig {

    /** The tab status bar takes the theme colour (a colour resource id). */
    @JvmStatic
    fun getStatusBarColor(context: Context): Int = ThemeColorResolver.resolveThemeColor(context)
}
