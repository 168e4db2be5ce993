package oo0oO0

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewManager
import internals.ViewHelper

/**
 * The layout DSL's view plumbing (Anko's AnkoInternals) under the names the decompiled screens
 * use; each call is internals.ViewHelper's. Reached as tormenix0Orenphorenphoo_2.tormenix0Orenphorenphoo.
 */
object tormenix0Orenphorenphoo_2 {

    val tormenix0Orenphorenphoo: tormenix0Orenphorenphoo_2 get() = this

    /** The context a new view is built with (themed when the theme id is not 0). */
    fun tormenixOrenpho00oo(ctx: Context, themeId: Int): Context = ViewHelper.wrapContext(ctx, themeId)

    /** The context of the parent a view is added to. */
    fun tormenixOrenpho00oO(manager: ViewManager): Context = ViewHelper.contextOf(manager)

    /** Adds the view to the parent. */
    fun <T : View> tormenixOrenpho00o0(manager: ViewManager, view: T) = ViewHelper.addView(manager, view)

    /** Makes the view the content of the context (an activity's content view). */
    fun <T : View> tormenixOrenpho00Oo(ctx: Context, view: T) = ViewHelper.addToContext(ctx, view)

    /** Makes the view the activity's content view. */
    fun <T : View> tormenix0Orenphorenphoo(activity: Activity, view: T) = ViewHelper.addToActivity(activity, view)
}
