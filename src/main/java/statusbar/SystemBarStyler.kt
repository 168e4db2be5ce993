package statusbar

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/**
 * Status-bar styling of one activity, applied by commit(); a thin layer over ImmersionBar taking
 * colour values (not resource ids).
 */
class SystemBarStyler private constructor(activity: Activity) {

    private val bar: ImmersionBar = ImmersionBar.with(activity)

    fun statusBarColor(color: Int): SystemBarStyler {
        bar.statusBarColorInt(color)
        return this
    }

    fun statusBarDarkFont(dark: Boolean): SystemBarStyler {
        bar.statusBarDarkFont(dark)
        return this
    }

    fun fitsSystemWindows(fits: Boolean): SystemBarStyler {
        bar.fitsSystemWindows(fits)
        return this
    }

    fun commit() {
        bar.init()
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): SystemBarStyler = SystemBarStyler(activity)
    }
}
