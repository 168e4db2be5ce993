/*
 * Draws a horizontal ruler that the user drags or flings under a fixed centre marker to pick a
 * girth value, with labelled major ticks and minor ticks between them. Only the pixel offset
 * currentMoveX moves. Touch moves change it directly, computeScroll feeds it from a Scroller
 * fling, and a short ValueAnimator snaps it to the nearest minor tick. Each onDraw turns that
 * offset back into the value under the centre and reports it to the listener. After changing the
 * range or the default value, a caller must run recalculateOffsets, which rebuilds the offset and
 * its drag bounds.
 */
package com.tormenix.app.system.view.widget;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseApplication;

import java.math.BigDecimal;

import units.UnitConverter;

import settings.UnitSettings;


import logging.LogUtils;

public class GirthValueRulerView extends SurfaceView {

    /**
     * 主题色
     */
    private int themeColor = Color.rgb(0x0F, 0xBF, 0xEF);

    /**
     * 单位
     */
    String unit;

    /**
     * 起始值
     */
    private int startValue;

    /**
     * 结束值
     */
    private int endValue;

    /**
     * 大刻度局部刻度数
     */
    private int smallPartitionCount;

    /**
     * 局部刻度值
     */
    private int partitionValue;

    /**
     * 局部刻度宽度
     */
    private float partitionWidth;

    /**
     * 偏移量 单位像素变化
     */
    private float partitionOffset = 0;

    /**
     * y边距
     */
    private float topMargin;

    /**
     * 字体大小
     */
    private int itemFontSize;
    private int valueFontSize;

    /**
     * 标尺偏移值
     */
    private int rulerOffsetValue;

    /**
     * 标尺数字颜色
     */
    int itemFontColor;

    /**
     * value框中字体颜色
     */
    int valueFontColor;

    /**
     * 标尺偏移值的刻度位置
     */
    private float rulerOffsetX;

    /**
     * 标尺原点数值
     */
    private int originValue;

    /**
     * Fraction of the default value as a truncated count of tenths. recalculateOffsets turns it
     * into a starting shift of that many minor ticks.
     */
    private int originValueSmall;

    private float defaultValue;

    /**
     * Largest allowed currentMoveX, reached when startValue sits under the centre. It is positive
     * whenever the default lies above startValue.
     */
    private float leftOffset;

    /**
     * Smallest, most negative allowed currentMoveX, reached when endValue sits under the centre.
     */
    private float rightOffset;

    /**
     * 是否可以滑动
     */
    private boolean canSlide = false;

    private float viewWidth, viewHeight;


    private float lineWidth;
    private float thinLineWidth;

    private float shortLineHeight;

    private float textGap;
    private Paint backgroundPaint;//背景画刷
    private Paint linePaint = null;//刻度线画刷
    private Paint smallLinePaint = null;//刻度线画刷
    private Paint textPaint;//文字画刷
    private Paint valuePaint;
    private Paint valueTextPaint;
    private Paint centerLinePaint;//指针画刷
    private Paint indicatorPaint;


    private Scroller scroller;
    protected int minFlingVelocity;
    protected VelocityTracker velocityTracker;

    /**
     * Pixel shift of the ruler away from the default value. Positive values bring lower numbers
     * under the centre and negative values bring higher ones. Touch and fling handling keep it
     * between rightOffset and leftOffset.
     */
    private float currentMoveX = 0;
    private float lastX;
    /**
     * Set when the finger lifts, so computeScroll snaps once no fling is running. Any new down or
     * move clears it.
     */
    private boolean settling = false;
    /**
     * Set when the snap animation is cancelled, so late update callbacks cannot overwrite an
     * offset the user is now dragging.
     */
    private boolean cancel = false;

    private Context context;//Context

    public interface ValueChangeListener {

        /**
         * 当前值改变
         *
         * @param value 新的值
         */
        void onValueChanged(double value);

        /**
         * 是否正在拖动
         */
        void onDragging(boolean isDrag);
    }

    private ValueChangeListener valueChangeListener;

    private final int lineTopOffset = DimensionUtils.dp2px(3);


    public GirthValueRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GirthValueRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // SurfaceView skips onDraw unless told otherwise; the ruler is drawn in onDraw.
        setWillNotDraw(false);
        this.context = context;
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        initAttributes(context, attrs);
        initPaints();
    }

    private ValueAnimator scrollAnimator;
    /**
     * Makes the no-fling snap in computeScroll start only once for each finger-up.
     */
    private boolean autoAdjust = true;

    /**
     * Last value reported to the listener. It is computed only while a listener is set.
     */
    private double val;

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        lineWidth = DimensionUtils.dp2px(2);
        thinLineWidth = DimensionUtils.dp2px(1);
        topMargin = DimensionUtils.dp2px(10);
        textGap = DimensionUtils.dp2px(1);

        smallPartitionCount = array.getInteger(R.styleable.RulerView_rv_item_cell_count, 10);
        partitionValue = array.getInteger(R.styleable.RulerView_rv_item_value, 1);

        // The range is 0 to 240 in centimetres, or the same length converted to inches and rounded
        // for any other unit.
        if (UnitSettings.getLengthUnit().equalsIgnoreCase("cm")) {
            startValue = 0;
            endValue = 240;
        } else {
            startValue = 0;
            endValue = UnitConverter.roundToInt(UnitConverter.cmToInch(240));
        }

        itemFontColor = array.getColor(R.styleable.RulerView_rv_item_font_color, Color.WHITE);
        valueFontColor = array.getColor(R.styleable.RulerView_rv_value_font_color, Color.argb(0xFF, 0xEC, 0x3D, 0x34));
        itemFontSize = (int) array.getDimension(R.styleable.RulerView_rv_item_font_size, DimensionUtils.dp2px(18));
        valueFontSize = (int) array.getDimension(R.styleable.RulerView_rv_value_font_size, DimensionUtils.dp2px(30));

        // The int casts truncate the pixel sizes taken from the attributes.
        shortLineHeight = (int) array.getDimension(R.styleable.RulerView_rv_short_height, DimensionUtils.dp2px(15));
        partitionWidth = (int) array.getDimension(R.styleable.RulerView_rv_item_width, DimensionUtils.dp2px(62));

        array.recycle();
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawRect(0, lineTopOffset, viewWidth, lineTopOffset + viewHeight, backgroundPaint);
    }

    private void drawIndicator(Canvas canvas) {
        indicatorPaint.setColor(themeColor);
        Path path = new Path();
        // Theme-coloured triangle 10dp wide with its apex at 4dp pointing up and its base at 11dp,
        // centred above the ruler.
        path.moveTo(viewWidth / 2 - DimensionUtils.dp2px(5), DimensionUtils.dp2px(11));
        path.lineTo(viewWidth / 2, DimensionUtils.dp2px(4));
        path.lineTo(viewWidth / 2 + DimensionUtils.dp2px(5), DimensionUtils.dp2px(11));
        path.close();
        canvas.drawPath(path, indicatorPaint);
    }

    private void drawCenterLine(Canvas canvas) {
        centerLinePaint.setColor(themeColor);
        centerLinePaint.setStrokeWidth(lineWidth);
        // A short vertical line at the horizontal centre marks the selected value. onDraw paints
        // it after the ticks so it stays on top.
        canvas.drawLine(viewWidth / 2, lineTopOffset + topMargin,
                viewWidth / 2, lineTopOffset + topMargin + shortLineHeight, centerLinePaint);
    }

    /**
     * 惯性滑动的系数，返回值越大，滑动越快
     *
     * @return float
     */
    private float getScrollFactor() {
        // computeScroll adds this share of the remaining fling distance on each frame, so a fling
        // eases out instead of jumping to its end.
        return 0.2f;
    }

    private void drawRuler(Canvas canvas) {
        //画标尺
        int count = (int) ((viewWidth / 2) / partitionWidth);
        int offsetCount;
        // currentMoveX splits into whole partitions and a pixel remainder. With origin 75, 62px
        // partitions, value 1 per partition and currentMoveX -100, the truncated quotient is -1,
        // so the major value at the centre is 76 and partitionOffset is -38.
        rulerOffsetValue = originValue - (int) (currentMoveX / partitionWidth) * partitionValue;
        rulerOffsetX = defaultValue - (int) (currentMoveX / partitionWidth) * partitionValue;
        partitionOffset = currentMoveX - (int) (currentMoveX / partitionWidth) * partitionWidth;
        if (valueChangeListener != null) {
            // The remainder is converted to minor ticks and rounded half up. Continuing the
            // example, 38 / 6.2 is about 6.13, which rounds to 6, so the reported value is 76 + 6
            // × 1 / 10 = 76.6. The listener is called on every draw, including during flings and
            // snaps.
            double offsetPartitionValue = -(partitionOffset / (partitionWidth / (smallPartitionCount)));
            offsetCount = new BigDecimal(offsetPartitionValue).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            val = rulerOffsetValue + (((float) offsetCount * partitionValue) / smallPartitionCount);
            valueChangeListener.onValueChanged(val);
        }
        for (int i = -count - 1; i <= count + 1; i++) {
            int currValue = rulerOffsetValue + i * partitionValue;
            // Partitions outside startValue..endValue are skipped, so nothing is drawn past either
            // end of the range.
            if (currValue < startValue || currValue > endValue) continue;

            float value = viewWidth / 2 + partitionOffset + i * partitionWidth;
            // Major ticks are twice the short height and carry a centred label whose baseline sits
            // below the tick by the text height, the gap and 5dp.
            if (value > 0 && value < viewWidth) {
                canvas.drawLine(viewWidth / 2 + partitionOffset + i * partitionWidth, topMargin + 0 + lineTopOffset,
                        viewWidth / 2 + partitionOffset + i * partitionWidth, topMargin + 2 * shortLineHeight + lineTopOffset,
                        smallLinePaint);
                String num = String.valueOf(currValue);
                //获取文字在水平方向的坐标
                float x = viewWidth / 2 + partitionOffset + (i * partitionWidth) - textPaint.measureText(num) / 2;
                //笔画移动到指定的点
                float y = topMargin + 2 * shortLineHeight + textGap + getTextHeight(textPaint, num) + DimensionUtils.dp2px(5);
                canvas.drawText(num, x, y, textPaint);
            }


            // No minor ticks are drawn after the last major tick.
            if (currValue == endValue)
                continue;
            for (int j = 1; j < smallPartitionCount; j++) {
                float smallValue = viewWidth / 2 + partitionOffset + i * partitionWidth + j * partitionWidth / smallPartitionCount;
                if (smallValue > 0 && smallValue < viewWidth) {
                    // With an even minor count above 2, the middle minor tick is 1.5 times the
                    // short height. For 10 minor ticks, j = 5 gets the longer mark.
                    if (smallPartitionCount % 2 == 0 && j == smallPartitionCount / 2 && (smallPartitionCount / 2) > 1) {
                        canvas.drawLine(viewWidth / 2 + partitionOffset + i * partitionWidth + j * partitionWidth / smallPartitionCount,
                                topMargin + 0 + lineTopOffset,
                                viewWidth / 2 + partitionOffset + i * partitionWidth + j * partitionWidth / smallPartitionCount,
                                topMargin + 0 + 1.5f * shortLineHeight + lineTopOffset, linePaint);
                    } else {
                        canvas.drawLine(viewWidth / 2 + partitionOffset + i * partitionWidth + j * partitionWidth / smallPartitionCount,
                                topMargin + 0 + lineTopOffset,
                                viewWidth / 2 + partitionOffset + i * partitionWidth + j * partitionWidth / smallPartitionCount,
                                topMargin + 0 + shortLineHeight + lineTopOffset, linePaint);
                    }
                }
            }
        }
    }

    private void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.WHITE);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(thinLineWidth);
        smallLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallLinePaint.setColor(Color.parseColor("#CCCCCC"));
        smallLinePaint.setStrokeWidth(lineWidth);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setTextSize(itemFontSize);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int cl = ((BaseApplication) context.getApplicationContext()).getThemeColor();
        valuePaint.setColor(cl);
        valuePaint.setStrokeWidth(lineWidth);
        valuePaint.setTextSize(valueFontSize);
        valueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueTextPaint.setColor(cl);
        valueTextPaint.setStrokeWidth(lineWidth);
        valueTextPaint.setTextSize(DimensionUtils.dp2px(18));

        centerLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 开始吸附移动
     */
    private void startSettleAnimation() {
        cancel = false;
        float delt;
        int more;
        // Rounds currentMoveX to the nearest multiple of one minor-tick width, with halves
        // rounding away from zero. With 6.2px ticks, -20 / 6.2 - 0.5 is about -3.73, which
        // truncates to -3, so the target is -18.6.
        delt = partitionWidth / smallPartitionCount;

        if (currentMoveX < 0) {
            more = (int) (currentMoveX / delt - 0.5f);
        } else {
            more = (int) (currentMoveX / delt + 0.5f);
        }
        final float newValue = more * delt;
        scrollAnimator = ValueAnimator.ofFloat(currentMoveX, newValue);
        // The snap is kept short (50ms) so it reads as a click into place rather than a scroll.
        scrollAnimator.setDuration(50);
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Updates arriving after a cancel are ignored, so a new touch keeps control of the
                // offset.
                if (!cancel) {
                    currentMoveX = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            }
        });
        scrollAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }


            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancel = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scrollAnimator.start();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            // The fling runs from 0, so finalX minus currX is the distance still to travel. Only
            // 20% of it is applied per frame.
            float deltaX = (scroller.getFinalX() - scroller.getCurrX()) * getScrollFactor();
            // At either bound the offset is pinned while the fling keeps pushing outward.
            if (currentMoveX <= rightOffset && deltaX < 0) {
                currentMoveX = rightOffset;
            } else if (currentMoveX >= leftOffset && deltaX > 0) {
                currentMoveX = leftOffset;
            } else {
                currentMoveX += deltaX;
                // When the fling ends inside the range, the snap starts from wherever the fling
                // stopped.
                if (scroller.isFinished()) {
                    startSettleAnimation();
                } else {
                    postInvalidate();
                    lastX = scroller.getFinalX();
                }
            }
        } else if (settling && autoAdjust) {
            startSettleAnimation();
            autoAdjust = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Background first, then the indicator and ticks, then the centre line on top.
        super.onDraw(canvas);
        drawBackground(canvas);
        drawIndicator(canvas);
        drawRuler(canvas);
        drawCenterLine(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // drawRuler relies on these sizes, so nothing is placed correctly before the first
        // measure.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    /**
     * 惯性滑动
     */
    private void handleFling(MotionEvent motionEvent) {
        // Velocity in pixels per second, capped at 3000 in either direction.
        velocityTracker.computeCurrentVelocity(1000, 3000);
        float velocityX = velocityTracker.getXVelocity();
        // Slower releases start no fling, so computeScroll falls through to its plain snap branch.
        if (Math.abs(velocityX) > minFlingVelocity) {
            scroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils.d("onTouchEvent", "是否可以滑动------" + canSlide);
        // A locked ruler returns false, so it consumes no touches and parent views keep them.
        if (!canSlide) {
            return false;
        }
        int action = event.getAction();
        float currentX = event.getX();
        // The tracker is created on first use and then collects every event for the fling
        // velocity.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                settling = false;
                // A new touch stops any fling and snap in progress, so the finger takes over from
                // the current offset.
                scroller.forceFinished(true);
                if (scrollAnimator != null) {
                    scrollAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (valueChangeListener != null) {
                    valueChangeListener.onDragging(true);
                }
                settling = false;
                // Horizontal move since the previous event. lastX is updated at the end of every
                // handled down or move.
                float dx = currentX - lastX;
                LogUtils.d("drawLinePartition", "mMoveX----" + currentMoveX + "-----mRightOffset----" + rightOffset
                        + "------mLeftOffset----" + leftOffset + "------off----" + dx);
                // Pushing further past a bound pins the offset there. Moving back the other way is
                // allowed.
                if (currentMoveX <= rightOffset && dx <= 0) {
                    currentMoveX = rightOffset;
                } else {
                    if (currentMoveX >= leftOffset && dx >= 0) {
                        currentMoveX = leftOffset;
                    } else {
                        // A step that carries the offset past a bound stops at that bound.
                        currentMoveX = Math.max(rightOffset, Math.min(leftOffset, currentMoveX + dx));
                        postInvalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Marks the release so computeScroll can fling or snap, then redraws to start that
                // cycle.
                settling = true;
                autoAdjust = true;
                handleFling(event);
                postInvalidate();
                // Returns before lastX is updated, so the next gesture's down event sets lastX
                // afresh.
                return false;
        }
        lastX = currentX;
        return true;
    }

    public void setUnitAndDefault(float defaultValue, String unit) {

        // Uses the same range rules as initAttributes but takes the unit from the argument.
        // recalculateOffsets must follow to move the ruler.
        if (unit.equalsIgnoreCase("cm")) {
            setStartValue(0);
            setEndValue(240);
            setDefaultValue(defaultValue);
        } else {
            setStartValue(0);
            setEndValue(UnitConverter.roundToInt(UnitConverter.cmToInch(240)));
            setDefaultValue(defaultValue);
        }
    }

    public void recalculateOffsets() {
        // Starts shifted left by originValueSmall minor ticks, so the default's fraction sits
        // under the centre. With default 75.5, 62px partitions and 10 ticks, this is -5 × 6.2 =
        // -31px, which drawRuler reads back as 75.5.
        currentMoveX = -originValueSmall * (partitionWidth / smallPartitionCount);
        // With origin 75, end 240, start 0, 62px and value 1, rightOffset is -165 × 62 = -10230
        // and leftOffset is 75 × 62 = 4650.
        rightOffset = -1 * (endValue - originValue) * partitionWidth / partitionValue;
        leftOffset = -1 * (startValue - originValue) * partitionWidth / partitionValue;
        invalidate();
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    public void setDefaultValue(float defaultValue) {
        this.originValue = (int) defaultValue;
        this.defaultValue = defaultValue;
        // Takes the first decimal digit by truncation, for example 75.5 gives origin 75 and small
        // count 5.
        this.setOriginValueSmall((int) (defaultValue * 10 - originValue * 10));
    }

    /**
     * Range and size setters only store the value. Drag bounds and the starting offset follow only
     * after recalculateOffsets.
     */
    public void setEndValue(int endValue) {
        this.endValue = endValue;
    }

    public void setOriginValue(int originValue) {
        this.originValue = originValue;
    }

    public void setOriginValueSmall(int originValueSmall) {
        this.originValueSmall = originValueSmall;
    }

    public void setPartitionValue(int partitionValue) {
        this.partitionValue = partitionValue;
    }

    /**
     * Converted to pixels here, unlike the attribute, which is read already in pixels.
     */
    public void setPartitionWidthInDP(float partitionWidthInDP) {
        this.partitionWidth = DimensionUtils.dp2px(partitionWidthInDP);
    }

    public void setSmallPartitionCount(int smallPartitionCount) {
        this.smallPartitionCount = smallPartitionCount;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    public void setValueColor(int valueColor) {
        this.valueFontColor = valueColor;
    }

    /**
     * Height of the string's tight glyph bounds in this paint, used to place labels below the
     * major ticks.
     */
    public int getTextHeight(Paint paint, String str) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

}
