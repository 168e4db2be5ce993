// Stand-in for Google Fit (play-services-fitness), which no registry here serves.
// Written from the app's callers.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/** One reading over a time interval, with a value for its data type's field. */
public final class DataPoint {
    private final DataSource source;
    private final Value value = new Value();
    private long startNanos;
    private long endNanos;

    DataPoint(DataSource source) { this.source = source; }

    public DataSource getDataSource() { return source; }

    public DataPoint setTimeInterval(long start, long end, TimeUnit unit) {
        startNanos = unit.toNanos(start);
        endNanos = unit.toNanos(end);
        return this;
    }

    public long getStartTime(TimeUnit unit) { return unit.convert(startNanos, TimeUnit.NANOSECONDS); }

    public long getEndTime(TimeUnit unit) { return unit.convert(endNanos, TimeUnit.NANOSECONDS); }

    public Value getValue(Field field) {
        if (field != source.getDataType().getField()) {
            throw new IllegalArgumentException(field + " is not a field of " + source.getDataType().getName());
        }
        return value;
    }
}
