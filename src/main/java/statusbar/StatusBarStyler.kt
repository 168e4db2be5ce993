package statusbar

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/**
 * Status-bar styling for one activity on ImmersionBar; statusBarColor takes a colour int (the
 * theme colour). Nothing is applied before init().
 */
class StatusBarStyler private constructor(private val bar: ImmersionBar) {
    companion object {
        @JvmStatic
        fun with(activity: Activity): StatusBarStyler = StatusBarStyler(ImmersionBar.with(activity))
    }

    fun statusBarColor(color: Int): StatusBarStyler = apply { bar.statusBarColorInt(color) }

    fun statusBarDarkFont(dark: Boolean): StatusBarStyler = apply { bar.statusBarDarkFont(dark) }

    fun fitsSystemWindows(fits: Boolean): StatusBarStyler = apply { bar.fitsSystemWindows(fits) }

    fun init() = bar.init()
}
