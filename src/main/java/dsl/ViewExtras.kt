package dsl

import android.graphics.drawable.Drawable
import android.view.View

/** Small view setters for screens built in code. */
object ViewExtras {

    /** Inner space at the start and end of a row, in pixels. */
    fun setSpacing(view: View, px: Int) {
        view.setPadding(px, view.paddingTop, px, view.paddingBottom)
    }

    fun setBackground(view: View, drawable: Drawable) {
        view.background = drawable
    }
}
