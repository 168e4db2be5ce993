/*
 * Lays a dimming overlay over an activity's decor view, with a hole cut around the builder's
 * target view and each component's view placed below that hole. show builds and attaches the
 * layer, and dismiss removes it. The overlay field holds the attached layer, so a second show is
 * ignored until dismiss clears it.
 */
package com.tormenix.app.guideview

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A dimmed overlay over the whole activity with a clear cut-out around the target view and the
 * builder's pieces placed below it. Taps on the dimmed area are swallowed; the pieces decide
 * when the guide is dismissed.
 */
class Guide internal constructor(private val builder: GuideBuilder) {
    private var overlay: MaskLayout? = null

    fun show(activity: Activity) {
        if (overlay != null) return
        val target = builder.targetView ?: return
        val content = activity.window.decorView as ViewGroup
        val targetRect = Rect()
        target.getGlobalVisibleRect(targetRect)
        val contentOrigin = IntArray(2)
        content.getLocationOnScreen(contentOrigin)
        // Shifts the rect by minus the decor view's on-screen origin, then widens it by the
        // padding, given as left, top, right, bottom. For example, (100, 200, 300, 260) with
        // padding 8 on each side becomes (92, 192, 308, 268).
        targetRect.offset(-contentOrigin[0], -contentOrigin[1])
        val p = builder.padding
        targetRect.set(targetRect.left - p[0], targetRect.top - p[1], targetRect.right + p[2], targetRect.bottom + p[3])

        val layer = MaskLayout(activity, RectF(targetRect), builder.shape)
        val density = activity.resources.displayMetrics.density
        val inflater = LayoutInflater.from(activity)
        for (component in builder.components) {
            // radius is overwritten for each component, so the hole's corner radius comes from the
            // last one, in dp scaled by density.
            layer.radius = component.getRadius() * density
            val view = component.createView(inflater)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Margins are dp offsets from the hole, scaled by density and clamped at 0. With
            // density 2, bottom 268, padding 10 and offsetY 5, the top margin is 298; left 92 with
            // offsetX -60 gives 0, not -28.
            params.leftMargin = (targetRect.left + component.getOffsetX() * density).toInt().coerceAtLeast(0)
            params.topMargin = (targetRect.bottom + (component.getPadding() + component.getOffsetY()) * density).toInt().coerceAtLeast(0)
            layer.addView(view, params)
        }
        // The empty click listener makes the layer consume taps, so the views underneath don't
        // receive them.
        layer.setOnClickListener { }
        content.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (builder.duration > 0) {
            layer.alpha = 0f
            layer.animate().alpha(1f).setDuration(builder.duration).start()
        }
        overlay = layer
        builder.listener?.onShow()
    }

    fun dismiss() {
        val layer = overlay ?: return
        // Clearing overlay before the removal makes a repeated dismiss return early and lets show
        // build a new layer afterwards.
        overlay = null
        (layer.parent as? ViewGroup)?.removeView(layer)
        builder.listener?.onDismiss()
    }

    private class MaskLayout(context: Context, private val hole: RectF, private val shape: Int) : FrameLayout(context) {
        var radius = 0f
        private val dimPaint = Paint().apply { color = Color.parseColor("#B3000000") }
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        init {
            // FrameLayout skips onDraw unless told otherwise, and the software layer lets the
            // CLEAR paint make the hole transparent instead of drawing it black.
            setWillNotDraw(false)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
            if (shape == 1) {
                // Shape 1 draws a circle whose diameter is the hole's longer side, so a 216 by 76
                // hole gives radius 108; any other shape uses the padded rect with the component
                // radius.
                canvas.drawCircle(hole.centerX(), hole.centerY(), maxOf(hole.width(), hole.height()) / 2, clearPaint)
            } else {
                canvas.drawRoundRect(hole, radius, radius, clearPaint)
            }
        }
    }
}
