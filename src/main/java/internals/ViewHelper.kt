package internals

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.AnkoException
import viewcontext.ViewContext
import viewcontext.ViewContextImpl

object ViewHelper {

    fun <T : View> addToActivity(activity: Activity, view: T) {
        // The activity overload passes this helper object as the second argument; the context
        // overload passes ctx twice.
        addToManager(ViewContextImpl(activity, this, true), view)
    }

    fun <T : View> addToContext(ctx: Context, view: T) {
        addToManager(ViewContextImpl(ctx, ctx, false), view)
    }

    /**
     * Styles v before its children, then recurses through every descendant; null children are
     * skipped, and an empty group gives the empty range 0..-1.
     */
    fun applyStyle(v: View, style: (View) -> Unit) {
        style(v)
        if (v is ViewGroup) {
            for (i in 0..v.childCount - 1) {
                v.getChildAt(i)?.let { applyStyle(it, style) }
            }
        }
    }

    /**
     * Only a ViewGroup or a ViewContext can take the view; any other manager throws AnkoException.
     */
    fun <T : View> addToManager(manager: ViewManager, view: T) {
        when (manager) {
            is ViewGroup -> manager.addView(view)
            is ViewContext -> manager.addView(view, null)
            else -> throw AnkoException("$manager is the wrong parent")
        }
    }

    fun contextOf(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        is ViewContext -> manager.ctx
        else -> throw AnkoException("$manager is the wrong parent")
    }

    /** Same as themedContext: the context a new view is created in. */
    fun createView(ctx: Context, themeId: Int): Context = themedContext(ctx, themeId)

    /** Same as contextOf. */
    fun ownerOf(manager: ViewManager): Context = contextOf(manager)

    /** Same as addToManager. */
    fun <T : View> addView(manager: ViewManager, view: T) = addToManager(manager, view)


    fun wrapContext(ctx: Context, themeId: Int): Context = themedContext(ctx, themeId)
    /** The context a new view is created in: wrapped in themeId when it is an app style (0x7f…), else ctx itself. */
    fun createContext(ctx: Context, themeId: Int): Context =
        if (themeId ushr 24 == 0x7f) themedContext(ctx, themeId) else ctx

    /** Makes view the activity's content (same as addToActivity). */
    fun <T : View> setContentView(activity: Activity, view: T) = addToActivity(activity, view)

    /** Same as contextOf: the context of the layout a view is added to. */
    fun asContext(manager: ViewManager): Context = contextOf(manager)

    // Wraps ctx in the given theme unless the theme id is 0 or ctx already carries it
    fun themedContext(ctx: Context, themeId: Int): Context =
            if (themeId == 0 || ctx is ThemeWrapper && ctx.themeId == themeId) ctx
            else ThemeWrapper(ctx, themeId)

    /**
     * Keeps the theme id readable, so themedContext can tell when ctx already carries this theme.
     */
    private class ThemeWrapper(context: Context, val themeId: Int) : ContextThemeWrapper(context, themeId)
}
