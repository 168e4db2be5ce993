// Stand-in for MPAndroidChart (com.github.mikephil.charting) and the vendor's click additions,
// which no registry here serves. Written from the app's callers: only the members they use.
package com.github.mikephil.charting.components;

/** A vertical axis, on the left or the right side of the chart. */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mSide;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean mDrawZeroLine;

    public YAxis(AxisDependency side) { mSide = side; }

    public AxisDependency getAxisDependency() { return mSide; }
    public YAxisLabelPosition getPosition() { return mPosition; }
    public void setPosition(YAxisLabelPosition position) { mPosition = position; }
    public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }
    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }
}
