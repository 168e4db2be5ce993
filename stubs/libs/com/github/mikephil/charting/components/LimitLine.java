// Stand-in for MPAndroidChart (com.github.mikephil.charting) and the vendor's click additions,
// which no registry here serves. Written from the app's callers: only the members they use.
package com.github.mikephil.charting.components;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.DashPathEffect;

/** A horizontal line at a value of a y axis, with a label and an optional bitmap. */
public class LimitLine extends ComponentBase {
    public enum AxisLimitType { HORIZONTAL_FULL }
    public enum LimitLabelPosition { OUTSIDE_RIGHT_TOP, OUTSIDE_RIGHT_CENTER }
    public enum LimitBitmapPosition { LEFT_TOP, LEFT_BOTTOM }

    private final float mLimit;
    private final String mLabel;
    private float mLineWidth = 2f;
    private int mLineColor = Color.rgb(237, 91, 91);
    private DashPathEffect mDash;
    private AxisLimitType mAxisLimitType = AxisLimitType.HORIZONTAL_FULL;
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.OUTSIDE_RIGHT_TOP;
    private LimitBitmapPosition mBitmapPosition = LimitBitmapPosition.LEFT_TOP;
    private Bitmap mBitmap;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() { return mLimit; }
    public String getLabel() { return mLabel; }
    public float getLineWidth() { return mLineWidth; }
    /**
     * Clamps the width to 0.2–12 as MPAndroidChart does, but keeps the clamped value in dp, where
     * MPAndroidChart stores it converted to pixels.
     */
    public void setLineWidth(float width) { mLineWidth = Math.max(0.2f, Math.min(12f, width)); }
    public int getLineColor() { return mLineColor; }
    public void setLineColor(int color) { mLineColor = color; }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    public DashPathEffect getDashPathEffect() { return mDash; }
    public AxisLimitType getAxisLimitType() { return mAxisLimitType; }
    public void setAxisLimitType(AxisLimitType type) { mAxisLimitType = type; }
    public LimitLabelPosition getLabelPosition() { return mLabelPosition; }
    public void setLabelPosition(LimitLabelPosition position) { mLabelPosition = position; }
    public LimitBitmapPosition getBitmapPosition() { return mBitmapPosition; }
    public void setBitmapPosition(LimitBitmapPosition position) { mBitmapPosition = position; }
    public Bitmap getBitmap() { return mBitmap; }
    public void setBitmap(Bitmap bitmap) { mBitmap = bitmap; }
}
