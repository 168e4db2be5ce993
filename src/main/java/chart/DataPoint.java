/*
 * Holds one dated set of body measurements for charting, with links to the month and year points
 * that go with it. getValue picks the field for a MetricType and getRangePoint picks the linked
 * point for a ChartRange.
 */
package chart;

import java.util.Date;

public class DataPoint {

    public DataPoint monthPoint;
    public DataPoint yearPoint;
    public Date date;
    public float weight;
    public float bmi;
    public float bodyfat;
    public float water;
    public float muscle;
    public float bmr;


    public float getValue(MetricType metric) {
        float value = 0.0f;
        // All six MetricType constants have a case, so the 0 start value is never returned; a null
        // metric throws NullPointerException.
        switch (metric) {
            case WEIGHT:
                value = weight;
                break;
            case BMI:
                value = bmi;
                break;
            case BMR:
                value = bmr;
                break;
            case WATER:
                value = water;
                break;
            case MUSCLE:
                value = muscle;
                break;
            case BODYFAT:
                value = bodyfat;
                break;
        }
        return value;
    }

    public Date getDate() {
        return date;
    }

    public DataPoint getRangePoint(ChartRange range) {
        DataPoint rangePoint = null;
        // WEEK has no case and gives null.
        switch (range) {
            case MONTH:
                rangePoint = monthPoint;
                break;
            case YEAR:
                rangePoint = yearPoint;
                break;
        }
        return rangePoint;
    }
}
