package drawable

import android.graphics.drawable.Drawable

/** The older name of [DrawableUtils]' button backgrounds. */
object DrawableUtil {
    @JvmStatic
    fun createBackground(color: Int): Drawable = DrawableUtils.createBackground(color)

    @JvmStatic
    fun createButtonBackground(color: Int): Drawable = DrawableUtils.createButtonBackground(color)
}
