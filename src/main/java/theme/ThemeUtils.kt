package theme

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView

/**
 * Applies the user's theme colour to views: coloured button backgrounds, text colours, icons,
 * and icon bitmaps recoloured to the theme.
 */
object ThemeUtils {

    private const val BUTTON_RADIUS_DP = 25f

    /** The theme-coloured button background: solid colour with pill-like 25dp corners. */
    @JvmStatic
    fun createBackground(themeColor: Int): Drawable = GradientDrawable().apply {
        setColor(themeColor)
        cornerRadius = BUTTON_RADIUS_DP * Resources.getSystem().displayMetrics.density
    }

    @JvmStatic
    fun getThemeDrawable(themeColor: Int): Drawable = createBackground(themeColor)

    @JvmStatic
    fun createButtonBackground(themeColor: Int): Drawable = createBackground(themeColor)

    @JvmStatic
    fun setTextColor(textView: TextView, color: Int) {
        textView.setTextColor(color)
    }

    /** Theme-coloured text, as used for links such as the terms and privacy labels. */
    @JvmStatic
    fun applyThemeColor(textView: TextView, themeColor: Int) {
        textView.setTextColor(themeColor)
    }

    @JvmStatic
    fun setIcon(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }

    @JvmStatic
    fun setImageRes(imageView: ImageView, resId: Int) = setIcon(imageView, resId)

    @JvmStatic
    fun setBackIcon(backBtn: ImageView, resId: Int) = setIcon(backBtn, resId)

    @JvmStatic
    fun setImageResource(imageView: ImageView, resId: Int) = setIcon(imageView, resId)

    @JvmStatic
    fun setImageBitmap(imageView: ImageView, bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
    }

    /** "#AARRGGBB" for a colour int, e.g. 0xFF00A0E9 gives "#FF00A0E9". */
    @JvmStatic
    fun hexColor(color: Int): String = String.format("#%08X", color)

    /**
     * The drawable resource decoded and recoloured: every pixel takes [color] and keeps its own
     * alpha, so the icon's shape stays and only its colour changes.
     */
    @JvmStatic
    fun getBitmap(context: Context, color: Int, resId: Int): Bitmap {
        val source = BitmapFactory.decodeResource(context.resources, resId)
        val bitmap = source.copy(Bitmap.Config.ARGB_8888, true)
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val rgb = color and 0x00FFFFFF
        for (i in pixels.indices) {
            pixels[i] = (pixels[i] and 0xFF000000.toInt()) or rgb
        }
        bitmap.setPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return bitmap
    }

    /** Whether the app runs in the system's night (dark) mode. */
    fun isDarkTheme(): Boolean {
        val uiMode = com.tormenix.app.base.BaseApplication.getAppContext().resources.configuration.uiMode
        return (uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES
    }
}
