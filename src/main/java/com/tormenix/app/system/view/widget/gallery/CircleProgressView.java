/*
 * Draws a pie wedge that grows clockwise from the left side of a centred square as progress
 * approaches max. setProgress jumps straight to lower values and to the first higher value. Later
 * increases are animated from the current or in-flight value. The animator writes progress through
 * applyProgress and requests a redraw each frame, and whenAnimationFinished lets callers wait for
 * that animation to end.
 */
package com.tormenix.app.system.view.widget.gallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private Paint paint = new Paint();
    private int progress = 0;
    private int max = 100;

    private int arcColor;
    private boolean firstUpdate = true;

    private ValueAnimator progressAnimator;

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(5);
        arcColor = Color.parseColor("#33B5E5");
        paint.setAntiAlias(true);
        paint.setShadowLayer(10, 0, 2, Color.BLACK);
    }

    /**
     * Converts progress to a sweep angle with integer math: 25 of 100 gives 90 degrees, and 33 of
     * 100 gives 118.
     */
    private int getProgress() {
        return progress * 360 / max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Finds the largest centred square: a 300×200 view gives a 200 px square from x 50 to 250.
        // The integer division happens before the values become floats.
        int min = Math.min(width, height);
        RectF rectF = new RectF((width - min) / 2, (height - min) / 2, (width - min) / 2 + min, (height - min) / 2 + min);
        // At a full circle the wedge is drawn in transparent colour instead of arcColor.
        if (getProgress() < 360) {
            paint.setColor(arcColor);
            canvas.drawArc(rectF, 180f, getProgress(), true, paint);
        } else {
            paint.setColor(Color.TRANSPARENT);
            canvas.drawArc(rectF, 180f, 360f, true, paint);
        }
    }

    /**
     * If an animation is running, the action is queued as an end listener. ValueAnimator also
     * calls onAnimationEnd after cancel, so the action runs when a later setProgress cancels the
     * animation. With no running animation, the action runs at once.
     */
    public void whenAnimationFinished(final Runnable action) {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    action.run();
                }
            });
        } else {
            action.run();
        }
    }

    public void setDrawColor(int arcColor) {
        this.arcColor = arcColor;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Zero only redraws and leaves the stored progress unchanged.
        if (progress == 0) {
            invalidate();
        } else if (progress <= this.progress) {
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            this.progress = progress;
            invalidate();
        } else {
            // The first increase is shown without animation.
            if (firstUpdate) {
                firstUpdate = false;
                this.progress = progress;
                invalidate();
            } else {
                int startProgress = this.progress;
                // Starting from the running animator's current value keeps the wedge from jumping
                // back to the last stored value.
                if (progressAnimator != null && progressAnimator.isRunning()) {
                    startProgress = (int) progressAnimator.getAnimatedValue();
                    progressAnimator.cancel();
                }
                progressAnimator = ValueAnimator.ofInt(startProgress, progress);
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        applyProgress(CircleProgressView.this, value);

                        // Schedules onDraw for the next display frame.
                        postInvalidateOnAnimation();
                    }
                });
                progressAnimator.start();
            }
        }
    }

    static void applyProgress(CircleProgressView view, int progress) {
        view.progress = progress;
    }
}
