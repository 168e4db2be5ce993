package ui

import android.view.ViewGroup
import com.tormenix.app.titlebar.TitleBar

object TitleBarUtils {

    /**
     * Sets the bar's layout height in pixels; a negative height means the standard title bar
     * height. Does nothing before the bar has layout params (is added to a parent).
     */
    @JvmStatic
    fun setTitleBarHeight(titleBar: TitleBar, height: Int) {
        val params: ViewGroup.LayoutParams = titleBar.layoutParams ?: return
        params.height = if (height < 0) titleBar.TITLE_BAR_HEIGHT else height
        titleBar.layoutParams = params
    }
}
