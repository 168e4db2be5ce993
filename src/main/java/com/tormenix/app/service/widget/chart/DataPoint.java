package com.tormenix.app.service.widget.chart;

import chartdata.DataEntry;

/**
 * One drawn point of ChartView: its position in the chart and the entry it shows.
 */
public class DataPoint {
    public float x, y;
    public DataEntry entry;

    public DataPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
