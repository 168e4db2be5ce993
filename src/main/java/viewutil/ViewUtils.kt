package viewutil

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Small setters the screens use on views built in code: pixel sizes, images, text and bar colours.
 */
object ViewUtils {
    /** dp to whole pixels on this device's display. */
    @JvmStatic
    fun dp(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    @JvmStatic
    fun setImage(view: ImageView, bitmap: Bitmap?) {
        view.setImageBitmap(bitmap)
    }

    @JvmStatic
    fun setImage(view: ImageView, @DrawableRes resId: Int) {
        view.setImageResource(resId)
    }

    @JvmStatic
    fun setImageRes(view: ImageView, @DrawableRes resId: Int) {
        view.setImageResource(resId)
    }

    @JvmStatic
    fun setIcon(view: ImageView, @DrawableRes resId: Int) {
        view.setImageResource(resId)
    }

    @JvmStatic
    fun setTextColor(view: TextView, @ColorInt color: Int) {
        view.setTextColor(color)
    }

    /** Colours the text and its compound drawables alike. */
    @JvmStatic
    fun tintText(view: TextView, @ColorInt color: Int) {
        view.setTextColor(color)
        val tint = ColorStateList.valueOf(color)
        view.compoundDrawables.forEach { it?.setTintList(tint) }
    }

    /** Paints a title bar (or any bar view) in the theme colour. */
    @JvmStatic
    fun applyThemeColor(bar: View, @ColorInt color: Int) {
        bar.setBackgroundColor(color)
    }

    @JvmStatic
    fun setTitleBarColor(bar: View, @ColorInt color: Int) {
        bar.setBackgroundColor(color)
    }
}
