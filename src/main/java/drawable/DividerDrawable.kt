package drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A divider of [size] px each way (its intrinsic width and height), filled with [color]
 * (transparent by default, so it only spaces the views of a LinearLayout apart).
 */
class DividerDrawable @JvmOverloads constructor(
    private val size: Int,
    color: Int = Color.TRANSPARENT,
) : Drawable() {

    private val paint = Paint().apply { this.color = color }

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun draw(canvas: Canvas) {
        if (paint.alpha != 0) canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        /** A transparent divider of [sizeDp] dp. */
        @JvmStatic
        fun create(context: Context, sizeDp: Int): DividerDrawable =
            DividerDrawable((sizeDp * context.resources.displayMetrics.density + 0.5f).toInt())
    }
}
