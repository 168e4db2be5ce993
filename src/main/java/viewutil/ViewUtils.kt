package viewutil

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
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

    /** Text size in sp and colour together. */
    @JvmStatic
    fun setTextStyle(view: TextView, sizeSp: Float, @ColorInt color: Int) {
        view.textSize = sizeSp
        view.setTextColor(color)
    }

    /** The dark grey of ordinary text (#333333). */
    @ColorInt
    @JvmStatic
    fun defaultTextColor(@Suppress("UNUSED_PARAMETER") context: Context?): Int = Color.parseColor("#333333")

    /** The drawable resId as a bitmap with every opaque pixel painted in color (alpha kept). */
    @JvmStatic
    fun tintedBitmap(context: Context?, @ColorInt color: Int, @DrawableRes resId: Int): Bitmap {
        val resources = context?.resources ?: Resources.getSystem()
        val source = BitmapFactory.decodeResource(resources, resId)
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        Canvas(result).drawBitmap(source, 0f, 0f, paint)
        return result
    }

    /** Tints the view's background in [color] (e.g. a button in the theme colour). */
    @JvmStatic
    fun setTint(view: View, @ColorInt color: Int) {
        view.backgroundTintList = ColorStateList.valueOf(color)
    }

    @JvmStatic
    fun setBackgroundColor(view: View, @ColorInt color: Int) {
        view.setBackgroundColor(color)
    }
}
