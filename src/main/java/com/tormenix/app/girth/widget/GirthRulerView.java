/*
 * Draws a horizontal measuring ruler that the user drags or flings to pick a value, with the
 * selected value held at the horizontal centre. All motion is kept in one pixel offset. Touch
 * moves add finger deltas to it, computeScroll feeds it from a Scroller after a fling, and a short
 * ValueAnimator then snaps it to the nearest small tick. Each onDraw turns that offset into the
 * centre value, reports it to the OnValueChangeListener and draws the ticks and labels around it.
 * Callers set the range and origin through initValues or the setters, then call refreshRange,
 * which resets the offset and its bounds.
 */
package com.tormenix.app.girth.widget;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.tormenix.app.R;

import java.math.BigDecimal;


import logging.LogUtil;

import units.UnitConverter;

public class GirthRulerView extends SurfaceView {
    private final int topPaddingValue = DimensionUtils.dp2px(15);
    private final int tickGap = DimensionUtils.dp2px(4);
    private int smallPartitionCount;
    /**
     * Value step between two labelled ticks; the small ticks split it into smallPartitionCount
     * equal parts.
     */
    private float partitionValue;
    private float startValue;
    private float originValue;
    /**
     * Start position counted in small ticks; refreshRange turns it into pixels.
     */
    private float originValueSmall;
    private float endValue;
    private float currentValue;
    private float currentDisplayValue;
    private float partitionWidth;
    private float partitionStrokeWidth;
    private float shortTickHeight;
    private float textOffset;
    /**
     * Pixels the ruler has moved from the origin; a positive offset brings lower values to the
     * centre, so dragging right lowers the value.
     */
    private float offset;
    /**
     * Bounds set by refreshRange: maxOffset puts startValue at the centre and minOffset puts
     * endValue there.
     */
    private float maxOffset;
    private float minOffset;
    /**
     * Pixel part of offset left after whole partitions, truncated toward zero, so it has the sign
     * of offset.
     */
    private int offsetRemainder = 0;
    private float strokeWidth;
    private float itemOffset;
    private Paint backgroundPaint;
    private Paint linePaint;
    private Paint textPaint;
    private Paint midLinePaint;
    private Paint centerLinePaint;
    private Paint valuePaint;
    private Paint itemTextPaint;
    private Paint auxPaint;
    private int themeColor = Color.rgb(15, 191, 239);
    private float width;
    private float height;
    private int valueFontSize;
    private int itemFontSize;
    private boolean drawCenterLine = false;
    private ValueAnimator snapAnimator;
    private Scroller scroller;
    protected VelocityTracker velocityTracker;
    protected int minFlingVelocity;
    private float lastX;
    String unit = "";
    /**
     * snapPending marks that a release needs a snap, snapAllowed lets computeScroll start only one
     * snap per release, and animationCancelled stops a cancelled snap from writing offset.
     */
    private boolean snapPending = false;
    private boolean animationCancelled = false;
    private boolean snapAllowed = true;
    private ValueAnimator valueAnimator;
    int valueFontColor;
    int itemFontColor;

    private OnValueChangeListener valueListener;
    private Context context;

    public GirthRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GirthRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // SurfaceView skips onDraw unless told otherwise; the ruler is drawn in onDraw.
        setWillNotDraw(false);
        this.context = context;
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        // initAttributes must run before initPaints, which reads the stroke widths, font sizes and
        // value colour it sets.
        initAttributes(context, attrs);
        initPaints();
    }

    private void startFling(MotionEvent event) {
        velocityTracker.computeCurrentVelocity(1000, // velocity in pixels per second
                3000);// max fling velocity
        final float vX = velocityTracker.getXVelocity();

        // A slower release starts no fling, so the scroller stays idle and computeScroll goes
        // straight to the snap branch.
        if (Math.abs(vX) > minFlingVelocity) {
            // fling horizontal
            scroller.fling(0, 0, (int) vX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            // Each frame adds a fifth of the distance the scroller still has to go, so the step
            // shrinks as the fling ends; for example, 500 px left gives a 100 px step.
            float ddx = (scroller.getFinalX() - scroller.getCurrX()) * getScrollFactor();
            if (offset <= minOffset && ddx < 0) {
                offset = minOffset;
            } else if (offset >= maxOffset && ddx > 0) {
                offset = maxOffset;
            } else {
                offset += ddx;
                // A finished scroller has no distance left, so the snap starts from where the
                // fling stopped.
                if (scroller.isFinished()) {
                    startSnapAnimation();
                } else {
                    postInvalidate();
                    lastX = scroller.getFinalX();
                }
            }
        } else if (snapPending && snapAllowed) {
            startSnapAnimation();
            snapAllowed = false;
        }
    }

    private float getScrollFactor() {
        return 0.2f;
    }

    private void drawCenterLine(Canvas canvas) {
        // The colour is set on every draw, so setThemeColor, which requests no redraw, takes
        // effect at the next draw.
        centerLinePaint.setColor(themeColor);
        centerLinePaint.setStrokeWidth(DimensionUtils.dp2px(2.5f));
        if (drawCenterLine) {
            canvas.drawLine(width / 2, topPaddingValue - tickGap, width / 2, topPaddingValue + shortTickHeight * 2.5f - tickGap, centerLinePaint);
        }
    }

    private void drawRulerPartitions(Canvas canvas) {
        // Partitions that fit in half the width; for example, width 1080 and partitionWidth 36
        // give 15, and the loop adds one more on each side so partly visible ones are drawn.
        int count = (int) (width / 2 / partitionWidth);
        // Whole partitions only, truncated toward zero; the pixels left over are counted below.
        // Worked example at 1 px per dp: with partitionWidth 36, partitionValue 0.5 and offset 72
        // or 86, the current value is originValue - 1.0.
        currentValue = originValue - (int) (offset / partitionWidth) * partitionValue;
        // With offset 86 and partitionWidth 36 this is 86 - 72 = 14, so the tick for currentValue
        // sits 14 px right of the centre.
        offsetRemainder = (int) (offset - (int) (offset / partitionWidth) * partitionWidth);

        // The display value is worked out and reported only when a listener is set, and it is sent
        // on every redraw. It adds the remainder as small ticks, rounded half away from zero; with
        // five 7.2 px ticks, -14 / 7.2 = -1.94 rounds to -2, times 0.1 gives -0.2, so the display
        // value is originValue - 1.2.
        if (null != valueListener) {
            currentDisplayValue = currentValue + new BigDecimal(-(offsetRemainder / (partitionWidth / smallPartitionCount))).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() * partitionValue / smallPartitionCount;
            valueListener.onValueChanged(UnitConverter.toDisplayValue(currentDisplayValue));
        }
        for (int i = -count - 1; i <= count + 1; i++) {
            float val = currentValue + partitionValue * i;
            String value = UnitConverter.formatDecimal(val,2);

            LogUtil.log("drawLinePartition","mCurrentValue------"+currentValue+"----;val------:"+val+"---;mStartValue:--"+startValue+"---;mEndValue:--"+endValue);
            // A partition outside the range is skipped together with its small ticks, so nothing
            // is drawn left of startValue.
            if(val < startValue || val > endValue){
                continue;
            }

            float x = width / 2 + offsetRemainder + partitionWidth * i;
            // Ticks and labels are drawn only strictly inside the view width.
            if (x > 0 && x < width) {
                canvas.drawLine(width / 2 + offsetRemainder + partitionWidth * i, topPaddingValue - tickGap, width / 2 + offsetRemainder + partitionWidth * i, topPaddingValue + shortTickHeight * 2 - tickGap, linePaint);
                // The label is centred on its tick, and its baseline sits below the tick by the
                // label's own text height.
                canvas.drawText(value, width / 2 + offsetRemainder + partitionWidth * i - textPaint.measureText(value) / 2, shortTickHeight * 3 + textOffset + getTextHeight(textPaint, value) - tickGap, textPaint);
            }

            if (val != endValue) { // no small ticks after the last partition
                for (int j = 1; j < smallPartitionCount; j++) {
                    // Small ticks split the partition to the right of the major tick into
                    // smallPartitionCount equal steps.
                    float x1 = width / 2 + offsetRemainder + partitionWidth * i + partitionWidth * j / smallPartitionCount;
                    if (x1 > 0 && x1 < width) {
                        if (smallPartitionCount % 2 == 0 && j == smallPartitionCount / 2 && smallPartitionCount / 2 > 1)
                            canvas.drawLine(width / 2 + offsetRemainder + partitionWidth * i + partitionWidth * j / smallPartitionCount, topPaddingValue - tickGap, width / 2 + offsetRemainder + partitionWidth * i + partitionWidth * j / smallPartitionCount, topPaddingValue + shortTickHeight * 1.5f - tickGap, midLinePaint);
                        else
                            canvas.drawLine(width / 2 + offsetRemainder + partitionWidth * i + partitionWidth * j / smallPartitionCount, topPaddingValue - tickGap, width / 2 + offsetRemainder + partitionWidth * i + partitionWidth * j / smallPartitionCount, topPaddingValue + shortTickHeight * 1.5f - tickGap, midLinePaint);
                    }
                }
            }
        }
    }

    private void drawBackground(Canvas canvas) {
        // A white band across the full width, starting at the top padding and as tall as the
        // measured height.
        canvas.drawRect(0, topPaddingValue, width, topPaddingValue + height, backgroundPaint);
    }

    private void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.WHITE);
        midLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        midLinePaint.setColor(Color.parseColor("#b2b2b2"));
        midLinePaint.setStrokeWidth(partitionStrokeWidth);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#b2b2b2"));
        linePaint.setStrokeWidth(strokeWidth);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#b2b2b2"));
        textPaint.setTextSize(itemFontSize);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(valueFontColor);
        valuePaint.setStrokeWidth(strokeWidth);
        valuePaint.setTextSize(valueFontSize);
        itemTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemTextPaint.setColor(Color.DKGRAY);
        itemTextPaint.setStrokeWidth(strokeWidth);
        itemTextPaint.setTextSize(DimensionUtils.dp2px(15));
        auxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueAnimator = new ValueAnimator();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        strokeWidth = DimensionUtils.dp2px(1);
        partitionStrokeWidth = DimensionUtils.dp2px(1);
        itemOffset = DimensionUtils.dp2px(10);
        textOffset = DimensionUtils.dp2px(15);
        // Read from the RulerView styleable; dimensions are truncated to whole pixels.
        smallPartitionCount = a.getInteger(R.styleable.RulerView_rv_item_cell_count, 5);
        // No attribute sets this; only setPartitionValue changes it.
        partitionValue = 0.5f;
        itemFontColor = a.getColor(R.styleable.RulerView_rv_item_font_color, Color.WHITE);
        valueFontColor = a.getColor(R.styleable.RulerView_rv_value_font_color, Color.rgb(15, 191, 239));
        itemFontSize = (int) a.getDimension(R.styleable.RulerView_rv_item_font_size, DimensionUtils.dp2px(10));
        valueFontSize = (int) a.getDimension(R.styleable.RulerView_rv_value_font_size, DimensionUtils.dp2px(16));
        shortTickHeight = (int) a.getDimension(R.styleable.RulerView_rv_short_height, DimensionUtils.dp2px(12));
        partitionWidth = (int) a.getDimension(R.styleable.RulerView_rv_item_width, DimensionUtils.dp2px(36));
        a.recycle();
    }

    /**
     * Call this after the range, origin or partition settings change, since only here are offset
     * and its bounds recomputed; it also moves the ruler back to the origin.
     */
    public void refreshRange() {
        offset = -originValueSmall * (partitionWidth / smallPartitionCount);
        // For example, with originValue 100, startValue 0, endValue 240, partitionWidth 36 and
        // partitionValue 0.5: minOffset = -140 * 72 = -10080 and maxOffset = 100 * 72 = 7200.
        minOffset = -1 * (endValue - originValue) * partitionWidth / partitionValue;
        maxOffset = -1 * (startValue - originValue) * partitionWidth / partitionValue;
        invalidate();
    }

    private void startSnapAnimation() {
        animationCancelled = false;
        float precision = partitionWidth / smallPartitionCount;
        int flag = offset < 0 ? -1 : 1;
        // Rounds offset to whole small ticks, half away from zero; with 7.2 px ticks, offset 20
        // gives 2.78 + 0.5 = 3.28, truncated to 3, for a target of 21.6, and offset -20 gives
        // -21.6.
        int remainder = (int) (offset / precision + (0.5f * flag));
        snapAnimator = ValueAnimator.ofFloat(offset, remainder * precision);
        snapAnimator.setDuration(200);
        snapAnimator.setInterpolator(new DecelerateInterpolator());
        snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Once cancelled, no further update writes offset, leaving it to the touch that
                // cancelled the snap.
                if (animationCancelled) return; //cancelled

                offset = (float) (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        snapAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                animationCancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        snapAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawRulerPartitions(canvas);
        drawCenterLine(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached size that all drawing uses.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        // The tracker is obtained once and collects every event, so startFling can read the
        // release velocity.
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling and snap so that the finger alone moves offset.
                snapPending = false;
                scroller.forceFinished(true);
                if (null != snapAnimator) snapAnimator.cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                snapPending = false;
                // dx is measured from the previous DOWN or MOVE, since lastX is updated only after
                // those.
                float dx = (x - lastX);
                // A move that would carry offset past a bound stops at that bound.
                if (offset <= minOffset && dx < 0) {
                    offset = minOffset;
                } else if (offset >= maxOffset && dx > 0) {
                    offset = maxOffset;
                } else {
                    offset = Math.max(minOffset, Math.min(maxOffset, offset + dx));
                    postInvalidate();
                }
                // onScrolling is sent for every move, even one held at a bound.
                if (null != valueListener) {
                    valueListener.onScrolling();
                }
                break;
            // A release arms one snap, starts a fling if fast enough and redraws so computeScroll
            // runs; returning early leaves lastX at the last move.
            case MotionEvent.ACTION_CANCEL:
                snapPending = true;
                snapAllowed = true;
                startFling(event);
                postInvalidate();
                return false;
            case MotionEvent.ACTION_UP:
                snapPending = true;
                snapAllowed = true;
                startFling(event);
                postInvalidate();
                return false;
        }
        lastX = x;
        return true;
    }

    /**
     * Height of the text's tight bounds, which depends on the glyphs rather than the font's line
     * height.
     */
    public int getTextHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * Sets the range and origin but not the offsets, so refreshRange must follow; the unit
     * argument only picks the end value and is not stored.
     */
    public void initValues(float defaultValue, String unit) {
        // The range is 0 to 240 cm, or the same length in inches, as the girth value ruler's.
        this.startValue = 0;
        this.endValue = "cm".equals(unit) ? 240 : UnitConverter.roundToInt(UnitConverter.cmToInch(240));
        setDefaultValue(defaultValue);
    }

    /**
     * Stores the origin and passes the computed s on as the small-tick start; nothing is redrawn
     * and offset is unchanged until refreshRange.
     */
    public void setDefaultValue(float defaultValue) {
        this.originValue = defaultValue;
        LogUtil.log("setDefaultValue", "defaultValue:" + defaultValue+";mOriginValue:"+originValue);
        float set = defaultValue * 100;
        float value = 100 * defaultValue;
        LogUtil.log("setDefaultValue", "set:" + set+"；value:"+value);
        float ss = set - value;
        float s = ss * 0.1f;
        LogUtil.log("setDefaultValue", "-ss-:"+ss);
        setOriginValueSmall(s);
        LogUtil.log("setDefaultValue", "s:"+s);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDrawLine(boolean drawLine) {
        this.drawCenterLine = drawLine;
        invalidate();
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * Changes both the field and the paint but requests no redraw.
     */
    public void setValueColor(int valueColor) {
        if (null != valuePaint) {
            valuePaint.setColor(valueColor);
        }
        this.valueFontColor = valueColor;
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.valueListener = listener;
    }

    /**
     * Accepts whole numbers only, replacing the default 0.5; call refreshRange afterwards.
     */
    public void setPartitionValue(int partitionValue) {
        this.partitionValue = partitionValue;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    public void setOriginValue(int originValue) {
        this.originValue = originValue;
    }
    public void setOriginValueSmall(float originValue) {
        this.originValueSmall = originValue;
    }

    /**
     * Converted from dp to pixels; like the other range setters it needs refreshRange to take
     * effect.
     */
    public void setPartitionWidthInDP(float partitionWidth) {
        this.partitionWidth = DimensionUtils.dp2px(partitionWidth);
    }

    /**
     * Must be positive, because it divides the partition width when drawing, snapping and in
     * refreshRange.
     */
    public void setSmallPartitionCount(int smallPartitionCount) {
        this.smallPartitionCount = smallPartitionCount;
    }

    /**
     * onValueChanged gets the converted centre value on each redraw while a listener is set;
     * onScrolling fires for each drag move.
     */
    public interface OnValueChangeListener {
        void onValueChanged(float value);

        void onScrolling();
    }
}
