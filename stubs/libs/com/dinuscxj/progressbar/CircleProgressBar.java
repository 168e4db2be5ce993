// Stand-in for the circle progress bar library (com.dinuscxj.progressbar), which no registry here serves.
// Written from the app's callers: a ProgressBar drawn as a ring
// with a progress arc from the top, clockwise.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Draws a full background ring and, from the top clockwise, a progress arc of 360 × progress / max
 * degrees; this stub ignores the library's XML attributes, so stroke width stays 4dp and colours
 * change only through the setters.
 */
public class CircleProgressBar extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progressColor = Color.rgb(0x3F, 0x51, 0xB5);
    private int backgroundColor = Color.rgb(0xE0, 0xE0, 0xE0);

    public CircleProgressBar(Context context) { this(context, null); }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setIndeterminate(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgressStartColor(int color) { progressColor = color; invalidate(); }

    public void setProgressBackgroundColor(int color) { backgroundColor = color; invalidate(); }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float stroke = 4f * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(stroke);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        paint.setColor(backgroundColor);
        canvas.drawArc(oval, 0f, 360f, false, paint);
        paint.setColor(progressColor);
        float sweep = getMax() <= 0 ? 0f : 360f * getProgress() / getMax();
        canvas.drawArc(oval, -90f, sweep, false, paint);
    }
}
