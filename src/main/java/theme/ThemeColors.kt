package theme

import android.content.Context
import app.settings.ThemeColorResolver

/**
 * Theme colour values shared by the screens.
 */
object ThemeColors {
    /** The first theme colour (#0078cb), used until the user picks one. */
    const val DEFAULT_COLOR: Int = 0xFF0078CB.toInt()

    /** Status bar colour of themed screens: the theme colour as a colour resource id. */
    @JvmStatic
    fun statusBarColor(context: Context): Int = ThemeColorResolver.resolveThemeColor(context)
}
