/*
 * Holds settings for a numeric range: a capacity, a limit, minimum, maximum and step values, and a
 * label. The setters store values as given and do not check them against each other.
 */
package com.dravanex.scale.model;

public class RangeSettings {

    /**
     * Capacity is the only field with a non-default starting value; the others begin at 0 or null.
     */
    private int capacity = 100;

    private int limitValue;

    private int minValue;

    private int maxValue;

    private int stepValue;

    private String label;

    public int getCapacity() {
        return this.capacity;
    }

    public int getMinValue() {
        return this.minValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setLimitValue(int limitValue) {
        this.limitValue = limitValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }
}
