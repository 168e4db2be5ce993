package statusbar

import android.app.Activity
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar

/**
 * Entry to the status and navigation bar styling of a screen: hands out the ImmersionBar of an
 * activity or fragment; callers chain colours and fonts and finish with init().
 */
object StatusBarHelper {

    @JvmStatic
    fun with(activity: Activity): ImmersionBar = ImmersionBar.with(activity)

    @JvmStatic
    fun with(fragment: Fragment): ImmersionBar = ImmersionBar.with(fragment)

    @JvmStatic
    fun of(activity: Activity): ImmersionBar = with(activity)
}
