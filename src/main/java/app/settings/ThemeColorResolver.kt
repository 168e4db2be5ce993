/*
 * Maps the stored theme colour index to a colour resource id: the index picks a hex string from a
 * fixed list, and that string with # replaced by theme_ is looked up by name as a color resource.
 * resolve and statusBarColor both go through resolveThemeColor.
 */
package app.settings

import android.content.Context
import androidx.core.content.ContextCompat
import com.tormenix.app.R
import logging.LogUtils
import prefs.SpStore

object ThemeColorResolver {
    /** The theme colour resource, as resolveThemeColor gives it. */
    fun resolve(context: Context): Int = resolveThemeColor(context)

    /** The theme colour itself (a colour value), for bars that take colours, not resources. */
    fun statusBarColor(context: Context): Int = ContextCompat.getColor(context, resolveThemeColor(context))

    fun resolveThemeColor(context: Context): Int {
        if (FeatureFlags.isFlag1()) {
            if (RegionChecks.isEuropeanLanguage() && !RegionChecks.hasCustomThemeColor()) {
                return R.color.area_color_2F2F89
            }
        }

        val res = "#0078cb,#03a9f4,#006baf,#89ce5c,#ff7143,#d14683,#9b539c,#00ca9d,#ffa827,#8682a5,#f64c73,#f194bd,#30308a"
            .split(",")
        // With no stored index the default is position 0, the #0078cb entry.
        val index = res.indexOf("#0078cb")
        val theme =
            SpStore.getInstance().getInt("theme_color_index", index, true)
        return try {
            // Example: index 2 gives #006baf, looked up as theme_006baf; an index outside 0..12
            // throws, and the catch logs it and returns white.
            val colorResId = res[theme].replace("#", "theme_")
            val resId =
                context.resources.getIdentifier(colorResId, "color", context.packageName)
            if (resId != 0) resId else R.color.white
        } catch (e: Exception) {
            LogUtils.logError(ThemeColorResolver::class.java.simpleName, e.toString())
            R.color.white
        }
    }
}
