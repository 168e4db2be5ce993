package titlebarstyle

import com.tormenix.app.titlebar.TitleBar
import theme.ThemeHelper

/** Paints the title bar background in [color]. */
fun setTitleBarColor(titleBar: TitleBar, color: Int) = ThemeHelper.setTitleBarColor(titleBar, color)
