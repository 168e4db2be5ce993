package ui

import android.view.ViewManager
import com.tormenix.app.titlebar.TitleBar
import org.jetbrains.anko.ankoView

/**
 * Layout-DSL builder of the app's title bar: a TitleBar on the given background colour, added to
 * the enclosing layout, then configured by init.
 */
inline fun ViewManager.titleBar(color: Int, init: TitleBar.() -> Unit = {}): TitleBar =
    ankoView({ ctx -> TitleBar(ctx).apply { setBackgroundColor(color) } }, 0, init)

/** The title bar on its own default background. */
inline fun ViewManager.titleBar(init: TitleBar.() -> Unit): TitleBar =
    ankoView({ ctx -> TitleBar(ctx) }, 0, init)
