/*
 * Fills a pie wedge that starts at the left (180°) and sweeps clockwise by progress as a share of
 * max, inside the largest square centred in the view. setProgress jumps straight to decreases and
 * to the first rise, and animates later rises with a ValueAnimator whose frames write progress and
 * redraw. runAfterAnimation runs a task once that animation ends, or at once if none is running.
 */
package com.torravel.foreign.system.view.widget.gallery;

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
    private int progress = 0; //当前进度
    private int max = 100;    //最大进度（对应360度）
    private int drawColor;
    private ValueAnimator animator;
    /**
     * Cleared only by the first rise in progress.
     */
    private boolean firstUpdate = true; //第一次更新不需要动画

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStrokeWidth(5);
        drawColor = Color.parseColor("#33B5E5");
        paint.setAntiAlias(true);
        paint.setShadowLayer(10.0f, 0.0f, 2.0f, 0xff000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Side of the centred square: a 300x200 view gives d 200, dx 50, dy 0.
        int d = width > height ? height : width;
        int dx = (int) ((float) (width - d)) / 2;
        int dy = (int) ((float) (height - d)) / 2;
        RectF rectF = new RectF((float) dx, (float) dy, (float) dx + d, (float) dy + d);

        // A full turn is painted transparent, so complete progress shows no wedge.
        if (getProgress() < 360) {
            paint.setColor(drawColor);
            canvas.drawArc(rectF, 180, getProgress(), true, paint);
        } else {
            paint.setColor(Color.TRANSPARENT);
            canvas.drawArc(rectF, 180, 360, true, paint);
        }
    }

    /**
     * Integer maths, multiplying first: progress 25 of max 100 gives 90 degrees. A max of zero
     * makes this division throw ArithmeticException.
     */
    private int getProgress() {
        return progress * 360 / max;
    }

    /**
     * 设置
     * @param drawColor 圆弧的颜色
     */
    public void setDrawColor(int drawColor) {
        this.drawColor = drawColor;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Zero only redraws and keeps the stored progress. A lower or equal value cancels any
     * animation and jumps. A rise animates from the current animated value when one is running, so
     * a run at 40 heading to 60 that gets 80 restarts from 40.
     */
    public void setProgress(int progress) {
        if (progress == 0) {
            invalidate();
        } else if (progress <= this.progress) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            this.progress = progress;
            invalidate();
        } else {
            if (firstUpdate) {
                firstUpdate = false;
                this.progress = progress;
                invalidate();
                return;
            }

            int startValue = this.progress;
            if (animator != null && animator.isRunning()) {
                startValue = (Integer) animator.getAnimatedValue();
                animator.cancel();
            }
            animator = ValueAnimator.ofInt(startValue, progress);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int)animation.getAnimatedValue();
                    CircleProgressView.this.progress = value;
                    // Each frame stores the value and schedules a redraw for the next display
                    // frame.
                    CircleProgressView.this.postInvalidateOnAnimation();
                }
            });
            animator.start();
        }
    }

    /**
     * An Android Animator also calls onAnimationEnd when cancelled, so the task also runs when
     * setProgress cancels the animation.
     */
    public void runAfterAnimation(final Runnable runnable) {
        if (animator != null && animator.isRunning()) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    runnable.run();
                }
            });
        } else {
            runnable.run();
        }
    }
}
