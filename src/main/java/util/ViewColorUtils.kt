package util

import android.view.View

/** Colours a view's background. */
object ViewColorUtils {
    fun applyColor(view: View, color: Int) {
        view.setBackgroundColor(color)
    }
}
