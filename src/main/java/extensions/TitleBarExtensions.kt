package extensions

import com.tormenix.app.titlebar.TitleBar
import theme.ThemeHelper

/** Paints this title bar's background in [color]. */
fun TitleBar.setBarBackgroundColor(color: Int) = ThemeHelper.setTitleBarColor(this, color)
