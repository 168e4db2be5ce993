package com.tormenix.app.domain.chart;

/**
 * One point of the trend charts as stored: a row of CHART_DATA (see ChartDataDao, whose column order
 * the full constructor follows). Every value may be null, as a NULL column reads back as null.
 */
public class ChartData implements java.io.Serializable {
    private Long serverId;
    private java.util.Date measureDate;
    private Long userId;
    private Float weight;
    private Float bodyFat;
    private Float water;
    private Float bmr;
    private Float muscle;
    private Float bone;
    private Float bmi;
    private Integer resistance;

    public ChartData() {
    }

    public ChartData(Long serverId, java.util.Date measureDate, Long userId, Float weight, Float bodyFat, Float water, Float bmr, Float muscle, Float bone, Float bmi, Integer resistance) {
        this.serverId = serverId;
        this.measureDate = measureDate;
        this.userId = userId;
        this.weight = weight;
        this.bodyFat = bodyFat;
        this.water = water;
        this.bmr = bmr;
        this.muscle = muscle;
        this.bone = bone;
        this.bmi = bmi;
        this.resistance = resistance;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public java.util.Date getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(java.util.Date measureDate) {
        this.measureDate = measureDate;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Float getBodyFat() {
        return bodyFat;
    }

    public void setBodyFat(Float bodyFat) {
        this.bodyFat = bodyFat;
    }

    public Float getWater() {
        return water;
    }

    public void setWater(Float water) {
        this.water = water;
    }

    public Float getBmr() {
        return bmr;
    }

    public void setBmr(Float bmr) {
        this.bmr = bmr;
    }

    public Float getMuscle() {
        return muscle;
    }

    public void setMuscle(Float muscle) {
        this.muscle = muscle;
    }

    public Float getBone() {
        return bone;
    }

    public void setBone(Float bone) {
        this.bone = bone;
    }

    public Float getBmi() {
        return bmi;
    }

    public void setBmi(Float bmi) {
        this.bmi = bmi;
    }

    public Integer getResistance() {
        return resistance;
    }

    public void setResistance(Integer resistance) {
        this.resistance = resistance;
    }
}
