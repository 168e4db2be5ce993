package ids

import android.view.View

/** Ids for views built in code, unique among the app's ids (View.generateViewId). */
object ViewIds {
    @JvmStatic
    fun newId(): Int = View.generateViewId()

    @JvmStatic
    fun generateViewId(): Int = View.generateViewId()

    @JvmStatic
    fun generate(): Int = View.generateViewId()
}
