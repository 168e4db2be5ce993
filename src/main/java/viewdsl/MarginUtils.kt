package viewdsl

import android.view.ViewGroup

object MarginUtils {
    /** The same margin on all four sides, in pixels. */
    fun setMargin(params: ViewGroup.MarginLayoutParams, margin: Int) {
        params.setMargins(margin, margin, margin, margin)
    }
}
