/*
 * Draws a horizontal ruler that the user drags to pick a decimal value, and reports the value
 * under the fixed center line. Values are kept in tenths: initValues multiplies its argument by
 * ten, and the labels and the callback divide by ten. A drag moves scrollOffset between
 * rightOffset and leftOffset, and drawRuler turns that offset into the value of the long tick
 * nearest the center plus a pixel remainder. On release, handleFling starts the Scroller,
 * computeScroll feeds its progress into scrollOffset, and startSnapAnimation rounds the offset to
 * the nearest small tick. updateOffsets must run after the values and widths are set.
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

import numberformat.NumberFormatUtils;


import logging.LogUtils;

public class FloatRulerView extends SurfaceView {
    /**
     * Measured size in pixels, set in onMeasure; every x position is computed from the center at
     * viewWidth / 2.
     */
    private float viewWidth; // 控件宽度
    private float viewHeight;

    /**
     * Bounds for scrollOffset set by updateOffsets: at leftOffset the start value sits under the
     * center, and at rightOffset the end value does.
     */
    private float leftOffset; // 刻度条左右便宜量, 保证滑动不滑出原视图
    private float rightOffset;

    /**
     * Positive values move the ticks right and lower the value at the center; one whole itemWidth
     * equals one partitionValue.
     */
    private float scrollOffset = 0; // 标尺滑动偏移量
    /**
     * This is what is left of scrollOffset after whole itemWidth steps, and it keeps the sign of
     * scrollOffset because the int cast truncates toward zero.
     */
    private float sliderRemainder = 0; // 指示器滑块移动的偏移量

    /**
     * Whole part of the default value in tenths: a default of 1.25 passed to initValues gives 12
     * here and 5 in originValueSmall.
     */
    private int originValue; // 默认初始值
    private float defaultValue; // 默认大值+小值
    private int originValueSmall; // 默认初始值的小单位[0, 9]
    private int startValue; // 开始值
    private int endValue; // 结束值
    /**
     * Both counts are in tenths: partitionValue is the value step between long ticks, and
     * cellCount is the number of small cells that step is split into.
     */
    private int partitionValue; // 默认分区数值间隔
    private int cellCount; // 小单位数值分区数量

    private float itemWidth; // 长线之间的间距

    private float lastX; // 上一次触摸的x坐标
    private int valueFontSize; // 已知的值字体大小
    private int itemFontSize; // 值下面的小字体大小
    private float defaultOffset; // 偏移后的默认值
    private float strokeWidth; // 线的宽度
    private float thinStrokeWidth;
    private float shortHeight; // 短刻度线高度
    private float rulerTop; // 刻度尺顶部距离控件顶部距离
    private float smallGap; // 小单位刻度值与刻度线之间的高度
    private double currentValue; // 当前值
    private int valueOffset; // 当前value偏移量

    private Context context;
    private Scroller scroller;
    private Paint linePaint;
    private Paint valuePaint;
    private Paint textPaint;
    private Paint labelPaint;
    private Paint backgroundPaint;
    private Paint centerLinePaint;
    private Paint thinLinePaint;
    private Paint arrowPaint;
    private int themeColor = Color.rgb(15, 191, 239);

    int itemColor;
    int valueColor;
    protected int minFlingVelocity;
    protected VelocityTracker velocityTracker;

    /**
     * Shifts the background, ticks and center line down; the arrow is drawn at fixed heights
     * instead.
     */
    private final int topPadding = DimensionUtils.dp2px(3);
    private ValueAnimator snapAnimator;
    private boolean canSlide = false;
    /**
     * snapPending is set on release and cleared on down or move; snapReady lets computeScroll
     * start the idle snap only once per release; snapCancelled stops a cancelled snap from writing
     * scrollOffset.
     */
    private boolean snapPending = false;
    private boolean snapCancelled = false;
    private boolean snapReady = true;
    private ValueChangeListener valueListener;

    String unit;

    public FloatRulerView (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatRulerView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // SurfaceView skips onDraw unless told otherwise; the ruler is drawn in onDraw.
        setWillNotDraw(false);
        this.context = context;
        scroller = new Scroller(context);
        // handleFling skips the fling for release velocities at or below this value, so the
        // release only snaps.
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        initAttributes(context, attrs);
        initPaints();
    }

    private void initAttributes (Context context, AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        // Stroke widths, rulerTop and smallGap are fixed in dp; the other sizes fall back to the
        // defaults given here, such as ten cells per step, a step of 1 and 62 dp between long
        // ticks.
        strokeWidth = DimensionUtils.dp2px(2);
        thinStrokeWidth = DimensionUtils.dp2px(1);
        // whole view top to ruler view's top distance
        rulerTop = DimensionUtils.dp2px(10);
        smallGap = DimensionUtils.dp2px(1);
        cellCount = array.getInteger(R.styleable.RulerView_rv_item_cell_count, 10);
        partitionValue = array.getInteger(R.styleable.RulerView_rv_item_value, 1);
        itemColor = array.getColor(R.styleable.RulerView_rv_item_font_color, Color.WHITE);
        valueColor = array.getColor(R.styleable.RulerView_rv_value_font_color, Color.argb(255, 236, 61, 52));
        itemFontSize = (int) array.getDimension(R.styleable.RulerView_rv_item_font_size, DimensionUtils.dp2px(18));
        valueFontSize = (int) array.getDimension(R.styleable.RulerView_rv_value_font_size, DimensionUtils.dp2px(30));
        shortHeight = (int) array.getDimension(R.styleable.RulerView_rv_short_height, DimensionUtils.dp2px(15));
        itemWidth = (int) array.getDimension(R.styleable.RulerView_rv_item_width, DimensionUtils.dp2px(62));
        array.recycle();
    }

    private void initPaints () {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.WHITE);

        thinLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thinLinePaint.setColor(Color.parseColor("#CCCCCC"));
        thinLinePaint.setStrokeWidth(thinStrokeWidth);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setTextSize(itemFontSize);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The cast requires the application object to be a BaseApplication; any other class throws
        // ClassCastException during construction.
        int appThemeColor = ((BaseApplication) context.getApplicationContext()).getThemeColor();
        valuePaint.setColor(appThemeColor);
        valuePaint.setStrokeWidth(strokeWidth);
        valuePaint.setTextSize(valueFontSize);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(appThemeColor);
        labelPaint.setStrokeWidth(strokeWidth);
        labelPaint.setTextSize(DimensionUtils.dp2px(18));

        // These two paints get their color from themeColor on each draw, so setThemeColor takes
        // effect on the next redraw.
        centerLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 手指抬起滚轮自动滑动到最近刻度
     */
    private void startSnapAnimation () {
        // Cleared here so that updates from the new animation apply even after an earlier snap was
        // cancelled.
        snapCancelled = false;
        // Rounds to the nearest whole cell, with halves going away from zero. With a cell of 6.2
        // px, -34 gives -5.48 - 0.5, truncated to -5, and 40 gives 6.45 + 0.5, truncated to 6.
        int change = (int) (scrollOffset < 0 ? scrollOffset / (itemWidth / cellCount) - 0.5f :
                scrollOffset / (itemWidth / cellCount) + 0.5f);
        // A whole number of cell widths, so the center ends exactly on a tick.
        float finalOffset = change * (itemWidth / cellCount);
        snapAnimator = ValueAnimator.ofFloat(scrollOffset, finalOffset);
        snapAnimator.setDuration(50);
        snapAnimator.setInterpolator(new DecelerateInterpolator());
        snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate (ValueAnimator animation) {
                // After a touch down cancels the snap, scrollOffset is left to the drag.
                if (!snapCancelled) {
                    scrollOffset = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            }
        });
        snapAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart (Animator animation) {
            }

            @Override
            public void onAnimationEnd (Animator animation) {
            }

            @Override
            public void onAnimationCancel (Animator animation) {
                snapCancelled = true;
            }

            @Override
            public void onAnimationRepeat (Animator animation) {
            }
        });
        snapAnimator.start();
    }

    private float getScrollFactor () {
        // Fraction of the fling's remaining distance applied on each pass, so each step is a fifth
        // of what is left and the ruler slows down.
        return 0.2f;
    }

    @Override
    public void computeScroll () {
        super.computeScroll();
        // The Scroller runs in its own coordinates starting at 0; only the gap between its current
        // and final X is used.
        if (scroller.computeScrollOffset()) {
            // For example, a final X of 1000 and a current X of 600 give a step of 80 px to the
            // right.
            float deltaX = (scroller.getFinalX() - scroller.getCurrX()) * getScrollFactor();
            // 向左(右)滑动到极限后不再滑动
            if (scrollOffset <= rightOffset && deltaX < 0) {
                scrollOffset = rightOffset;
            } else if (scrollOffset >= leftOffset && deltaX > 0) {
                scrollOffset = leftOffset;
            } else {
                scrollOffset += deltaX;
                // When the fling ends inside the limits, the offset is rounded to a tick; until
                // then each pass asks for another frame, which calls computeScroll again.
                if (scroller.isFinished()) {
                    startSnapAnimation();
                } else {
                    postInvalidate();
                    lastX = scroller.getFinalX();
                }
            }
        } else if (snapPending && snapReady) {
            startSnapAnimation();
            snapReady = false;
        }
    }

    @Override
    protected void onDraw (Canvas canvas) {
        super.onDraw(canvas);
        // The draw order sets the stacking, and the center line goes last so that ticks never
        // cover it.
        drawBackground(canvas);
        drawArrow(canvas);
        drawRuler(canvas);
        drawCenterLine(canvas);
    }

    private void drawBackground (Canvas canvas) {
        canvas.drawRect(0, topPadding, viewWidth, topPadding + viewHeight, backgroundPaint);
    }

    private void drawArrow (Canvas canvas) {
        arrowPaint.setColor(themeColor);
        Path path = new Path();
        // An upward triangle with its apex 4 dp from the top at the center and its base 11 dp down
        // and 10 dp wide.
        path.moveTo(viewWidth / 2 - DimensionUtils.dp2px(5), DimensionUtils.dp2px(11));

        path.lineTo(viewWidth / 2, DimensionUtils.dp2px(4));
        path.lineTo(viewWidth / 2 + DimensionUtils.dp2px(5), DimensionUtils.dp2px(11));
        // 将终点与起始点连接起来以创建一个封闭的三角形
        path.close();
        canvas.drawPath(path, arrowPaint);
    }

    /**
     * 中心指示线
     */
    private void drawCenterLine (Canvas canvas) {
        centerLinePaint.setColor(themeColor);
        centerLinePaint.setStrokeWidth(strokeWidth);
        // Spans the height of a short tick, starting where the ticks start.
        canvas.drawLine(viewWidth / 2, topPadding + rulerTop, viewWidth / 2, rulerTop + shortHeight + topPadding,
                centerLinePaint);

    }

    private void drawRuler (Canvas canvas) {
        float startX;
        // Long ticks that fit between the center and one edge; the loop adds one more on each side
        // so that ticks partly in view are still drawn.
        int partitionCount = (int) (viewWidth / 2 / itemWidth);
        // Whole itemWidth steps change the value of the long tick nearest the center. For example,
        // scrollOffset -150 with itemWidth 62 truncates to -2 steps and raises the value by 2
        // partitionValue.
        valueOffset = originValue - (int) (scrollOffset / itemWidth) * partitionValue;
        defaultOffset = defaultValue - (int) (scrollOffset / itemWidth) * partitionValue;
        // The pixels left over, -26 in that example, place tick i at viewWidth / 2 +
        // sliderRemainder + i * itemWidth.
        sliderRemainder = scrollOffset - (int) (scrollOffset / itemWidth) * itemWidth;

        // 显示数值回调出去
        if (valueListener != null) {
            // Counts the small cells the remainder spans, rounded half away from zero, with the
            // sign flipped because a leftward shift raises the value: -26 px over 6.2 px cells is
            // 4.19, so 4.
            double changeDouble = -(sliderRemainder / (itemWidth / cellCount));
            BigDecimal decimal = new BigDecimal(changeDouble);
            decimal = decimal.setScale(0, BigDecimal.ROUND_HALF_UP);
            int change = decimal.intValue();
            // The value is in tenths, so an originValue of 12 moved two steps and four cells gives
            // 14.4, reported as 1.44. This runs on every draw, not only when the value changes.
            currentValue = valueOffset + (float) change * partitionValue / cellCount;
            valueListener.onValueChanged(currentValue / 10.0);
        }
        for (int i = -partitionCount - 1; i <= partitionCount + 1; i++) {
            int per = valueOffset + (partitionValue) * i;
            LogUtils.log("FloatRulerView", "val---" + per + "---mStartValue--" +
                    startValue + "----mEndValue---" + endValue);
            // Both long and small ticks are gated by this range, so nothing is drawn past either
            // end.
            if (per >= startValue && per <= endValue) {
                startX = viewWidth / 2 + sliderRemainder + itemWidth * i;
                LogUtils.log("FloatRulerView", "startx---" + startX + "---mWidth--" + viewWidth);
                // Long ticks and labels outside the view are skipped, while the small ticks below
                // are tested one by one.
                if (startX > 0 && startX < viewWidth) {
                    // long scale
                    canvas.drawLine(viewWidth / 2 + sliderRemainder + itemWidth * i, 0 +
                            rulerTop + topPadding, viewWidth / 2 + sliderRemainder + itemWidth *
                            i, rulerTop + shortHeight * 2 + topPadding, linePaint);

                    // value
                    String valPer = NumberFormatUtils.formatFloat(per * 1.0f / 10, 2);
                    // The label is centered under the long tick by subtracting half its width, and
                    // its baseline sits below the tick by smallGap, the text's own height and 5
                    // dp.
                    canvas.drawText(valPer, viewWidth / 2 + sliderRemainder +
                            itemWidth * i - textPaint.measureText(valPer) / 2,
                            rulerTop + shortHeight * 2 + smallGap + getTextHeight(textPaint,
                                    valPer) + DimensionUtils.dp2px(5),
                            textPaint);

                }

                // draw small scale
                if (per != endValue) {
                    // Small ticks are drawn only to the right of a long tick and not after the end
                    // value's tick. j runs from 1 to cellCount - 1 because 0 and cellCount fall on
                    // long ticks.
                    for (int j = 1; j < cellCount; j++) {
                        startX = viewWidth / 2 + sliderRemainder + itemWidth * i +
                                j * itemWidth / cellCount;
                        if (startX > 0 && startX < viewWidth) {
                            // With an even cellCount above 2, the middle tick is 1.5 times as tall
                            // (j = 5 of 10); with cellCount 2, the single small tick stays short.
                            if (cellCount % 2 == 0 && j == cellCount / 2 && cellCount / 2 > 1) {
                                canvas.drawLine(viewWidth / 2 + sliderRemainder + itemWidth * i +
                                        j * itemWidth / cellCount, 0 + rulerTop + topPadding,
                                        viewWidth / 2 + sliderRemainder + itemWidth * i +
                                                j * itemWidth / cellCount, 0 + rulerTop +
                                                shortHeight * 1.5f + topPadding,
                                        thinLinePaint);
                            } else {
                                canvas.drawLine(viewWidth / 2 + sliderRemainder + itemWidth * i +
                                        j * itemWidth / cellCount, 0 + rulerTop + topPadding,
                                        viewWidth / 2 + sliderRemainder + itemWidth * i +
                                                j * itemWidth / cellCount, 0 + rulerTop +
                                                shortHeight + topPadding, thinLinePaint);
                            }
                        }
                    }
                }
            }
        }
    }

    // 获取文字高度
    public int getTextHeight (Paint paint, String text) {
        // Bounds of the glyphs in this exact string, so the height depends on the characters used
        // rather than on the font's line height.
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }


    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Drawing reads these two fields rather than asking the view for its size.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent (MotionEvent event) {
        LogUtils.log("onTouchEvent", "是否可以滑动------" + canSlide);
        // With sliding off, the event is left unhandled, so the rest of that gesture is not
        // delivered here.
        if (canSlide) {
            int actionMasked = event.getAction();
            float actionX = event.getX();
            // Created once and kept for later gestures.
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            switch (actionMasked) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The snap is deferred to computeScroll. It starts there once the fling
                    // finishes, or on the next frame (asked for here) if no fling starts.
                    snapPending = true;
                    snapReady = true;
                    handleFling(event);
                    postInvalidate();
                    // Returns before lastX is updated; the next down event sets it.
                    return false;

                case MotionEvent.ACTION_MOVE:
                    if (null != valueListener) {
                        valueListener.onDragging(true);
                    }
                    snapPending = false;
                    // Movement since the previous event; lastX is refreshed at the end of each
                    // handled event.
                    float off = actionX - lastX;
                    LogUtils.log("drawLinePartition", "mMoveX----" + scrollOffset +
                            "-----mRightOffset----" + rightOffset + "------mLeftOffset----" + leftOffset + "------off----"
                            + off);
                    // 向左(右)滑动到极限后不再滑动
                    if (scrollOffset <= rightOffset && off <= 0) {
                        scrollOffset = rightOffset;
                    } else if (scrollOffset >= leftOffset && off >= 0) {
                        scrollOffset = leftOffset;
                    } else {
                        // A step that carries the offset past an end stops at that end.
                        scrollOffset = Math.max(rightOffset, Math.min(leftOffset, scrollOffset + off));
                        postInvalidate();
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    // A new touch stops a running fling and snap so that the finger takes over
                    // from the current offset.
                    snapPending = false;
                    scroller.forceFinished(true);
                    if (snapAnimator != null) {
                        snapAnimator.cancel();
                    }
                    break;
                default:
                    break;
            }
            lastX = actionX;
            return true;
        } else {
            return false;
        }
    }

    private void handleFling (MotionEvent event) {
        // Velocity in pixels per second, capped at 3000 in either direction.
        velocityTracker.computeCurrentVelocity(1000, 3000);
        float velocityX = velocityTracker.getXVelocity();
        if (Math.abs(velocityX) > minFlingVelocity) {
            // Only the distance is used: the fling starts at 0 with no limits, and computeScroll
            // checks leftOffset and rightOffset itself.
            scroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE,
                    0, 0);
        }
    }


    /**
     * 初始化显示值
     */
    public void initValues (float val) {
        // Fixed range in tenths, so the labels run from 0.3 to 2.0. updateOffsets must follow for
        // the range and value to take effect.
        startValue = 3;
        endValue = 20;
        setDefaultValue(val * 10);
    }

    /**
     * 更新偏移量
     */
    public void updateOffsets () {
        // Starts with the center originValueSmall cells to the right of originValue's long tick,
        // negative because a leftward shift raises the value.
        scrollOffset = -originValueSmall * (itemWidth / cellCount);
        // For example, originValue 12, endValue 20, startValue 3, partitionValue 1 and itemWidth
        // 62 give rightOffset -496 and leftOffset 558.
        rightOffset = (endValue - originValue) * -1 * itemWidth / partitionValue; //右边滑动偏移量
        leftOffset = (startValue - originValue) * -1 * itemWidth / partitionValue;
        invalidate();
    }

    //设置该控件是否可滑动
    public void setCanSlide (boolean canSlide) {
        this.canSlide = canSlide;
    }

    // 设置默认值
    public void setDefaultValue (float defaultValue) {
        // Expects tenths, so 12.5 gives originValue 12 and the next digit, 5, as originValueSmall.
        originValue = (int) defaultValue;
        this.defaultValue = defaultValue;
        setOriginValueSmall((int) (defaultValue * 10 - originValue * 10));
    }

    /**
     * These setters only store the value; updateOffsets recomputes the limits and the start
     * position from them.
     */
    public void setEndValue (int endValue) {
        this.endValue = endValue;
    }

    public void setOriginValue (int originValue) {
        this.originValue = originValue;
    }

    public void setOriginValueSmall (int originValueSmall) {
        this.originValueSmall = originValueSmall;
    }

    public void setPartitionValue (int partitionValue) {
        this.partitionValue = partitionValue;
    }

    /**
     * 一个大格的宽度
     */
    public void setPartitionWidthInDP (float width) {
        // Changes the pixel spacing that all offsets are measured in, so updateOffsets has to be
        // called afterwards.
        itemWidth = DimensionUtils.dp2px(width);
    }

    public void setSmallPartitionCount (int smallPartitionCount) {
        this.cellCount = smallPartitionCount;
    }

    public void setStartValue (int startValue) {
        this.startValue = startValue;
    }

    public void setThemeColor (int themeColor) {
        this.themeColor = themeColor;
    }

    public void setUnit (String unit) {
        this.unit = unit;
    }

    /**
     * The listener is called from drawRuler on every redraw, including redraws where the value has
     * not changed.
     */
    public void setValueChangeListener (ValueChangeListener listener) {
        valueListener = listener;
    }

    public void setValueColor (int valueColor) {
        this.valueColor = valueColor;
    }

    /**
     * onValueChanged gets the centered value in the units passed to initValues; onDragging(true)
     * comes on each move event, and this view never sends false.
     */
    public interface ValueChangeListener {
        void onValueChanged (double value);

        void onDragging (boolean touch);
    }
}
