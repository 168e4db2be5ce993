package statusbar

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import color.ColorValue
import com.gyf.immersionbar.ImmersionBar

/**
 * Small builder over ImmersionBar for one screen's status bar: chain the colour, font and fitting,
 * then applyStyle() (or init()) applies them.
 */
class StatusBar private constructor(private val bar: ImmersionBar) {

    /** Drops any style set earlier on this screen's bar. */
    fun reset() = apply { bar.reset() }

    /** Colour from a colour resource. */
    fun statusBarColor(@ColorRes colorRes: Int) = apply { bar.statusBarColor(colorRes) }

    /** Colour given as an ARGB value. */
    fun statusBarColor(color: ColorValue) = apply { bar.statusBarColorInt(color.argb) }

    /** The theme colour (a colour resource, as ThemeColorResolver gives it). */
    fun statusBarThemeColor(@ColorRes colorRes: Int) = statusBarColor(colorRes)

    fun statusBarDarkFont(dark: Boolean) = apply { bar.statusBarDarkFont(dark) }

    fun darkFont(dark: Boolean) = statusBarDarkFont(dark)

    fun fitsSystemWindows(fits: Boolean) = apply { bar.fitsSystemWindows(fits) }

    /** Fits the content below the bar and sets the bar colour's alpha. */
    fun fitsSystemWindows(fits: Boolean, alpha: Float) = apply {
        bar.fitsSystemWindows(fits)
        bar.statusBarAlpha(alpha)
    }

    fun navigationBarEnable(enable: Boolean) = apply { bar.navigationBarEnable(enable) }

    fun applyStyle() = bar.init()

    fun init() = bar.init()

    companion object {
        @JvmStatic
        fun with(activity: Activity) = StatusBar(ImmersionBar.with(activity))

        @JvmStatic
        fun with(fragment: Fragment) = StatusBar(ImmersionBar.with(fragment))
    }
}
