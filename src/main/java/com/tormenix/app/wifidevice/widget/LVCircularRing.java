/*
 * Draws a grey base ring with a coloured 90-degree arc on top, and turns the arc by changing only
 * its start angle. The animator in BaseAnimView feeds onAnimationUpdate, which turns each value
 * into progressAngle and redraws. onDraw then paints the ring and the arc from that angle, using
 * the size that onMeasure fixed.
 */
package com.tormenix.app.wifidevice.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import animview.BaseAnimView;

public class LVCircularRing extends BaseAnimView {

    private float size = 0f;
    private float inset = 0f;
    private Paint viewPaint;
    private Paint barPaint;
    /**
     * Start angle in degrees, counted clockwise from 3 o'clock as Canvas.drawArc does. The sweep
     * stays at 90, so changing this moves the arc rather than filling the ring.
     */
    private float progressAngle = 0.0F;
    RectF arcBounds = new RectF();

    public LVCircularRing(Context context) {
        super(context);
    }

    public LVCircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected int getRepeatMode() {
        return ValueAnimator.RESTART;
    }

    @Override
    protected int getRepeatTimes() {
        return 8;
    }

    @Override
    protected int getStartDelay() {
        return 0;
    }

    @Override
    protected void initPaint() {
        // paint that draws a color for ring
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(android.graphics.Color.rgb(32, 165, 88));
        // Half of this 10-pixel stroke lies outside the path, so onMeasure sets an inset of 5 to
        // keep the ring inside the view.
        barPaint.setStrokeWidth(10);

        //paint that draws a grey ring
        viewPaint = new Paint();
        viewPaint.setAntiAlias(true);
        viewPaint.setStyle(Paint.Style.STROKE);
        viewPaint.setColor(android.graphics.Color.parseColor("#E6E6E6"));//底色圈
        viewPaint.setStrokeWidth(10);
    }

    @Override
    protected void onAnimationUpdate(ValueAnimator animator) {
        // Example: an animated value of 0.25 gives 90, so the arc runs from the bottom (90) round
        // to the left (180).
        progressAngle = ((float) animator.getAnimatedValue()) * 360.0f;//360度
        invalidate();
    }

    @Override
    protected void onAnimStopped() {

    }

    @Override
    protected void onAnimatorEvent(Animator animator) {

    }

    /**
     * 画出灰色底圈和进度弧
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For size 120 and inset 5, the circle is centred at (60,60) with radius 55. The arc's box
        // runs from 5 to 115, giving the same radius, so both lie on one track.
        canvas.drawCircle(size / 2, size / 2, size / 2 - inset, viewPaint);//画出灰色圈
        arcBounds = new RectF(inset, inset, size - inset, size - inset);
        canvas.drawArc(arcBounds, progressAngle, 90f, false, barPaint);

    }

    /**
     * 测量视图大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The smaller side wins: a 200x120 view gives size 120, and the ring fills the left
        // 120x120 square rather than the centre.
        if (getMeasuredWidth() > getMeasuredHeight()) {
            size = getMeasuredHeight();
        } else {
            size = getMeasuredWidth();
        }
        inset = 5f;
    }

    /**
     * 更改进度弧颜色值
     */
    public void setBarColor(int color) {
        barPaint.setColor(color);
        // postInvalidate lets these setters be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * Puts the arc at the given angle in degrees (the pairing screen's progress, 0 to 360).
     */
    public void setProgress(int progress) {
        // Used directly as the start angle; while the animator updates, the next onAnimationUpdate
        // replaces it.
        progressAngle = progress;
        postInvalidate();
    }

    /**
     * 更改底色圈颜色值
     */
    public void setViewColor(int color) {
        viewPaint.setColor(color);
        postInvalidate();
    }

}
