package ids

import android.view.View

/** Fresh view ids for views built in code, unique among generated ids (View.generateViewId). */
object IdGenerator {

    @JvmStatic
    fun generateViewId(): Int = View.generateViewId()

    @JvmStatic
    fun next(): Int = generateViewId()

    @JvmStatic
    fun newId(): Int = generateViewId()

    @JvmStatic
    fun generateId(): Int = generateViewId()
}
