package draw

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import kotlin.math.roundToInt

/** Sizes and ring drawing for views that draw waves and rings. */
object RingDrawer {
    @JvmStatic
    fun dp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun sp(value: Float): Int = (value * Resources.getSystem().displayMetrics.scaledDensity).roundToInt()

    /**
     * Draws the arc of the circle of radius around (cx, cy) from startAngle over sweepAngle
     * degrees, in color, with the paint's style and stroke width.
     */
    @JvmStatic
    fun drawSweep(canvas: Canvas, paint: Paint, cx: Float, cy: Float, color: Int, radius: Float,
                  startAngle: Float, sweepAngle: Float) {
        paint.color = color
        canvas.drawArc(RectF(cx - radius, cy - radius, cx + radius, cy + radius), startAngle, sweepAngle, false, paint)
    }
}
