package draw

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue

/**
 * Drawing helpers for the scan waves: sizes in dp/sp on the screen's own metrics (no context
 * needed) and a filled sweep of a circle.
 */
object RingDrawer {

    fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics).toInt()

    fun sp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().displayMetrics).toInt()

    /**
     * Draws the sector of the circle of [radius] around (cx, cy) from [startAngle] over
     * [sweepAngle] degrees in [color], with the paint's style; 0..360 draws the whole circle.
     */
    fun drawSweep(canvas: Canvas, paint: Paint, cx: Float, cy: Float, color: Int, radius: Float,
                  startAngle: Float, sweepAngle: Float) {
        paint.color = color
        val oval = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
        canvas.drawArc(oval, startAngle, sweepAngle, true, paint)
    }
}
