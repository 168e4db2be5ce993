package theme

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.tormenix.app.titlebar.TitleBar

/**
 * Theme styling for screens that hold a helper; the work is done by [ThemeUtils].
 */
class ThemeHelper private constructor() {

    companion object {
        @JvmField
        val DEFAULT = ThemeHelper()

        @JvmStatic
        fun backgroundDrawable(themeColor: Int): Drawable = ThemeUtils.createBackground(themeColor)

        /** Paints the bar itself; the title and icons keep their own colours. */
        @JvmStatic
        fun setTitleBarColor(titleBar: TitleBar, color: Int) {
            titleBar.setBackgroundColor(color)
        }

        @JvmStatic
        fun setTextColor(textView: TextView, color: Int) = ThemeUtils.setTextColor(textView, color)
    }
}
