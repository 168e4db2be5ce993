/*
 * Draws a ring-shaped loading indicator: a full stroked circle as the track and a stroked
 * 90-degree arc as the bar, with the arc's start angle driven by the animator. onMeasure fixes the
 * diameter, onInit creates the two paints, onAnimationUpdate turns the animated fraction into an
 * angle and requests a redraw, and onDraw paints the track and then the bar from those shared
 * fields.
 */
package com.torravel.foreign.wifidevice.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class LVCircularRing extends AnimatedLoadingView {

    private Paint barPaint;
    private Paint trackPaint;
    private float diameter = 0;
    private float padding = 0;
    /**
     * Start angle of the bar arc in degrees, written by onAnimationUpdate and read by onDraw.
     */
    private float angle = 0;

    RectF arcRect = new RectF();

    public LVCircularRing(Context context) {
        super(context);
    }

    public LVCircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LVCircularRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The ring uses the smaller measured side so it fits; for a 200x120 view the diameter is
        // 120 and the ring sits in the top-left 120x120 square.
        if(getMeasuredWidth() > getMeasuredHeight()){
            diameter = getMeasuredHeight();
        }else{
            diameter = getMeasuredWidth();
        }
        padding = 5;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the radius, so with diameter 120 the radius is 55 and the
        // 10-wide stroke spans 50 to 60, just touching the square's edge.
        canvas.drawCircle(diameter/2, diameter/2, (diameter/2) - padding, trackPaint);
        arcRect = new RectF(padding, padding, diameter-padding, diameter-padding);
        // The sweep is fixed at 90 degrees, and false keeps it an open arc instead of a wedge
        // closed to the centre.
        canvas.drawArc(arcRect, angle, 90, false, barPaint);
    }

    /**
     * Both paints stay null until this runs, so setViewColor or setBarColor called before onInit
     * would throw a NullPointerException.
     */
    private void initPaints() {
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(Color.rgb(0x20, 0xA5, 0x58));
        barPaint.setStrokeWidth(10.0F);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.parseColor("#E6E6E6"));
        trackPaint.setStrokeWidth(10.0F);
    }

    public void setViewColor(int color) {
        trackPaint.setColor(color);
        postInvalidate();
    }
    public void setBarColor(int color) {
        this.barPaint.setColor(color);
        postInvalidate();
    }
    @Override protected void onInit() {
        initPaints();
    }

    @Override protected void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to Float, so the animator must produce floats; a value of
        // 0.25 gives a start angle of 90 degrees.
        angle = (Float) animation.getAnimatedValue() * 360;
        invalidate();
    }

    @Override protected void onAnimationEnd(Animator animation) {

    }

    @Override protected int getDuration() {
        return 8;
    }

    @Override protected void onRelease() {

    }

    @Override protected int getRepeatCount() {
        return 0;
    }

    @Override protected int getRepeatMode() {
        return 1;
    }
}
