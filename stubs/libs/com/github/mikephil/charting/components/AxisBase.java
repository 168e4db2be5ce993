// Stand-in for MPAndroidChart (com.github.mikephil.charting) and the vendor's click additions,
// which no registry here serves. Written from the app's callers: only the members they use.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import java.util.ArrayList;
import java.util.List;

/** An axis: its range (set or taken from the data), labels, grid and limit lines. */
public abstract class AxisBase extends ComponentBase {
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private DashPathEffect mGridDash;
    private float mGranularity = 1f;
    private int mLabelCount = 6;
    private IAxisValueFormatter mValueFormatter;
    private boolean mCustomMin, mCustomMax;
    private float mAxisMinimum, mAxisMaximum;
    private boolean mDrawLimitLinesBehindData;
    private final List<LimitLine> mLimitLines = new ArrayList<>();

    public int getGridColor() { return mGridColor; }
    public void setGridColor(int color) { mGridColor = color; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    public DashPathEffect getGridDashPathEffect() { return mGridDash; }
    public float getGranularity() { return mGranularity; }
    /**
     * Clamps negatives to zero and keeps no enabled flag, unlike MPAndroidChart, which stores the
     * value as given and turns granularity on.
     */
    public void setGranularity(float granularity) { mGranularity = Math.max(granularity, 0f); }
    public int getLabelCount() { return mLabelCount; }
    public void setLabelCount(int count) { mLabelCount = Math.max(2, Math.min(25, count)); }
    /**
     * Gives null until a formatter is set, unlike MPAndroidChart, which creates and returns a
     * default formatter.
     */
    public IAxisValueFormatter getValueFormatter() { return mValueFormatter; }
    public void setValueFormatter(IAxisValueFormatter formatter) { mValueFormatter = formatter; }

    /** Formats a label with the set formatter, else with up to two decimals. */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) return mValueFormatter.getFormattedValue(value, this);
        return value == (long) value ? String.valueOf((long) value) : String.format("%.2f", value);
    }

    public boolean hasCustomMinimum() { return mCustomMin; }
    public boolean hasCustomMaximum() { return mCustomMax; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public void setAxisMinimum(float min) { mCustomMin = true; mAxisMinimum = min; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setAxisMaximum(float max) { mCustomMax = true; mAxisMaximum = max; }

    public void addLimitLine(LimitLine line) { mLimitLines.add(line); }
    public void removeAllLimitLines() { mLimitLines.clear(); }
    public List<LimitLine> getLimitLines() { return mLimitLines; }
    public boolean isDrawLimitLinesBehindDataEnabled() { return mDrawLimitLinesBehindData; }
    public void setDrawLimitLinesBehindData(boolean enabled) { mDrawLimitLinesBehindData = enabled; }
}
