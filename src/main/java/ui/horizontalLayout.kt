package ui

import android.view.ViewManager
import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.ankoView

/**
 * A horizontal LinearLayout in the Anko DSL. [theme] is a style resource applied to the new
 * view; values that are not resource ids (below 0x01000000) mean no theme.
 */
inline fun ViewManager.horizontalLayout(theme: Int = 0, crossinline init: _LinearLayout.() -> Unit): LinearLayout {
    val themeRes = if (theme ushr 24 != 0) theme else 0
    return ankoView(::_LinearLayout, themeRes) {
        orientation = LinearLayout.HORIZONTAL
        init()
    }
}
