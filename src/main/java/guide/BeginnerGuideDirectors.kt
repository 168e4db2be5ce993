package guide

import android.content.Context
import dialog.GirthUserGuideDialog
import dialog.ScaleUserGuideDialog

/** After the beginner guide's OK: the scale's guide pages. */
class BeginnerGuideDirector(private val context: Context) {
    fun show() = ScaleUserGuideDialog(context).show()
}

/** After the girth page's beginner guide's OK: the girth guide pages (how to measure). */
class FreemodeBeginnerGuideDirector(private val context: Context) {
    fun show() = GirthUserGuideDialog(context).show()
}
