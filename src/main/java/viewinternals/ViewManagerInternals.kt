package viewinternals

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

/** The steps of building views in code: a themed context, a view's context, adding a child. */
object ViewManagerInternals {
    /** [context] itself, or wrapped in the style [theme] when it is not 0. */
    fun wrapContextIfNeeded(context: Context, theme: Int): Context =
        if (theme != 0) ContextThemeWrapper(context, theme) else context

    fun contextOf(view: View): Context = view.context

    fun addView(parent: ViewManager, child: View) {
        parent.addView(child, child.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** A view built on a plain context has no parent to join: it is only returned to the caller. */
    @Suppress("UNUSED_PARAMETER")
    fun addViewToContext(context: Context, view: View) {}
}
