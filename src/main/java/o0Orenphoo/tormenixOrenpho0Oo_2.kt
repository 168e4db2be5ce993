package o0Orenphoo

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/** The status-bar builder some screens call under these names, over ImmersionBar. */
class tormenixOrenpho0Oo_2 private constructor(private val bar: ImmersionBar) {
    /** A see-through status bar over the screen's own background. */
    fun OooOo0O() = apply { bar.transparentStatusBar() }

    /** Dark status-bar icons when true, light ones when false. */
    fun OooOOoo(dark: Boolean) = apply { bar.statusBarDarkFont(dark) }

    fun tormenixOo0OoO0() = bar.init()

    companion object {
        @JvmStatic
        fun OooOo(activity: Activity) = tormenixOrenpho0Oo_2(ImmersionBar.with(activity))
    }
}
