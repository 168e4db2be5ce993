/*
 * Draws a fixed-size toggle switch: a gray rounded track, a theme-colored fill from the left edge
 * up to the thumb, and a white circular thumb at thumbX. Touch input moves thumbX; on release, a
 * short press flips the state as a tap, and otherwise the thumb snaps to whichever side it ended
 * on. setChecked positions the thumb without notifying, while toggle and the release path call the
 * SwitchListener. init must run before setChecked because the thumb limits come from it.
 */
package com.torravel.foreign.other.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.torravel.foreign.other.util.DensityUtil;

public class SwitchButton extends View implements View.OnTouchListener {

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setOnTouchListener(this);
        // Runs after init so rightLimit is already computed; otherwise the thumb would be placed
        // at 0.
        setChecked(true);
    }

    private int themeColor;
    private Paint paint;
    private float inset;
    private float thumbX;
    private float width;
    private float height;
    private float radius;
    private float leftLimit;
    private float rightLimit;
    private float centerY;
    private boolean checked = false;
    private RectF trackRect;
    private long touchDownTime;
    private SwitchListener changeListener;
    private int targetId = -1;
    private boolean touchDisabled;

    private void init() {
        inset = DensityUtil.dp2px(1.0F);
        width = DensityUtil.dp2px(50.0F);
        height = DensityUtil.dp2px(25.0F);
        trackRect = new RectF(inset, inset, width - inset, height - inset);
        // With inset, width and height taken as their dp arguments 1, 50 and 25, radius is 11.5.
        // The thumb center then ranges from 12.5 to 37.5, which keeps the circle inside the
        // stroked track.
        radius = height / 2f - inset;
        leftLimit = radius + inset;
        rightLimit = width - inset - radius;
        centerY = height / 2f;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DensityUtil.dp2px(2.0F));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画外框
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(trackRect, radius, radius, paint);
        if (thumbX > leftLimit) {
            //画填充
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(themeColor);
            // The right edge thumbX + radius - inset ends under the thumb circle; at rightLimit it
            // equals width - 2 * inset.
            RectF rect = new RectF(inset, inset, thumbX - inset + radius, height - inset);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        //画滚轮外框
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(thumbX, centerY, radius, paint);

        //画填充
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Shrinking the white fill by inset keeps a light gray ring of the stroked circle visible
        // around the thumb.
        canvas.drawCircle(thumbX, centerY, radius - inset, paint);
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        invalidate();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (touchDisabled) {
            return false;//不接受触摸事件
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The thumb jumps to the finger's raw x here; only ACTION_MOVE clamps it to the
                // limits.
                thumbX = motionEvent.getX();
                touchDownTime = System.currentTimeMillis();//记录按下时间
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                long duration = System.currentTimeMillis() - touchDownTime;//时间间隔
                // A release within 100 ms of the press counts as a tap and flips the state
                // wherever the thumb is. CANCEL is handled the same way as UP.
                if (duration < 100) {
                    //视为正常点击
                    toggle();
                    break;
                }
                //连续的滑动
                float halfWidth = width / 2;
                // Drag result: with a width of 50, half is 25, so a thumb released at 30 turns the
                // switch on. The listener fires only when the state actually changes.
                if (thumbX < halfWidth) {
                    //不足一半宽度
                    if (checked) {
                        setChecked(false);
                        notifyListener(false);
                    }
                } else {
                    if (!checked) {
                        setChecked(true);
                        notifyListener(true);
                    }
                }
                // Snaps the thumb to the end that matches the final state, which also covers a
                // drag that ends mid-track without a state change.
                setChecked(checked);
                break;
            case MotionEvent.ACTION_MOVE:
                thumbX = motionEvent.getX();
                if (thumbX < leftLimit) {
                    thumbX = leftLimit;
                } else if (thumbX > rightLimit) {
                    thumbX = rightLimit;
                }
                break;
        }
        // Every handled event redraws and returns true, so this view keeps receiving the rest of
        // the gesture.
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and always reports the size set up in init.
        setMeasuredDimension((int) width, (int) height);
    }

    private void notifyListener(boolean checked) {
        if (changeListener != null) {
            // Only a positive targetId selects onTargetChecked; the default -1 and 0 both go to
            // onChecked.
            if (targetId > 0) {
                changeListener.onTargetChecked(targetId, checked);
            } else {
                changeListener.onChecked(checked);
            }
        }
    }

    /**
     * Never calls the listener; only the touch path and toggle notify it.
     */
    public void setChecked(boolean b) {
        if (!b) {
            thumbX = leftLimit;
        } else {
            thumbX = rightLimit;
        }
        checked = b;
        invalidate();
    }

    private void toggle() {
        // The listener runs before the state flips, so during the callback checked still holds the
        // old value.
        notifyListener(!checked);
        setChecked(!checked);
    }

    public SwitchListener getChangeListener() {
        return changeListener;
    }

    public void setChangeListener(SwitchListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }


    /**
     * 设置不接受触摸，但依然可以在程序中触发动画
     */
    public void setTouchDisable(boolean disable) {
        // Only gates onTouch; setChecked still moves the thumb and redraws.
        this.touchDisabled = disable;
    }

    public boolean getTouchDiable() {
        return touchDisabled;
    }

    public interface SwitchListener {
        void onTargetChecked(int targetId, boolean checked);

        void onChecked(boolean checked);
    }
}
