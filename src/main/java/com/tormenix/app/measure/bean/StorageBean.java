/*
 * Carries one scale measurement as a JSON request body for Gson: weight, height, heart rate,
 * impedance readings and several int flags, plus the scale's MAC and a timestamp. The segment
 * impedances come as two sets of five body parts, one at 100kHz and one at 20kHz, alongside two
 * whole-body int impedances. Unlike the other beans it does not implement Parcelable, so it
 * travels only as JSON or as a plain object reference. toString prints only a few fields, so log
 * lines leave out the segment readings and the flags.
 */
package com.tormenix.app.measure.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 测量相关请求bean
 */
public class StorageBean {


    /**
     * 体重
     */
    @SerializedName("weight")
    private double weight;
    /**
     * 精度标志
     */
    @SerializedName("accuracy_flag")
    private int accuracyFlag;
    /**
     * 身高
     */
    @SerializedName("stature")
    private float stature;
    /**
     * 左侧体重
     */
    @SerializedName("left_weight")
    private float leftWeight;
    /**
     * 心率
     */
    @SerializedName("heart_rate")
    private int heartRate;
    /**
     * 一阻抗
     */
    @SerializedName("resistance")
    private int resistance;
    /**
     * 孕期标志
     */
    @SerializedName("pregnant_flag")
    private int pregnantFlag;
    /**
     * Gson writes primitive fields even when they were never set, so a bean left at its defaults
     * sends 0 for this flag rather than leaving the key out.
     */
    @SerializedName("eight_flag")
    private int eightFlag;
    /**
     * 100kHz左臂阻抗
     */
    @SerializedName("resistance100_left_arm")
    private float resistance100LeftArm;
    /**
     * 100kHz右臂阻抗
     */
    @SerializedName("resistance100_right_arm")
    private float resistance100RightArm;
    /**
     * 100kHz躯干阻抗
     */
    @SerializedName("resistance100_trunk")
    private float resistance100Trunk;
    /**
     * 100kHz左脚阻抗
     */
    @SerializedName("resistance100_left_leg")
    private float resistance100LeftLeg;
    /**
     * 100kHz右脚阻抗
     */
    @SerializedName("resistance100_right_leg")
    private float resistance100RightLeg;
    /**
     * 时间戳
     */
    @SerializedName("timestamp")
    private long timestamp;
    /**
     * 体脂称mac
     */
    @SerializedName("mac")
    private String mac;
    /**
     * 类别
     */
    @SerializedName("category")
    private int category;
    /**
     * 第二循环阻抗
     */
    @SerializedName("sec_resistance")
    private int secResistance;
    /**
     * 20kHz左臂阻抗
     */
    @SerializedName("resistance20_left_arm")
    private float resistance20LeftArm;
    /**
     * 20kHz右臂阻抗
     */
    @SerializedName("resistance20_right_arm")
    private float resistance20RightArm;
    /**
     * 20kHz躯干阻抗
     */
    @SerializedName("resistance20_trunk")
    private float resistance20Trunk;
    /**
     * 20kHz左脚阻抗
     */
    @SerializedName("resistance20_left_leg")
    private float resistance20LeftLeg;
    /**
     * 20kHz右脚阻抗
     */
    @SerializedName("resistance20_right_leg")
    private float resistance20RightLeg;
    /**
     * Like the other int fields, receive starts at 0 and is always present in the JSON, whether or
     * not it was set.
     */
    @SerializedName("receive")
    private int receive;

    public int getAccuracyFlag() {
        return accuracyFlag;
    }

    public int getCategory() {
        return category;
    }

    public int getEightFlag() {
        return eightFlag;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public float getLeftWeight() {
        return leftWeight;
    }

    public String getMac() {
        return mac;
    }

    public int getPregnantFlag() {
        return pregnantFlag;
    }

    public int getReceive() {
        return receive;
    }

    /**
     * resistance and secResistance are ints, while every segment impedance is a float, so putting
     * a segment value into either of them takes an explicit cast that drops the fraction.
     */
    public int getResistance() {
        return resistance;
    }

    /**
     * Each 100kHz getter has a 20kHz counterpart for the same body part; the two sets are separate
     * fields, and nothing here keeps them consistent.
     */
    public float getResistance100LeftArm() {
        return resistance100LeftArm;
    }

    public float getResistance100LeftLeg() {
        return resistance100LeftLeg;
    }

    public float getResistance100RightArm() {
        return resistance100RightArm;
    }

    public float getResistance100RightLeg() {
        return resistance100RightLeg;
    }

    public float getResistance100Trunk() {
        return resistance100Trunk;
    }

    public float getResistance20LeftArm() {
        return resistance20LeftArm;
    }

    public float getResistance20LeftLeg() {
        return resistance20LeftLeg;
    }

    public float getResistance20RightArm() {
        return resistance20RightArm;
    }

    public float getResistance20RightLeg() {
        return resistance20RightLeg;
    }

    public float getResistance20Trunk() {
        return resistance20Trunk;
    }

    public int getSecResistance() {
        return secResistance;
    }

    /**
     * stature and leftWeight are float while weight is double, so copying weight into either of
     * them loses precision.
     */
    public float getStature() {
        return stature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the double set by setWeight or read by Gson, and 0.0 when neither has filled it.
     */
    public double getWeight() {
        return weight;
    }

    public void setAccuracyFlag(int accuracyFlag) {
        this.accuracyFlag = accuracyFlag;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setEightFlag(int eightFlag) {
        this.eightFlag = eightFlag;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setLeftWeight(float leftWeight) {
        this.leftWeight = leftWeight;
    }

    /**
     * mac is the only reference field, so under Gson's default settings a null MAC is left out of
     * the JSON, while every numeric field is always sent.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPregnantFlag(int pregnantFlag) {
        this.pregnantFlag = pregnantFlag;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public void setResistance(int resistance) {
        this.resistance = resistance;
    }

    public void setResistance100LeftArm(float resistance100LeftArm) {
        this.resistance100LeftArm = resistance100LeftArm;
    }

    public void setResistance100LeftLeg(float resistance100LeftLeg) {
        this.resistance100LeftLeg = resistance100LeftLeg;
    }

    public void setResistance100RightArm(float resistance100RightArm) {
        this.resistance100RightArm = resistance100RightArm;
    }

    public void setResistance100RightLeg(float resistance100RightLeg) {
        this.resistance100RightLeg = resistance100RightLeg;
    }

    public void setResistance100Trunk(float resistance100Trunk) {
        this.resistance100Trunk = resistance100Trunk;
    }

    public void setResistance20LeftArm(float resistance20LeftArm) {
        this.resistance20LeftArm = resistance20LeftArm;
    }

    public void setResistance20LeftLeg(float resistance20LeftLeg) {
        this.resistance20LeftLeg = resistance20LeftLeg;
    }

    public void setResistance20RightArm(float resistance20RightArm) {
        this.resistance20RightArm = resistance20RightArm;
    }

    public void setResistance20RightLeg(float resistance20RightLeg) {
        this.resistance20RightLeg = resistance20RightLeg;
    }

    public void setResistance20Trunk(float resistance20Trunk) {
        this.resistance20Trunk = resistance20Trunk;
    }

    public void setSecResistance(int secResistance) {
        this.secResistance = secResistance;
    }

    public void setStature(float stature) {
        this.stature = stature;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Prints mac, weight, timestamp, the two whole-body impedances, heart rate and receive only;
     * height, left weight, category, the flags and all ten segment impedances are left out.
     */
    @Override
    public String toString() {
        return "StorageBean{" +
                "mac='" + mac + '\'' +
                ", weight=" + weight +
                ", timestamp=" + timestamp +
                ", resistance=" + resistance +
                ", secResistance=" + secResistance +
                ", heartRate=" + heartRate +
                ", receive=" + receive +
                '}';
    }
}
