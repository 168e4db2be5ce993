/*
 * Draws a colored segment bar from a ChartConfig, with threshold labels at the boundaries, level
 * names under the segments and a ring marker at the current value. setData fills the fields and
 * calls invalidate. onDraw draws nothing until axis labels exist and draws no marker while the
 * level is negative. Each outer segment is scaled between its threshold and a bound from
 * ChartHelper.axisRange, so a value at or past that bound lands on the bar's outer end.
 */
package com.tormenix.app.measure.widget.report;

import android.graphics.Color;
import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tormenix.app.R;


import logging.LogUtils;

import chart.ChartConfig;
import chart.ChartHelper;

import kotlin.Pair;

import units.UnitConverter;

public class WhrReportBarView extends View {
    private Paint textPaint = new Paint();
    private Paint linePaint = new Paint();
    private Paint circlePaint = new Paint();

    String[] axisLabels;
    String[] valueLabels;
    float[] values;
    float currentValue;
    float maxValue, minValue;
    int unitType;
    int[] colors;
    int selectedIndex;
    Context context;

    public WhrReportBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhrReportBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        textPaint.setTextSize(DimensionUtils.sp2px(12));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setAntiAlias(true);
        circlePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The margins are 18dp per side. The bar's centre line is at barHeight + space, 24dp from
        // the top.
        int padding = DimensionUtils.dp2px(18);
        int space = DimensionUtils.dp2px(3);
        int barHeight = space * 7;
        int width = getWidth() - DimensionUtils.dp2px(36);
        int h = barHeight + DimensionUtils.dp2px(6);
        int xStart = padding;
        // Nothing is drawn until setData has supplied labels.
        if (axisLabels == null) {
            return;
        }
        int xStep = width / axisLabels.length;

        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        linePaint.setStrokeCap(Paint.Cap.SQUARE);

        // Reset on every draw because the ring drawn at the end leaves this shared paint in STROKE
        // style.
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);


        LogUtils.d("画", "padding     :" + space);
        for (int i = 0; i < colors.length; i++) {
            linePaint.setStrokeWidth(space * 2);
            linePaint.setColor(colors[i]);
            canvas.drawLine(xStart + xStep * i, barHeight + space, xStart + xStep * (i + 1), barHeight + space, linePaint);
        }


        textPaint.setTextSize(DimensionUtils.sp2px(10));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_gray_666666));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < valueLabels.length; i++) {
            // Threshold labels sit on the segment boundaries, nudged 3dp left. A baseline at
            // −fm.top + 2dp keeps the top of the text 2dp below the view's top edge.
            canvas.drawText(valueLabels[i], xStart + xStep * (i + 1)-DimensionUtils.dp2px(3),
                    -fm.top + DimensionUtils.dp2px(2), textPaint);
        }
        xStart = xStart + xStep / 2;
        textPaint.setTextSize(DimensionUtils.sp2px(10));
        for (int i = 0; i < axisLabels.length; i++) {
            canvas.drawText(axisLabels[i], xStart + xStep * i, h - fm.top + DimensionUtils.dp2px(2), textPaint);
        }

        if(selectedIndex<0){
            return;
        }
        // The outer segments end where the chart axis of this type ends (5% past the thresholds).
        Pair<Float, Float> range = ChartHelper.INSTANCE.axisRange(unitType, maxValue, minValue, false);
        // The pair is read as (upper, lower): first is the upper bound and second is the lower
        // bound.
        float lowerBound = range.getSecond();
        float upperBound = range.getFirst();
        // Marker offset inside the selected segment; outer segments run to the range limits
        float xx;
        // Middle segments interpolate linearly between their two thresholds. The factor 10 in the
        // narrow-gap branch cancels out.
        if (selectedIndex > 0 && selectedIndex < valueLabels.length) {
            if (currentValue == values[selectedIndex - 1]) {
                xx = padding;
            } else if (currentValue == values[selectedIndex]) {
                xx = padding + xStep;
            } else {
                float rift;
                if (values[selectedIndex] - values[selectedIndex - 1] < 1) {
                    rift = (currentValue - values[selectedIndex - 1]) * 10 * xStep / (10 * (values[selectedIndex] - values[selectedIndex - 1]));
                } else {
                    rift = (currentValue - values[selectedIndex - 1]) * xStep / (values[selectedIndex] - values[selectedIndex - 1]);
                }
                xx = padding  + rift;
            }
        } else {
            if (selectedIndex == 0) {
                // In the first segment, the value is scaled from lowerBound to values[0]. With
                // lowerBound 0.6, values[0] 0.8 and a value of 0.7, the marker lands at padding +
                // 0.5·xStep.
                if (currentValue <= lowerBound) {
                    xx = padding  ;
                } else {
                    xx = (currentValue - lowerBound)*xStep/(values[0] - lowerBound) + padding;
                }
            } else {
                // In the last segment, the value is scaled from the highest threshold to
                // upperBound. At or past upperBound, the marker rests on the segment's right end.
                if (currentValue >= upperBound) {
                    xx = padding  + xStep;
                } else {
                    xx = padding  + (currentValue-values[values.length-1])*xStep/(upperBound-values[values.length-1]);
                }
            }
        }
        // Adds the selected segment's start to the offset inside the segment.
        xx = xx + selectedIndex  * xStep;

        circlePaint.setColor(Color.WHITE);
        canvas.drawCircle(xx, barHeight + space, DimensionUtils.dp2px(4), circlePaint);

        circlePaint.setStyle(Paint.Style.STROKE);
        // setFlags replaces the whole flag set with anti-aliasing alone.
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(space);
        circlePaint.setColor(colors[selectedIndex]);
        canvas.drawCircle(xx, barHeight + space, 2 * space, circlePaint);

    }

    /**
     * Thresholds come from getStandardValues, level names become the axis labels and getLevel
     * selects the segment. A negative level leaves the marker out.
     */
    public void setData(ChartConfig model) {

        unitType = model.getType();
        axisLabels = model.getLevelNames();
        valueLabels = new String[model.getStandardValues().length];
        values = model.getStandardValues();
        currentValue = model.getValue();
        colors = model.getColors();
        // The first and last thresholds become minValue and maxValue, which are passed only to
        // axisRange, so at least one threshold is required.
        minValue = values[0];
        maxValue = values[values.length - 1];
        for (int i = 0; i < valueLabels.length; i++) {
            // Each threshold label comes from UnitConverter.getPrecisionShow with a precision
            // argument of 2.
            valueLabels[i] = UnitConverter.getPrecisionShow(model.getStandardValues()[i], 2);
        }
        selectedIndex = model.getLevel();
        invalidate();
    }
}
