// Stand-in for MPAndroidChart (com.github.mikephil.charting) and the vendor's click additions,
// which no registry here serves. Written from the app's callers: only the members they use.
package com.github.mikephil.charting.highlight;

/** The selected point: its values and the index of its data set. */
public class Highlight {
    private final float mX;
    private final float mY;
    private final int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() { return mX; }
    public float getY() { return mY; }
    public int getDataSetIndex() { return mDataSetIndex; }
}
