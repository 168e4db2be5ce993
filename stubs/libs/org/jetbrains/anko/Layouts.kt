// Stand-in for the Anko library (org.jetbrains.anko), which no registry here serves.
// Written from the app's callers: the layout DSL. A builder made on a ViewManager adds the view to
// it after its init block ran, one made on an Activity becomes the content view, one made on a
// plain Context is only returned. Children of the layouts below set their params with lparams.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _RelativeLayout(ctx: Context) : RelativeLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: RelativeLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = RelativeLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _ScrollView(ctx: Context) : ScrollView(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

/** The context a builder on this manager creates its view with. */
@PublishedApi
internal fun ViewManager.ankoContext(): Context = when (this) {
    is ViewGroup -> context
    is Context -> this
    else -> throw AnkoException("$this is the wrong parent")
}

/** Wraps ctx in the theme when theme names a style resource; anything else (a colour: not looked up) leaves ctx as it is. */
@PublishedApi
internal fun themed(ctx: Context, theme: Int): Context {
    // Anko wraps the context in a ContextThemeWrapper for any non-zero theme. This stub wraps it
    // only when the id's top byte is 0x7f or 0x01 and the resource type is style. A theme of 0,
    // any other value, or a failed type lookup all return ctx unwrapped.
    if (theme ushr 24 != 0x7f && theme ushr 24 != 0x01) return ctx
    val isStyle = try {
        ctx.resources.getResourceTypeName(theme) == "style"
    } catch (e: Exception) {
        false
    }
    return if (isStyle) ContextThemeWrapper(ctx, theme) else ctx
}

@PublishedApi
internal fun <T : View> ViewManager.attach(view: T): T {
    when (this) {
        is ViewGroup -> addView(view)
        else -> addView(view, view.layoutParams ?: ViewGroup.LayoutParams(wrapContent, wrapContent))
    }
    return view
}

@PublishedApi
internal fun <T : View> Activity.attach(view: T): T {
    setContentView(view)
    return view
}

// Custom views made by a factory
inline fun <T : View> ViewManager.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T =
    attach(factory(themed(ankoContext(), theme)).apply(init))

inline fun <T : View> Context.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T =
    factory(themed(this, theme)).apply(init)

inline fun <T : View> Activity.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T =
    attach(factory(themed(this, theme)).apply(init))

// Layouts
inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit = {}): RelativeLayout =
    ankoView(::_RelativeLayout, 0, init)
inline fun Context.relativeLayout(init: _RelativeLayout.() -> Unit = {}): RelativeLayout =
    ankoView(::_RelativeLayout, 0, init)
inline fun Activity.relativeLayout(init: _RelativeLayout.() -> Unit = {}): RelativeLayout =
    ankoView(::_RelativeLayout, 0, init)

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView(::_LinearLayout, 0, init)
inline fun Context.linearLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView(::_LinearLayout, 0, init)
inline fun Activity.linearLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView(::_LinearLayout, 0, init)

@PublishedApi
internal fun verticalFactory(ctx: Context): _LinearLayout =
    _LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView(::verticalFactory, 0, init)
inline fun Context.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView(::verticalFactory, 0, init)
inline fun Activity.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView(::verticalFactory, 0, init)

inline fun ViewManager.scrollView(init: _ScrollView.() -> Unit = {}): ScrollView =
    ankoView(::_ScrollView, 0, init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit = {}): FrameLayout =
    ankoView(::_FrameLayout, 0, init)
inline fun Context.frameLayout(init: _FrameLayout.() -> Unit = {}): FrameLayout =
    ankoView(::_FrameLayout, 0, init)
inline fun Activity.frameLayout(init: _FrameLayout.() -> Unit = {}): FrameLayout =
    ankoView(::_FrameLayout, 0, init)

// Plain views
inline fun ViewManager.view(init: View.() -> Unit = {}): View = ankoView(::View, 0, init)
inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView = ankoView(::TextView, 0, init)
inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView = ankoView(::ImageView, 0, init)
inline fun ViewManager.button(init: Button.() -> Unit = {}): Button = ankoView(::Button, 0, init)
inline fun ViewManager.space(init: Space.() -> Unit = {}): Space = ankoView(::Space, 0, init)
inline fun ViewManager.progressBar(init: ProgressBar.() -> Unit = {}): ProgressBar =
    ankoView(::ProgressBar, 0, init)
