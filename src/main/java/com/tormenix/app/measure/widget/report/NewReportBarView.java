/*
 * Draws a horizontal bar of colored segments split at threshold values, writes each threshold at
 * its boundary and each axis label under its segment, and places a ring marker at the current
 * value. setData fills the fields from a ReportBarData, builds the threshold labels and calls
 * invalidate. onDraw reads those fields, so setData must run before the view is drawn. The
 * marker's x is first found as an offset inside the selected segment, then shifted by that
 * segment's start and clamped to the bar.
 */
package com.tormenix.app.measure.widget.report;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.MeasuredDataModel;


import logging.LogUtils;

import measureutil.RangeUtils;
import measureutil.UnitUtils;

import reportbar.ReportBarData;

import weight.WeightConverter;
import weight.WeightRounding;

import weighttext.WeightTextUtils;

public class NewReportBarView extends View {
    private Paint textPaint = new Paint();
    private Paint linePaint = new Paint();
    private Paint circlePaint = new Paint();

    String[] axisLabels;
    String[] valueLabels;
    /**
     * Thresholds in ascending order. n thresholds separate n + 1 segments, so selectedIndex runs
     * from 0 to values.length, and colors and axisLabels are read one entry per segment.
     */
    float[] values;
    float currentValue;
    float maxValue, minValue;
    int unitType;
    int[] colors;
    int selectedIndex;
    Context context;

    public NewReportBarView(Context context) {
        this(context, null);
    }

    public NewReportBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewReportBarView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The 30dp margin on each side leaves width for the bar. The bar's centre line sits at
        // barHeight + space, which is 8 × space, or 24dp.
        int padding = DimensionUtils.dp2px(30);
        int space = DimensionUtils.dp2px(3);
        int barHeight = space * 7;
        int width = getWidth() - DimensionUtils.dp2px(60);
        int h = barHeight + DimensionUtils.dp2px(6);
        int xStart = padding;
        int xStep = width / axisLabels.length;

        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        linePaint.setStrokeCap(Paint.Cap.SQUARE);

        // Reset on every draw because the ring drawn at the end of the previous draw left this
        // shared paint in STROKE style.
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);


        LogUtils.d("画", "padding     :" + space);
        // Segment i runs from padding + i·xStep to padding + (i+1)·xStep with a 6dp stroke; the
        // square caps extend each end by half the stroke.
        for (int i = 0; i < colors.length; i++) {
            linePaint.setStrokeWidth(space * 2);
            linePaint.setColor(colors[i]);
            canvas.drawLine(xStart + xStep * i, barHeight + space, xStart + xStep * (i + 1), barHeight + space, linePaint);
        }


        textPaint.setTextSize(DimensionUtils.sp2px(10));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_gray_666666));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Threshold i is drawn at the right end of segment i, the boundary it separates. The
        // baseline at −fm.top minus 2dp puts the text at the top of the view, above the bar.
        for (int i = 0; i < valueLabels.length; i++) {
            canvas.drawText(valueLabels[i], xStart + xStep * (i + 1),
                    -(fm.top + DimensionUtils.dp2px(2)), textPaint);
        }
        // The half-step shift centres each axis label under its segment. This shifted xStart is
        // also the fallback marker position below.
        xStart = xStart + xStep / 2;
        textPaint.setTextSize(DimensionUtils.sp2px(10));
        for (int i = 0; i < axisLabels.length; i++) {
            canvas.drawText(axisLabels[i], xStart + xStep * i, h - fm.top + DimensionUtils.dp2px(2), textPaint);
        }

        // Marker offset inside the selected segment; outer segments extrapolate to the range limits
        float xx;
        if ((selectedIndex == 0 || selectedIndex == valueLabels.length)) {
            if (selectedIndex == 0) {
                if (currentValue < minValue) {
                    // Below the lowest threshold, the first segment is mapped from the lower range
                    // limit a to values[0]. For example, a = 10, values[0] = 18.5 and a value of
                    // 14.25 give 4.25 / 8.5, so padding + 0.5·xStep.
                    float[] riftValue = RangeUtils.Limits.getRange(unitType,maxValue,minValue);
                    if(riftValue!=null){
                        float a = riftValue[0];
                        // Keeps the divisor usable when a is not below values[0]: a itself is
                        // used, or 1 when a is 0.
                        float moduleRift = (values[0] - a) <= 0 ? (a != 0 ? a : 1) : (values[0] - a);
                        xx = padding + (currentValue - a) * xStep / moduleRift;
                    }else {
                        // Without range limits, the marker falls back to the centre of the first
                        // segment.
                        xx = xStart;
                    }
                } else {
                    // A value exactly on the lowest threshold puts the marker at the right end of
                    // the first segment.
                    if (currentValue == minValue) {
                        xx = padding+xStep;
                    } else {
                        float rift;
                        if (values[0]- minValue < 1) {
                            rift = (currentValue - minValue) * 10 * xStep / (10 * (values[0]- minValue));
                        } else {
                            rift = (currentValue - minValue) * xStep / (values[0]- minValue);
                        }
                        xx = padding  + rift;
                    }
                }
            } else {
                if (currentValue > maxValue) {
                    float[] riftValue = RangeUtils.Limits.getRange(unitType, maxValue,minValue);
                    if(riftValue!=null){
                        float b=riftValue[1];
                        // Above the highest threshold, the last segment is mapped from the last
                        // threshold to the upper range limit b. The divisor falls back to b itself
                        // when b is not above that threshold.
                        float moduleRift = (b - values[values.length-1]) <= 0 ? b : (b - values[values.length-1]);
                        xx = padding + (currentValue - values[values.length-1]) * xStep / moduleRift;
                    }else {
                        xx = xStart;
                    }

                } else {
                    if (currentValue == maxValue) {
                        xx = padding;
                    } else {
                        float rift;
                        if (maxValue-values[values.length-1] < 1) {
                            rift = (currentValue - values[values.length-1]) * 10 * xStep / (10 * ( maxValue-values[values.length-1]));
                        } else {
                            rift = (currentValue - values[values.length-1]) * xStep / ( maxValue-values[values.length-1]);
                        }
                        xx = padding  + rift;
                    }
                }

            }
        } else {
            // A middle segment is bounded by values[selectedIndex − 1] and values[selectedIndex].
            // Thresholds 18.5 and 24 with a value of 21.25 give an offset of 2.75 / 5.5 =
            // 0.5·xStep, the segment's centre.
            if (currentValue == values[selectedIndex - 1]) {
                xx = padding;
            } else if (currentValue == values[selectedIndex]) {
                xx = padding + xStep;
            } else {
                float rift;
                // The factor 10 cancels out, so both branches give the same ratio.
                if (values[selectedIndex] - values[selectedIndex - 1] < 1) {
                    rift = (currentValue - values[selectedIndex - 1]) * 10 * xStep / (10 * (values[selectedIndex] - values[selectedIndex - 1]));
                } else {
                    rift = (currentValue - values[selectedIndex - 1]) * xStep / (values[selectedIndex] - values[selectedIndex - 1]);
                }
                xx = padding  + rift;
            }
        }
        xx = xx + selectedIndex  * xStep;
        // Keeps the marker between padding and padding + width when extrapolation runs past the
        // bar.
        if (xx < padding) {
            xx = padding;
        } else if (xx > padding + width) {
            xx = padding + width;
        }

        // A white 4dp disk covers the bar under the marker. Then a ring of radius 2·space and
        // stroke width space is drawn in the selected segment's colour.
        circlePaint.setColor(0xffffffff);
        canvas.drawCircle(xx, barHeight + space, DimensionUtils.dp2px(4), circlePaint);

        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(space);
        circlePaint.setColor(colors[selectedIndex]);
        canvas.drawCircle(xx, barHeight + space, 2 * space, circlePaint);

    }

    public void setData(ReportBarData model) {
        Log.d("NewReportBarView", "md: " + model.getMeasuredData());
        unitType = model.getType();
        axisLabels = model.getLabels();
        valueLabels = new String[model.getValues().length];
        values = model.getValues();
        currentValue = model.getCurrentValue();
        colors = model.getColors();
        // The first and last thresholds serve as min and max, so values must hold at least one
        // entry.
        minValue = values[0];
        maxValue = values[values.length - 1];
        for (int i = 0; i < valueLabels.length; i++) {

            String label = null;
            // Format 1 truncates toward zero and appends the unit text; for example, 24.9 is shown
            // as 24 followed by the unit.
            if (model.getValueFormat() == 1) {
                label = (int) (model.getValues()[i]) + UnitUtils.getUnitText(model.getUnit(), context);
            } else {
                if (model.getType() == 15 || model.getType() == 16){
                    label = String.valueOf(model.getValues()[i]);
                }else {
                    if(model.getType()==1||model.getType()==2||model.getType()==9||model.getType()==10){
                        MeasuredDataModel measuredDataModel = model.getMeasuredData();
                        // For types 1, 2, 9 and 10, the value is converted to the weight unit from
                        // UnitUtils.getWeightUnit, then rounded and formatted. The conversion uses
                        // the measured data's accuracy flag, or 0 when no measured data is
                        // attached.
                        label = WeightTextUtils.format(WeightRounding.round(WeightConverter.Companion.convert(measuredDataModel != null ? measuredDataModel.getAccuracyFlag() : 0, model.getValues()[i],
                                UnitUtils.getWeightUnit())),context);
                    }
                    // Also used for the weight types if the weight path left label null.
                    if (label == null) {
                        String unit = UnitUtils.getUnitText(model.getUnit(), context);
                        label = UnitUtils.formatValue(model.getValues()[i], unit, model.getType(), context);
                    }
                }
            }
            valueLabels[i] = label;

        }
        selectedIndex = model.getSelectedIndex();
        invalidate();
    }

}
