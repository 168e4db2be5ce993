/*
 * Holds a point's data coordinates, a screen position that starts equal to them, and its source
 * record.
 */
package com.tormenix.app.service.widget.chart;

import chart.DataPoint;

/**
 * 注释：图表点的基础结构
 *
 */
public class ChartPoint {
    public float x, y, screenX, screenY;
    public DataPoint record;

    public ChartPoint(float x, float y) {
        this.x = x;
        this.y = y;
        screenX = x;
        screenY = y;
    }
}
