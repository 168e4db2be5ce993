package viewcontext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * The [ViewContext] that holds the one root view built in code for [owner]. With
 * [setContentView] and an Activity owner the view becomes the activity's content; otherwise it is
 * only kept as [view]. A second root view is refused.
 */
class ViewContextImpl<T>(
    override val ctx: Context,
    val owner: T,
    private val setContentView: Boolean,
) : ViewContext {

    /** The root view, once added. */
    var view: View? = null
        private set

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        check(this.view == null) { "View is already set: ${this.view}" }
        this.view = view
        if (setContentView) {
            val activity = (owner as? Activity) ?: (ctx as? Activity)
                ?: throw IllegalStateException("$owner is not an Activity, so its content cannot be set")
            if (params != null) activity.setContentView(view, params) else activity.setContentView(view)
        }
    }

    override fun updateViewLayout(view: View?, params: ViewGroup.LayoutParams?) {
        throw UnsupportedOperationException("The root view of a ViewContext cannot change its layout")
    }

    override fun removeView(view: View?) {
        throw UnsupportedOperationException("The root view of a ViewContext cannot be removed")
    }
}
