/*
 * Holds one set of body measurements as a mutable bean that Gson maps to and from JSON through the
 * @SerializedName key on each field; callers fill it through the full constructor or the setters
 * and read it back through the getters.
 */
package metrics;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class BodyMetrics {

    /**
     * Gson can build the object through this no-arg constructor before setting fields by
     * reflection, so every field starts null until it is set.
     */
    public BodyMetrics() {
    }

    @SerializedName("id")
    private Long id;
    @SerializedName("local_created_at")
    private java.util.Date localCreatedAt;
    private Long timestamp;
    /**
     * Every measurement is boxed, so a key missing from the JSON leaves the field null rather than
     * zero; callers that unbox must check for null first.
     */
    @SerializedName("weight")
    private Float weight;
    @SerializedName("bodyfat")
    private Float bodyfat;
    @SerializedName("water")
    private Float water;
    @SerializedName("bmr")
    private Float bmr;
    @SerializedName("muscle")
    private Float muscle;
    @SerializedName("bone")
    private Float bone;
    @SerializedName("bmi")
    private Float bmi;
    @SerializedName("resistance")
    private Integer resistance;

    /**
     * Assigns each argument as given, with no validation, so null arguments stay null.
     */
    public BodyMetrics(Long id, Date localCreatedAt, Long timestamp, Float weight, Float bodyfat,
            Float water, Float bmr, Float muscle, Float bone, Float bmi, Integer resistance) {
        this.id = id;
        this.localCreatedAt = localCreatedAt;
        this.timestamp = timestamp;
        this.weight = weight;
        this.bodyfat = bodyfat;
        this.water = water;
        this.bmr = bmr;
        this.muscle = muscle;
        this.bone = bone;
        this.bmi = bmi;
        this.resistance = resistance;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getLocalCreatedAt() {
        return localCreatedAt;
    }

    /**
     * Stores the caller's Date reference without copying it, so later changes to that Date show
     * through getLocalCreatedAt.
     */
    public void setLocalCreatedAt(java.util.Date localCreatedAt) {
        this.localCreatedAt = localCreatedAt;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Float getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(Float bodyfat) {
        this.bodyfat = bodyfat;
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

    /**
     * Resistance is the only whole-number measurement: it is an Integer while the others are
     * Float.
     */
    public Integer getResistance() {
        return resistance;
    }

    public void setResistance(Integer resistance) {
        this.resistance = resistance;
    }

}
