package dsl

import android.content.res.Resources
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

/** Setters used by screens that build their views in code. */
object ViewStyler {
    @JvmStatic
    fun setImageResource(view: ImageView, resId: Int) = view.setImageResource(resId)

    /**
     * Takes a colour int (e.g. -1 for white) or an app colour resource id (0x7f…), which is
     * resolved against the view's theme first.
     */
    @JvmStatic
    fun styleTextColor(view: TextView, color: Int) {
        val resolved = if (color ushr 24 == 0x7f) {
            try {
                ContextCompat.getColor(view.context, color)
            } catch (e: Resources.NotFoundException) {
                color
            }
        } else color
        view.setTextColor(resolved)
    }
}
