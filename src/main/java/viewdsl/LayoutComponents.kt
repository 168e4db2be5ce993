/*
 * Builds a bare RelativeLayout on the given context, with no layout parameters set.
 */
package viewdsl

import android.content.Context
import android.widget.RelativeLayout

/** Layouts made in code. */
object LayoutComponents {
    fun relativeLayout(context: Context): RelativeLayout = RelativeLayout(context)
}
