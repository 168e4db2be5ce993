package dsl

import android.view.View

/** Padding helpers for views built in code. */
object ViewPadding {

    /** The same padding, in pixels, on all four sides. */
    @JvmStatic
    fun setPadding(view: View, padding: Int) = view.setPadding(padding, padding, padding, padding)
}
