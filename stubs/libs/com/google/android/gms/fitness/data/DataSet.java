// Stand-in for Google Fit (play-services-fitness), which no registry here serves.
// Written from the app's callers.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The data points of one data source. */
public final class DataSet {
    private final DataSource source;
    private final List<DataPoint> points = new ArrayList<>();

    private DataSet(DataSource source) { this.source = source; }

    public static DataSet create(DataSource source) { return new DataSet(source); }

    public DataSource getDataSource() { return source; }

    public DataPoint createDataPoint() { return new DataPoint(source); }

    public void add(DataPoint point) {
        if (point.getDataSource() != source) throw new IllegalArgumentException("data point of another source");
        points.add(point);
    }

    public List<DataPoint> getDataPoints() { return Collections.unmodifiableList(points); }
}
