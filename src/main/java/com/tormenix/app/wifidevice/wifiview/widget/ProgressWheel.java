/*
 * A view that strokes a full grey circle and then, over it, a round-capped arc whose sweep is the
 * stored progress. setProgress and setBarColor change state and invalidate, and onDraw fits a
 * square into the padded area again on each frame.
 */
package com.tormenix.app.wifidevice.wifiview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with a progress arc drawn clockwise from 12 o'clock. Progress is in degrees: 0 is empty
 * and 360 a full ring.
 */
public class ProgressWheel extends View {

    private static final int FULL = 360;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints share this width, 4dp in pixels (8px at density 2), so the bar lies exactly
        // over the rim.
        float strokeWidth = 4 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(strokeWidth);
        rimPaint.setColor(Color.parseColor("#EEEEEE"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(strokeWidth);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.parseColor("#0078CB"));
    }

    /** Sets the arc in degrees, kept within 0..360, and redraws. */
    public void setProgress(int progress) {
        // Values outside the range are clamped: 400 becomes 360 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(FULL, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is pulled in by half the stroke so that the line, which is centred on the oval,
        // is not clipped at the view's edges.
        float inset = barPaint.getStrokeWidth() / 2f;
        // The square takes the smaller padded side and is centred along the longer one. For
        // 200×100 with no padding, size is 100, left 50 and top 0, and an 8px stroke gives bounds
        // 54,4 to 146,96.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(bounds, 0, FULL, false, rimPaint);
        // A start of -90 is the top, and a positive sweep runs clockwise for as many degrees as
        // progress.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
    }
}
