// Stand-in for MPAndroidChart (com.github.mikephil.charting) and the vendor's click additions,
// which no registry here serves. Written from the app's callers: only the members they use.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

/** The data sets a line chart draws. */
public class LineData {
    private final List<ILineDataSet> mDataSets;

    public LineData(List<ILineDataSet> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<ILineDataSet> getDataSets() { return mDataSets; }

    /** The smallest and largest x and y of the sets drawn against the side, or null if none. */
    public float[] getBounds(YAxis.AxisDependency side) {
        float[] b = null;
        for (ILineDataSet set : mDataSets) {
            if (side != null && set.getAxisDependency() != side) continue;
            for (Entry e : set.getEntries()) {
                if (b == null) b = new float[]{e.getX(), e.getX(), e.getY(), e.getY()};
                b[0] = Math.min(b[0], e.getX());
                b[1] = Math.max(b[1], e.getX());
                b[2] = Math.min(b[2], e.getY());
                b[3] = Math.max(b[3], e.getY());
            }
        }
        return b;
    }
}
