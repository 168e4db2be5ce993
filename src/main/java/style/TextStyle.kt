package style

import android.widget.TextView

object TextStyle {
    /** Sets the text colour (an ARGB value, e.g. -16777216 for black). */
    @JvmStatic
    fun applyTextColor(view: TextView, color: Int) {
        view.setTextColor(color)
    }
}
