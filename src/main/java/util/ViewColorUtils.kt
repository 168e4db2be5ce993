package util

import android.view.View
import android.widget.TextView

object ViewColorUtils {
    /** Fills the view's background with the colour (ARGB). */
    @JvmStatic
    fun applyColor(view: View, color: Int) {
        view.setBackgroundColor(color)
    }

    @JvmStatic
    fun setTextColor(view: TextView, color: Int) {
        view.setTextColor(color)
    }
}
