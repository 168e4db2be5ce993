/*
 * Draws a horizontal measuring ruler whose value under the centre pointer changes as the user
 * drags or flings it, and reports that value to a listener on every draw. Touch events and the
 * fling Scroller move one pixel offset, scrollOffset, which is clamped between two bounds.
 * computeScroll advances the offset during a fling, then hands off to a ValueAnimator that snaps
 * it to the nearest sub-division. onDraw splits the offset into whole ticks plus a pixel
 * remainder, formats the value according to UnitSettings, and lays the ticks out around the
 * centre. Callers set the value and range, then must call updateScrollBounds before the ruler can
 * move.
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
import android.text.TextUtils;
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

import app.settings.RegionChecks;


public class RulerView extends SurfaceView {

    /**
     * Vertical space reserved above the ruler for the value text; the background starts here and
     * the pointer's tip sits on it.
     */
    private final int topOffset = DimensionUtils.dp2px(35);
    private Paint linePaint;
    private Paint shortLinePaint;
    private Paint itemTextPaint;
    private Paint valuePaint;
    private Paint pointerPaint;
    private Paint backgroundPaint;
    private Scroller scroller;
    protected VelocityTracker velocityTracker;
    protected int minFlingVelocityValue;
    private int displayValue;            //显示 当前值 在标尺上方
    /**
     * Pixel shift of the ticks from their starting position; negative values move the ticks left
     * and raise the value shown, positive values lower it.
     */
    private float scrollOffset = 0f;
    /**
     * Both bounds stay 0 until updateScrollBounds runs, so a drag before that call is pinned at 0.
     */
    private float maxScrollOffset;
    private float minScrollOffset;
    /**
     * X of the previous touch event, used to turn each ACTION_MOVE into a pixel delta.
     */
    private float lastX;
    private float startValue;                //标尺开始值
    private float endValue;                //标尺结束值
    private int originValue;            //初始值
    private int originValueSmall;    //初始值小数部分
    private int partitionValue;        //刻度差值
    private int smallPartitionCount;          //每刻度几个格子
    /**
     * Held in pixels; the XML attribute is read as a dimension, and setPartitionWidthInDP converts
     * from dp.
     */
    private float partitionWidth;         //每刻度宽度
    private float viewWidth;
    private float viewHeight;
    private float thickLineWidth;
    private float thinLineWidth;
    private float tickTop;
    private float labelOffsetY;
    //标尺上显示的数据与标尺起点的余数
    private float scrollRemainder = 0f;


    private Paint unitPaint;
    public boolean isWeightUnit = true;


    /**
     * 短刻度
     */
    private float shortHeight;
    /**
     * 主题颜色
     */
    private int themeColor = Color.rgb(15, 191, 239);
    /**
     * True after ACTION_UP or ACTION_CANCEL and false while a finger is down; computeScroll snaps
     * from the idle branch only when this and shouldSnap are both set.
     */
    private boolean touchReleased = false;
    private ValueAnimator snapAnimator;
    /**
     * Set by the animator's cancel callback so queued update frames stop writing scrollOffset
     * after a new touch cancels the snap.
     */
    private boolean animationCancelled = false;
    private Context context;
    int itemFontColor;
    int valueFontColor;
    private int itemFontSize;
    private int valueFontSize;
    String unit;
    private OnValueChangeListener valueChangeListener;
    /**
     * Limits each release to one snap; every release sets it, and computeScroll clears it when it
     * starts the animation.
     */
    private boolean shouldSnap = true;
    /**
     * drawRuler calls this with the value under the pointer once per drawn frame while a listener
     * is set.
     */
    public interface OnValueChangeListener {
        void onValueChanged(float value);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Keeps the context for initPaints, which reads the app theme colour. Attributes must be read
     * before the paints are built, because the paints use the font sizes and line widths set
     * there.
     */
    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // SurfaceView skips onDraw unless told otherwise; the ruler is drawn in onDraw.
        setWillNotDraw(false);
        this.context = context;
        scroller = new Scroller(context);
        minFlingVelocityValue = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        initAttributes(context, attrs);
        initPaints();
    }

    /**
     * Reads sizes and colours from the RulerView styleable, with defaults, and sets the range to 5
     * through 180 kg, converted into the current UnitSettings unit. The unit field is still empty
     * during construction, so it is filled from UnitSettings here.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        thickLineWidth = DimensionUtils.dp2px(2);
        thinLineWidth = DimensionUtils.dp2px(1);
        tickTop = DimensionUtils.dp2px(10);
        labelOffsetY = DimensionUtils.dp2px(33);
        smallPartitionCount = ta.getInteger(R.styleable.RulerView_rv_item_cell_count, 10);
        partitionValue = ta.getInteger(R.styleable.RulerView_rv_item_value, 1);
        if (UnitSettings.isKgUnit()) {
            startValue = 5;
            endValue = 180;
        } else if (UnitSettings.isLbUnit()) {
            startValue = UnitConverter.kgToLb(5);
            endValue = UnitConverter.kgToLb(180);
        } else {
            startValue = UnitConverter.kgToStLb(5);
            endValue = UnitConverter.kgToStLb(180);
        }
        if (TextUtils.isEmpty(unit)) {
            unit = UnitSettings.getUnitName(context);
        }
        itemFontColor = ta.getColor(R.styleable.RulerView_rv_item_font_color, Color.WHITE);
        valueFontColor = ta.getColor(R.styleable.RulerView_rv_value_font_color, Color.argb(255, 236, 61, 52));
        itemFontSize = (int) ta.getDimension(R.styleable.RulerView_rv_item_font_size, DimensionUtils.dp2px(18));
        valueFontSize = (int) ta.getDimension(R.styleable.RulerView_rv_value_font_size, DimensionUtils.dp2px(30));
        shortHeight = (int) ta.getDimension(R.styleable.RulerView_rv_short_height, DimensionUtils.dp2px(15));
        partitionWidth = (int) ta.getDimension(R.styleable.RulerView_rv_item_width, DimensionUtils.dp2px(62));
        ta.recycle();
    }

    private void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.WHITE);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(thinLineWidth);
        shortLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shortLinePaint.setColor(Color.parseColor("#CCCCCC"));
        shortLinePaint.setStrokeWidth(thickLineWidth);
        itemTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        itemTextPaint.setColor(Color.BLACK);

        itemTextPaint.setTextSize(itemFontSize);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The value paint starts in the app theme colour, but drawRuler resets it to
        // valueFontColor before each value text draw.
        int dynamicThemeColor = ((BaseApplication) context.getApplicationContext()).getThemeColor();
        valuePaint.setColor(dynamicThemeColor);

        valuePaint.setStrokeWidth(thickLineWidth);

        valuePaint.setTextSize(valueFontSize);
        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint.setColor(Color.DKGRAY);
        unitPaint.setStrokeWidth(thickLineWidth);
        unitPaint.setTextSize(DimensionUtils.dp2px(15));
    }


    /**
     * During a fling, each frame adds a fifth of the distance the scroller still has to travel, so
     * the steps shrink as it slows. Example: final X 500 and current X 300 give a step of 40 px.
     * At a bound the offset is pinned without requesting another frame. When the fling ends, or
     * when release started no fling, the snap animation begins.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            float deltaX = (scroller.getFinalX() - scroller.getCurrX()) * getScrollFactor();

            // The offset only stops when it would move further out of range, so a fling heading
            // back toward the range still applies at a bound.
            if (scrollOffset <= minScrollOffset && deltaX < 0) {
                scrollOffset = minScrollOffset;
            } else if (scrollOffset >= maxScrollOffset && deltaX > 0) {
                scrollOffset = maxScrollOffset;
            } else {
                scrollOffset = scrollOffset + deltaX;
                // The call that reaches the end still returns true with isFinished set, so the
                // snap starts here. Clearing shouldSnap keeps the idle branch below from starting
                // a second snap.
                if (scroller.isFinished()) {
                    startSnapAnimation();
                    shouldSnap = false;
                } else {
                    postInvalidate();
                    lastX = scroller.getFinalX();
                }
            }

        } else if (touchReleased && shouldSnap) {
            // TouchUp, Scroller has come to a valid stop, start ValueAnimator
            startSnapAnimation();
            shouldSnap = false;

        }
    }

    private float getScrollFactor() {
        // 减小这个数值，减速度会更快
        return 0.2f;
    }

    /**
     * Background comes first, then the pointer and ticks, and the centre line last so it sits over
     * any tick at the centre.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawPointer(canvas);
        drawRuler(canvas);
        drawCenterLine(canvas);
    }

    /**
     * The width and height are cached because every draw routine positions from them.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

    }


    /**
     * ACTION_DOWN stops any fling and snap. ACTION_MOVE shifts the offset by the finger's
     * movement. ACTION_UP and ACTION_CANCEL start a fling from the tracked velocity and arm the
     * snap. Up and cancel return false without updating lastX; the next ACTION_DOWN resets lastX
     * through the common tail.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchReleased = false;
                // Cancelling triggers onAnimationCancel, which raises animationCancelled so
                // pending update frames are ignored.
                scroller.forceFinished(true);
                if (snapAnimator != null) {
                    snapAnimator.cancel();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                touchReleased = false;
                // Example: lastX 200 and x 230 give +30 px, which moves the ticks right and lowers
                // the value.
                float deltaX = x - lastX;
                if (scrollOffset <= minScrollOffset && deltaX < 0) {
                    scrollOffset = minScrollOffset;
                } else if (scrollOffset >= maxScrollOffset && deltaX > 0) {
                    scrollOffset = maxScrollOffset;
                } else {
                    // A step that carries the offset past a bound stops at that bound.
                    scrollOffset = Math.max(minScrollOffset, Math.min(maxScrollOffset, scrollOffset + deltaX));
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touchReleased = true;
                shouldSnap = true;
                handleFling(event);
                postInvalidate();
                return false;

            case MotionEvent.ACTION_UP:
                // Handle Fling, then Snap
                touchReleased = true;
                shouldSnap = true;
                handleFling(event);
                postInvalidate();
                return false;
        }
        lastX = x;
        return true;
    }


    /**
     * Measures the bounds of the actual glyphs, so the height varies with the string, unlike font
     * metrics.
     */
    public int getTextHeight(Paint paint, String str) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    /**
     * Treats value as kilograms and converts it with UnitConverter for the other units. It sets
     * the range for the unit and caps the value at the top before passing it to setDefaultValue;
     * there is no lower cap. The kg cap is 180 and the lb cap is 396; the last two branches round
     * the converted value and cap it at 28. The final branch also switches to 14 sub-divisions per
     * tick. updateScrollBounds must run afterwards to apply the value.
     */
    public void setInitialValue(float value) {
        if (UnitSettings.isKgUnit()) {
            startValue = 5;
            endValue = 180;
            if (value >= 180) {
                setDefaultValue(180);
            } else {
                setDefaultValue(value);
            }
        } else if (UnitSettings.isLbUnit()) {

            startValue = UnitConverter.kgToLb(5);
            endValue = (int) (UnitConverter.kgToLb(180));
            if ((UnitConverter.kgToLb(value)) >= 396) {
                setDefaultValue(396);
            } else {
                setDefaultValue(UnitConverter.kgToLb(value));
            }

        } else if (UnitSettings.isStUnit()) {
            startValue = (UnitConverter.kgToSt(5));
            endValue = (UnitConverter.kgToSt(180));
            if (UnitConverter.roundValue(UnitConverter.kgToSt(value)) > 28) {
                setDefaultValue(28);
            } else {
                setDefaultValue(UnitConverter.roundValue(UnitConverter.kgToSt(value)));
            }
        } else {

            setSmallPartitionCount(14);
            startValue = (UnitConverter.kgToStLb(5));
            endValue = (UnitConverter.kgToStLb(180));
            if (UnitConverter.roundValue(UnitConverter.kgToStLb(value)) > 28) {
                setDefaultValue(28);
            } else {
                setDefaultValue(UnitConverter.roundValue(UnitConverter.kgToStLb(value)));
            }
        }


    }

    public boolean isWeightUnit() {
        return isWeightUnit;
    }

    /**
     * 标尺实际显示开始 滑动的scrollOffset 范围
     */
    public void updateScrollBounds() {
        // Places the sub-division part by shifting the ticks left one cell per originValueSmall;
        // drawRuler takes the whole part from originValue. Example: a 60 px width, 10 cells and
        // originValueSmall 3 give -18 px, drawn as originValue plus 0.3.
        scrollOffset = (-originValueSmall) * (partitionWidth / smallPartitionCount);
        float toEnd = (endValue - originValue) * -1;
        float toStart = (startValue - originValue) * -1;
        // Pixel bounds come from the distance between originValue and each end. Example:
        // originValue 70, range 5 to 180, width 60 px and step 1 give min -110 × 60 = -6600 and
        // max 65 × 60 = 3900, so dragging left reaches 180 and dragging right reaches 5.
        minScrollOffset = toEnd * partitionWidth / partitionValue;
        maxScrollOffset = toStart * partitionWidth / partitionValue;

        invalidate();
    }

    /**
     * Fills from topOffset downward, leaving the value text area above it unfilled.
     */
    private void drawBackground(Canvas canvas) {
        canvas.drawRect(0, topOffset, viewWidth, topOffset + viewHeight, backgroundPaint);
    }

    /**
     * The triangle is 10 dp wide and 7 dp high, centred, with its tip at 35 dp (the same as
     * topOffset), so it points up at the top of the ruler. The paint is rebuilt each draw, so
     * setThemeColor shows on the next frame.
     */
    private void drawPointer(Canvas canvas) {
        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(themeColor);
        Path path = new Path();
        path.moveTo(viewWidth / 2 - DimensionUtils.dp2px(5), DimensionUtils.dp2px(42));
        path.lineTo(viewWidth / 2, DimensionUtils.dp2px(35));
        path.lineTo(viewWidth / 2 + DimensionUtils.dp2px(5), DimensionUtils.dp2px(42));
        path.close();
        canvas.drawPath(path, pointerPaint);
    }

    /**
     * A local paint in themeColor shadows the field valuePaint; the line spans the same height as
     * a short tick.
     */
    private void drawCenterLine(Canvas canvas) {
        Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(themeColor);
        valuePaint.setStrokeWidth(thickLineWidth);
        canvas.drawLine(viewWidth / 2, tickTop + topOffset, viewWidth / 2, tickTop + shortHeight + topOffset, valuePaint);
    }

    /**
     * Splits scrollOffset into whole ticks and a remainder, then draws the ticks. The value header
     * text and the listener call happen only while a listener is set.
     */
    private void drawRuler(Canvas canvas) {
        int halfCount = (int) (viewWidth / 2 / partitionWidth);
        // The int cast truncates toward zero, so the remainder keeps the sign of scrollOffset.
        // Example: width 60, originValue 70, step 1 and offset -75 give -1 whole tick,
        // displayValue 71 and remainder -15.
        displayValue = originValue - (int) ((scrollOffset / partitionWidth)) * partitionValue;
        scrollRemainder = scrollOffset - (int) (scrollOffset / partitionWidth) * partitionWidth;
        if (valueChangeListener != null) {
            // Converts the remainder to cells and rounds half up. Continuing the example with 10
            // cells of 6 px: 15 / 6 = 2.5 rounds to 3, so the value is 71 + 3/10 = 71.3.
            float deltaScrollOffset = -(scrollRemainder / (partitionWidth / smallPartitionCount));
            int smallGrid = new BigDecimal(deltaScrollOffset).setScale(0, BigDecimal.ROUND_HALF_UP).intValue(); //四舍五入
            float originValueFloat = displayValue + partitionValue * (float) smallGrid / smallPartitionCount;
            Float originValue = originValueFloat;
            String value = originValue.toString();
            String formatValue = null;

            // isKgUnit ends up false only in the st:lb weight case with no sub-division part.
            // There the whole number is drawn alone and the unit gets its own label. formatStLb
            // output is used as it is, and the other branches append unit to the text.
            Boolean isKgUnit = UnitSettings.isStLbUnit();
            if (UnitSettings.isStLbUnit() && isWeightUnit) {
                if (smallGrid != 0) {
                    formatValue = UnitSettings.formatStLb(originValue);
                } else {
                    formatValue = Integer.toString(displayValue);
                    isKgUnit = false;
                }
            } else {
                if (isWeightUnit&&UnitSettings.isLbUnit()) {
                    isKgUnit = true;
                    formatValue =
                            String.valueOf(UnitConverter.formatDecimal(originValueFloat, 1) + unit);
                } else if (!isWeightUnit) {
                    isKgUnit = true;
                    formatValue =
                            String.valueOf(UnitConverter.formatDecimal(originValueFloat, 1) + unit);
                } else {
                    isKgUnit = true;
                    // When the region trims zeros and the two-decimal text ends in 0, one decimal
                    // is shown instead; for example, 70.30 becomes 70.3, while 70.25 stays.
                    if (RegionChecks.INSTANCE.trimsTrailingZero(getContext())) {
                        if (UnitConverter.formatDecimal(originValueFloat, 2).endsWith("0")) {
                            formatValue = String.valueOf(UnitConverter.formatDecimal(originValueFloat, 1) + unit);
                        } else {
                            formatValue = String.valueOf(UnitConverter.formatDecimal(originValueFloat, 2) + unit);
                        }
                    } else {
                        formatValue = String.valueOf(UnitConverter.formatDecimal(originValueFloat, 2) + unit);
                    }


                }
            }
            Rect valueRect = new Rect();
            valuePaint.setColor(valueFontColor);
            valuePaint.getTextBounds(formatValue, 0, formatValue.length(), valueRect);
            // The text is centred on the pointer, with its baseline 5 dp below its own height from
            // the top of the view.
            final float valueTextX = viewWidth / 2 - valueRect.width() / 2;
            final float valueTextY = valueRect.height() + DimensionUtils.dp2px(5);
            canvas.drawText(formatValue, valueTextX, valueTextY, valuePaint);
            if (!isKgUnit) {
                Rect reuse = new Rect();
                unitPaint.getTextBounds(unit, 0, unit.length(), reuse);
                // The unit label starts 25 px right of the value text's right edge, with its
                // baseline set from its own height.
                final float unitTextX = viewWidth / 2 + valueRect.width() / 2+25f;
                final float unitTextY = reuse.height() + DimensionUtils.dp2px(5);
                canvas.drawText(unit, unitTextX, unitTextY, unitPaint);
            }
            // This runs on every draw, including each snap frame, so the same value can be
            // reported many times.
            valueChangeListener.onValueChanged(originValueFloat);
        }


        // halfCount is the number of whole ticks in half the width; one extra tick on each side
        // covers the partial ticks at the edges. Example: width 1080 and tick width 60 give
        // halfCount 9, so i runs from -10 to 10.
        for (int i = -halfCount - 1; i <= halfCount + 1; i++) {
            int currentValue = displayValue + partitionValue * i;
            // Major ticks are twice the short height and labelled with their integer value,
            // centred below. They are skipped unless strictly inside the view.
            if (viewWidth / 2 + scrollRemainder + i * partitionWidth > 0 && viewWidth / 2 + scrollRemainder + i * partitionWidth < viewWidth) {
                canvas.drawLine(viewWidth / 2 + scrollRemainder + i * partitionWidth, 0.0f + tickTop+topOffset, viewWidth / 2 + scrollRemainder + i * partitionWidth, tickTop + shortHeight * 2.0f+topOffset, shortLinePaint);
                canvas.drawText(currentValue + "", viewWidth / 2 + scrollRemainder + i * partitionWidth - itemTextPaint.measureText(currentValue + "") / 2, tickTop + shortHeight * 2.0f + labelOffsetY+getTextHeight(itemTextPaint, currentValue +"" ), itemTextPaint);
            }
            for (int j = 1; j < smallPartitionCount; j++) {
                if (viewWidth / 2 + scrollRemainder + i * partitionWidth + j * partitionWidth / smallPartitionCount > 0 &&
                        viewWidth / 2 + scrollRemainder + i * partitionWidth + j * partitionWidth / smallPartitionCount < viewWidth) {
                    // The middle sub-division is drawn 1.5 times as tall when the count is even
                    // and half the count exceeds 1. With 10 cells that is j = 5, with 14 cells j =
                    // 7, and with 2 cells there is none.
                    if (smallPartitionCount % 2 == 0 && j == smallPartitionCount / 2 && smallPartitionCount / 2 > 1) {
                        canvas.drawLine(viewWidth / 2 + scrollRemainder + i * partitionWidth + j * partitionWidth / smallPartitionCount, 0.0f +tickTop+topOffset, viewWidth / 2 + scrollRemainder + i * partitionWidth + j * partitionWidth / smallPartitionCount, tickTop + shortHeight * 1.5f+topOffset, linePaint);

                    } else {
                        canvas.drawLine(viewWidth / 2 + scrollRemainder + i * partitionWidth + j * partitionWidth / smallPartitionCount, 0.0f +tickTop+topOffset, viewWidth / 2 + scrollRemainder + i * partitionWidth + j * partitionWidth / smallPartitionCount, tickTop + shortHeight +topOffset, linePaint);

                    }
                }
            }
        }
    }


    /**
     * Velocity is measured in px per second and capped at 3000 either way. Below the system's
     * minimum fling velocity no fling starts, so computeScroll goes straight to the snap. The
     * fling starts at 0 with unlimited bounds, and only its remaining distance is used.
     */
    private void handleFling(MotionEvent event) {
        velocityTracker.computeCurrentVelocity(1000, 3000);
        float xVelocity = velocityTracker.getXVelocity();
        if (Math.abs(xVelocity) > minFlingVelocityValue) {
            scroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    /**
     * Rounds the offset to the nearest whole cell, with halves going away from zero, and animates
     * there over 1000 ms with deceleration. Example: a 6 px cell and offset -75 give -12.5 cells,
     * rounded to -13, so the target is -78, which reads as 71.3.
     */
    private void startSnapAnimation() {
        // Reset here because the flag persists from the last cancelled animation.
        animationCancelled = false;
        float startOffset = scrollOffset;
        float subOffset = scrollOffset / (partitionWidth / smallPartitionCount);
        float subPosition = ((int) (subOffset < 0 ? subOffset - 0.5f : subOffset + 0.5f)) * (partitionWidth / smallPartitionCount);
        snapAnimator = new ValueAnimator();
        snapAnimator = ValueAnimator.ofFloat(startOffset, subPosition);
        snapAnimator.setDuration(1000);
        snapAnimator.setInterpolator(new DecelerateInterpolator());
        snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!animationCancelled) {
                    scrollOffset = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            }
        });
        snapAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animationCancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        snapAnimator.start();

    }

    /**
     * Replaces the unit taken from UnitSettings at construction; the unit is used both inside the
     * formatted value and as the separate label.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setIsWeightUnit(boolean isWeightUnit) {
        this.isWeightUnit = isWeightUnit;
    }

    /**
     * The origin setters reach the scroll offset only when updateScrollBounds runs next.
     */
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
     * Converts because partitionWidth is kept in pixels; updateScrollBounds must run after this to
     * recompute the bounds.
     */
    public void setPartitionWidthInDP(float partitionWidth) {
        this.partitionWidth = DimensionUtils.dp2px(partitionWidth);
    }

    /**
     * updateScrollBounds also reads this count, and the last branch of setInitialValue overwrites
     * it with 14.
     */
    public void setSmallPartitionCount(int smallPartitionCount) {
        this.smallPartitionCount = smallPartitionCount;
    }

    /**
     * Keeps the truncated whole part in originValue and the rest as a count of sub-divisions in
     * originValueSmall, normally tenths: 70.3 gives 70 and 703 - 700 = 3. In the st:lb weight
     * case, the fraction is multiplied by 14 and scaled by 0.1. That result goes through
     * UnitConverter.roundDecimal with one place, is multiplied by 10 and truncated. For 10.5, the
     * value reaching roundDecimal is 7 × 0.1 = 0.7.
     */
    public void setDefaultValue(float defaultValue) {
        this.originValue = (int) defaultValue;
        if (UnitSettings.isStLbUnit() && isWeightUnit()) {
            setOriginValueSmall((int) (UnitConverter.roundDecimal((defaultValue * 14 - originValue * 14) * 0.1, 1) * 10));
        } else {
            setOriginValueSmall((int) (defaultValue * 10 - originValue * 10));
        }
    }

    /**
     * setInitialValue overwrites both range ends, and the bounds follow only after
     * updateScrollBounds.
     */
    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    /**
     * Colours the pointer and centre line, both repainted from it on each draw.
     */
    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void setValueChangeListener(OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    /**
     * Applies to the value text on the next draw, since drawRuler sets the paint colour from it
     * every time.
     */
    public void setValueColor(int valueFontColor) {
        this.valueFontColor = valueFontColor;
    }
}
