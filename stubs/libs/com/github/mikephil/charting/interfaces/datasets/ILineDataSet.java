// Stand-in for MPAndroidChart (com.github.mikephil.charting) and the vendor's click additions,
// which no registry here serves. Written from the app's callers: only the members they use.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import java.util.List;

/** What the chart reads from a data set to draw it. */
public interface ILineDataSet {
    List<Entry> getEntries();
    String getLabel();
    YAxis.AxisDependency getAxisDependency();
    int getColor();
    float getLineWidth();
    DashPathEffect getDashPathEffect();
    LineDataSet.Mode getMode();
    float getCubicIntensity();
    boolean isDrawFilledEnabled();
    Drawable getFillDrawable();
    boolean isDrawCirclesEnabled();
    int getCircleColor(int index);
    float getCircleRadius();
    boolean isDrawCircleHoleEnabled();
    boolean isDrawValuesEnabled();
    IValueFormatter getValueFormatter();
    int getValueTextColor();
    float getValueTextSize();
    int getHighLightColor();
    float getHighlightLineWidth();
    DashPathEffect getDashPathEffectHighlight();
    boolean isVerticalHighlightIndicatorEnabled();
    boolean isHorizontalHighlightIndicatorEnabled();
}
