package dsl

import android.content.Context
import com.tormenix.app.titlebar.TitleBar

/** View factories for the layout DSL's ankoView: the app's title bar. */
object TitleBarFactories {
    @JvmField
    val TITLE_BAR: (Context) -> TitleBar = { ctx -> TitleBar(ctx) }
}
