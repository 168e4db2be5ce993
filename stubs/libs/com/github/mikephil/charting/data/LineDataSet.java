// Stand-in for MPAndroidChart (com.github.mikephil.charting) and the vendor's click additions,
// which no registry here serves. Written from the app's callers: only the members they use.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

/** A line of entries and how it is drawn. Widths and text sizes are in dp. */
public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private final List<Entry> mEntries;
    private final String mLabel;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private int mColor = Color.rgb(140, 234, 255);
    private float mLineWidth = 2.5f;
    private DashPathEffect mDash;
    private Mode mMode = Mode.LINEAR;
    private float mCubicIntensity = 0.2f;
    private boolean mDrawFilled;
    private Drawable mFillDrawable;
    private boolean mDrawCircles = true;
    private int[] mCircleColors = {Color.rgb(140, 234, 255)};
    private float mCircleRadius = 8f;
    private boolean mDrawCircleHole = true;
    private boolean mDrawValues = true;
    private IValueFormatter mValueFormatter;
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 17f;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private float mHighlightLineWidth = 0.5f;
    private DashPathEffect mHighlightDash;
    private boolean mDrawVerticalHighlight = true;
    private boolean mDrawHorizontalHighlight = true;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
    }

    @Override public List<Entry> getEntries() { return mEntries; }
    @Override public String getLabel() { return mLabel; }
    @Override public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
    @Override public int getColor() { return mColor; }
    public void setColor(int color) { mColor = color; }
    @Override public float getLineWidth() { return mLineWidth; }
    /**
     * Keeps the clamped width in dp, unlike MPAndroidChart, which stores it converted to pixels.
     */
    public void setLineWidth(float width) { mLineWidth = Math.max(0.2f, Math.min(10f, width)); }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    @Override public DashPathEffect getDashPathEffect() { return mDash; }
    @Override public Mode getMode() { return mMode; }
    public void setMode(Mode mode) { mMode = mode; }
    @Override public float getCubicIntensity() { return mCubicIntensity; }
    public void setCubicIntensity(float intensity) { mCubicIntensity = Math.max(0.05f, Math.min(1f, intensity)); }
    @Override public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    @Override public Drawable getFillDrawable() { return mFillDrawable; }
    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }
    @Override public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    public void setCircleColors(int... colors) { if (colors.length > 0) mCircleColors = colors; }
    @Override public int getCircleColor(int index) { return mCircleColors[index % mCircleColors.length]; }
    @Override public float getCircleRadius() { return mCircleRadius; }
    /**
     * Keeps the radius in dp and silently ignores values below 1, unlike MPAndroidChart, which
     * converts to pixels and logs an error.
     */
    public void setCircleRadius(float radius) { if (radius >= 1f) mCircleRadius = radius; }
    @Override public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }
    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
    @Override public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    @Override public IValueFormatter getValueFormatter() { return mValueFormatter; }
    public void setValueFormatter(IValueFormatter formatter) { mValueFormatter = formatter; }
    @Override public int getValueTextColor() { return mValueTextColor; }
    public void setValueTextColor(int color) { mValueTextColor = color; }
    @Override public float getValueTextSize() { return mValueTextSize; }
    /**
     * Stored as given, unlike MPAndroidChart, which converts the size from dp to pixels.
     */
    public void setValueTextSize(float size) { mValueTextSize = size; }
    @Override public int getHighLightColor() { return mHighLightColor; }
    public void setHighLightColor(int color) { mHighLightColor = color; }
    @Override public float getHighlightLineWidth() { return mHighlightLineWidth; }
    /**
     * Stored as given, unlike MPAndroidChart, which converts the width from dp to pixels.
     */
    public void setHighlightLineWidth(float width) { mHighlightLineWidth = width; }
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    @Override public DashPathEffect getDashPathEffectHighlight() { return mHighlightDash; }
    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawVerticalHighlight = enabled;
        mDrawHorizontalHighlight = enabled;
    }
    @Override public boolean isVerticalHighlightIndicatorEnabled() { return mDrawVerticalHighlight; }
    public void setDrawVerticalHighlightIndicator(boolean enabled) { mDrawVerticalHighlight = enabled; }
    @Override public boolean isHorizontalHighlightIndicatorEnabled() { return mDrawHorizontalHighlight; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlight = enabled; }
}
