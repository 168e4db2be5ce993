package statusbar

import android.app.Activity
import android.content.res.Resources
import com.gyf.immersionbar.ImmersionBar

/**
 * One-call status bar setups.
 */
object StatusBarUtils {

    /** The plain screen style: white bar with dark text, content below the bar. */
    @JvmStatic
    fun setStatusBar(activity: Activity) {
        ImmersionBar.with(activity)
            .statusBarColor(android.R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }

    /** Height of the system status bar in pixels (0 when the system does not define one). */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
