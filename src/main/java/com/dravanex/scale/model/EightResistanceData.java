/*
 * Holds one reading of ten resistance values together with a weight and a timestamp. The
 * resistances come in two sets of five, told apart by the suffix 20 or 100, each set holding RH,
 * LH, T, RF and LF. Callers fill the object through its setters and read it back through the
 * getters or as a JSON-shaped string from toString.
 */
package com.dravanex.scale.model;

public class EightResistanceData {

    /**
     * First set, suffix 20; every field starts at 0.0 until its setter runs.
     */
    private double resistanceRH20;
    private double resistanceLH20;
    private double resistanceT20;
    private double resistanceRF20;
    private double resistanceLF20;

    /**
     * Second set, suffix 100, with the same five names as the set above.
     */
    private double resistanceRH100;
    private double resistanceLH100;
    private double resistanceT100;
    private double resistanceRF100;
    private double resistanceLF100;

    private double weight;
    private long timestamp;

    public double getResistanceLF100() {
        return this.resistanceLF100;
    }

    public void setResistanceRH20(double resistanceRH20) {
        this.resistanceRH20 = resistanceRH20;
    }

    public void setResistanceT100(double resistanceT100) {
        this.resistanceT100 = resistanceT100;
    }

    public void setResistanceLF100(double resistanceLF100) {
        this.resistanceLF100 = resistanceLF100;
    }

    public void setResistanceT20(double resistanceT20) {
        this.resistanceT20 = resistanceT20;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getResistanceLF20() {
        return this.resistanceLF20;
    }

    public double getResistanceLH20() {
        return this.resistanceLH20;
    }

    public double getResistanceLH100() {
        return this.resistanceLH100;
    }

    public double getResistanceRF100() {
        return this.resistanceRF100;
    }

    public double getResistanceRF20() {
        return this.resistanceRF20;
    }

    public double getResistanceRH100() {
        return this.resistanceRH100;
    }

    public double getResistanceRH20() {
        return this.resistanceRH20;
    }

    public double getResistanceT20() {
        return this.resistanceT20;
    }

    public double getResistanceT100() {
        return this.resistanceT100;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public double getWeight() {
        return this.weight;
    }

    public void setResistanceLF20(double resistanceLF20) {
        this.resistanceLF20 = resistanceLF20;
    }

    public void setResistanceLH100(double resistanceLH100) {
        this.resistanceLH100 = resistanceLH100;
    }

    public void setResistanceLH20(double resistanceLH20) {
        this.resistanceLH20 = resistanceLH20;
    }

    public void setResistanceRF100(double resistanceRF100) {
        this.resistanceRF100 = resistanceRF100;
    }

    public void setResistanceRF20(double resistanceRF20) {
        this.resistanceRF20 = resistanceRF20;
    }

    public void setResistanceRH100(double resistanceRH100) {
        this.resistanceRH100 = resistanceRH100;
    }

    /**
     * Builds the text by plain concatenation in the order weight, timestamp, the five 20 values,
     * then the five 100 values. Doubles print in Java's default form, so a weight of 70 appears as
     * 70.0.
     */
    public String toString() {
        return "{\"EightResistanceData\": {\"weight\":" + this.weight + ", \"timestamp\":" + this.timestamp + ", \"resistanceRH20\":" + this.resistanceRH20 + ", \"resistanceLH20\":" + this.resistanceLH20 + ", \"resistanceT20\":" + this.resistanceT20 + ", \"resistanceRF20\":" + this.resistanceRF20 + ", \"resistanceLF20\":" + this.resistanceLF20 + ", \"resistanceRH100\":" + this.resistanceRH100 + ", \"resistanceLH100\":" + this.resistanceLH100 + ", \"resistanceT100\":" + this.resistanceT100 + ", \"resistanceRF100\":" + this.resistanceRF100 + ", \"resistanceLF100\":" + this.resistanceLF100 + "}}";
    }

}
