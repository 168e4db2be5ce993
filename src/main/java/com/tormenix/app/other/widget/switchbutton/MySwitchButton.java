/*
 * Draws a two-option toggle: two labels side by side, with a rounded highlight behind the selected
 * one. onMeasure derives a fixed size from the text metrics and padding. onDraw places the
 * highlight at sliderOffset, which is 0 for the left (checked) side and half the width for the
 * right. A short tap on the other half flips checked and starts SwitchAnimation, which moves
 * sliderOffset over 100 ms while the animating flag blocks further touches. setSwitchState jumps
 * to a side without animation.
 */
package com.tormenix.app.other.widget.switchbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.tormenix.app.R;

public class MySwitchButton extends View implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 默认的文字大小
     */
    private final int defaultTextSize = 16;
    /**
     * In dp; the constructor converts it to pixels when no attribute overrides it.
     */
    private final int defaultTextPadding = 10;
    private final int defaultCheckedColor = Color.WHITE;
    private final int defaultUncheckedColor = 0xFFA668E4;
    private final int defaultBackColor = 0xFFA668E4;
    private String leftText = "kg";
    private String rightText = "lb";
    private float textHeight; //文字高度
    /**
     * Measured with the current text paint on every onMeasure.
     */
    private float leftTextWidth;
    private float rightTextWidth;
    /**
     * 开闭的属性
     */
    private boolean checked = true;
    private int textCheckedColor = Color.WHITE;
    private int textUnCheckedColor = 0xFFA668E4;
    /**
     * 后面 圆角border
     */
    private Paint backPaint;
    private Paint textPaint;
    private RectF switchRect = new RectF();
    /**
     * Pixel gap on each side of a label; the view is four paddings plus two max label widths wide.
     */
    private float textPadding;
    /**
     * Y position of the text baseline, computed in onMeasure to centre text vertically.
     */
    private int textBaseline;
    private float sliderOffset; //中间滑动的 块
    /**
     * Stays false until the first onDraw, which then sets sliderOffset from checked using the
     * measured width.
     */
    private boolean initialized = false;
    /**
     * Width of the wider label; both halves use it, so the two halves are equal.
     */
    private float maxTextWidth;
    private double scale = 1; //后面的 背景缩放
    /**
     * True between the animation's start and end callbacks; touches are ignored while it is set.
     */
    private boolean animating = false;
    /**
     * Time of the last ACTION_DOWN, used to accept only releases within 500 ms.
     */
    private long touchDownTime;

    public MySwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads labels, text size, padding and colours from the MySwitchButton styleable, falling back
     * to the defaults. Missing or empty label attributes keep the field values.
     */
    public MySwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.TRANSPARENT);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        backPaint = new Paint();
        backPaint.setAntiAlias(true);

        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MySwitchButton);
        String string = array.getString(R.styleable.MySwitchButton_leftText);
        if (!TextUtils.isEmpty(string)) {
            setLeftText(string);
        }
        string = array.getString(R.styleable.MySwitchButton_rightText);
        if (!TextUtils.isEmpty(string)) {
            setRightText(string);
        }
        // Dp defaults scale by display density; 16 dp at density 2 gives 32 px.
        setTextSize(array.getDimension(R.styleable.MySwitchButton_textSize, dpToPx(defaultTextSize)));
        setTextPadding(array.getDimension(R.styleable.MySwitchButton_textPadding, dpToPx(defaultTextPadding)));
        setTextCheckedColor(array.getColor(R.styleable.MySwitchButton_textCheckedColor, defaultCheckedColor));
        setTextUnCheckedColor(array.getColor(R.styleable.MySwitchButton_textUnCheckedColor, defaultUncheckedColor));
        setBackRectColor(array.getColor(R.styleable.MySwitchButton_backRectColor, defaultBackColor));
        // Attributes are no longer read after the array is recycled.
        array.recycle();

        // Registers for global layout callbacks so that onGlobalLayout can adjust the parent.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    private float dpToPx(float f) {
        return getContext().getResources().getDisplayMetrics().density * f;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // After the first frame, the slider position comes only from sliderOffset, which the
        // animation or setSwitchState drives.
        if (!initialized) {
            //上次 为 false，就是第一次 默认为true
            switchRect.left = checked ? 0 : getMeasuredWidth() / 2;
            // sliderOffset starts on the side matching checked, so later animations begin from
            // there.
            sliderOffset = switchRect.left;
            initialized = true;
        } else {
            switchRect.left = sliderOffset;
        }

        switchRect.top = 0;
        // The highlight covers exactly one half. With padding 20 and max label width 60, it spans
        // 20*2 + 60 = 100 of the 200 measured width.
        switchRect.right = switchRect.left + textPadding * 2 + maxTextWidth;
        // Spans the full measured height, matching totalHeight from onMeasure.
        switchRect.bottom = textPadding * 2 + textHeight;

        canvas.save();
        // Scales horizontally around the left edge when checked and around the right edge
        // otherwise; at a scale of 1 nothing changes.
        canvas.scale((float) scale, 1, checked ? 0 : getMeasuredWidth(), 0);
        // A corner radius of half the height gives the highlight rounded ends.
        canvas.drawRoundRect(switchRect, getMeasuredHeight() / 2, getMeasuredHeight() / 2, backPaint);
        // Restoring before the text is drawn keeps the labels out of the scale.
        canvas.restore();


        //画左边的文字
        if (checked) {
            // Because checked flips before the animation starts, label colours switch at once
            // while the highlight is still moving.
            textPaint.setColor(textCheckedColor);
        } else {
            textPaint.setColor(textUnCheckedColor);
        }
        // The left label is centred in a slot of maxTextWidth that begins after one padding.
        canvas.drawText(leftText,
                textPadding + (maxTextWidth - leftTextWidth) / 2,
                textBaseline, textPaint);

        //画右边的文字
        if (!checked) {
            textPaint.setColor(textCheckedColor);
        } else {
            textPaint.setColor(textUnCheckedColor);
        }
        // The right slot begins after three paddings and one slot width: two for the left half's
        // sides, one leading padding for the right half.
        canvas.drawText(rightText,
                textPadding * 3 + maxTextWidth + (maxTextWidth - rightTextWidth) / 2,
                textBaseline, textPaint);
    }

    @Override
    public void onGlobalLayout() {
        // Turns off clipping on the parent so drawing beyond this view's bounds is not cut off.
        if ((getParent() != null) && (getParent() instanceof ViewGroup)) {
            ((ViewGroup) getParent()).setClipChildren(false);
            ((ViewGroup) getParent()).setClipToPadding(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Ascent is negative, so an ascent of -30 and a descent of 8 give |-22| = 22.
        textHeight = Math.abs(textPaint.ascent() + textPaint.descent());
        leftTextWidth = textPaint.measureText(leftText);
        rightTextWidth = textPaint.measureText(rightText);
        maxTextWidth = leftTextWidth > rightTextWidth ? leftTextWidth : rightTextWidth;



        float totalHeight = textHeight + textPadding * 2;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Centres the font box (bottom - top) within totalHeight, then offsets by -top to reach
        // the baseline. For example, 62 tall with top -32 and bottom 9 gives (62-9-32)/2 + 32 =
        // 42.
        textBaseline = (int) ((totalHeight - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);
        // The incoming measure specs are ignored; size depends only on text and padding.
        int measureWidth = (int) (maxTextWidth * 2 + textPadding * 4);
        setMeasuredDimension(measureWidth, (int) totalHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so the event is not consumed.
        if (!isEnabled()) return false;
        // Returning false on ACTION_DOWN during the animation means the rest of that gesture is
        // not delivered here.
        if (animating) return false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only a release within 500 ms of the down counts as a tap; longer presses change
            // nothing.
            if (System.currentTimeMillis() - touchDownTime < 500) {
                // A tap on the right half selects the right side (checked false); tapping the side
                // already selected does nothing.
                if (event.getX() > getMeasuredWidth() / 2) {
                    if (checked) {
                        checked = false;
                        startAnimation(new SwitchAnimation(true));
                    }
                } else {
                    if (!checked) {
                        checked = true;
                        startAnimation(new SwitchAnimation(false));
                    }
                }
            }
        }
        // Consuming ACTION_DOWN is what lets the matching ACTION_UP arrive.
        return true;
    }

    public void setOnToggleListener(OnToggleListener listener) {
    }

    /**
     * Moves sliderOffset linearly from its current value to the target side and invalidates on
     * every frame. Its own listener raises animating at the start and clears it at the end.
     */
    private class SwitchAnimation extends Animation implements Animation.AnimationListener {
        private float startOffset;
        private float offsetDelta;

        public SwitchAnimation(boolean direction) {
            // prepare runs in the constructor, so the start offset is captured when the animation
            // is created.
            prepare(direction);
            setDuration(100);
            setAnimationListener(this);
            setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Example: from 0 with a width of 200, the delta is 100, so halfway through the offset
            // is 50.
            sliderOffset = startOffset + (interpolatedTime * offsetDelta);
            invalidate();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            animating = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            animating = true;
        }

        /**
         * direction true targets half the width and false targets 0. The delta is the remaining
         * distance, so the run ends exactly on target from any starting offset.
         */
        public void prepare(boolean direction) {
            startOffset = sliderOffset;
            if (direction) {
                offsetDelta = getMeasuredWidth() / 2 - startOffset;
            } else {
                offsetDelta = -startOffset;
            }
        }
    }

    public void setBackRectColor(int backRectColor) {
        backPaint.setColor(backRectColor);
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    /**
     * Applies immediately and skips the enabled and animating checks. Before measurement the width
     * is 0, but the first onDraw recomputes the offset from checked.
     */
    public void setSwitchState(boolean checked) {
        this.checked = checked;
        sliderOffset = checked ? 0 : getMeasuredWidth() / 2;
        invalidate();
    }

    public void setTextCheckedColor(int textCheckedColor) {
        this.textCheckedColor = textCheckedColor;
    }

    public void setTextPadding(float textPadding) {
        this.textPadding = textPadding;
    }

    /**
     * Only changes the paint; label widths and the view size are recomputed on the next measure.
     */
    public void setTextSize(float dimension) {
        textPaint.setTextSize(dimension);
    }

    public void setTextUnCheckedColor(int textUnCheckedColor) {
        this.textUnCheckedColor = textUnCheckedColor;
    }

    public static interface OnToggleListener {
    }


}
