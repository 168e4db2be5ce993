/*
 * Holds on/off flags for what a scale should indicate or play: user name, BMI, bone, fat, muscle,
 * water, heart rate, weather, extended indicators and voice. It carries them across Android
 * component boundaries as a Parcelable. A new instance has every flag on, and flags read from a
 * Parcel replace those defaults.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Nested inside BleUser, which writes and reads it with writeParcelable and readParcelable between
 * fatGrade and the boolean flags.
 */
public class IndicateConfig implements Parcelable {
    /**
     * 是否指示用户名
     */
    private boolean showUserName = true;
    /**
     * 是否指示bmi
     */
    private boolean showBmi = true;
    /**
     * 是否指示骨量
     */
    private boolean showBone = true;
    /**
     * 是否指示体脂
     */
    private boolean showFat = true;
    /**
     * 是否指示肌肉量
     */
    private boolean showMuscle = true;
    /**
     * 是否指示水分
     */
    private boolean showWater = true;
    /**
     * 是否指示心率
     */
    private boolean showHeartRate = true;
    /**
     * 是否指示天气
     */
    private boolean showWeather = true;
    /**
     * 是否通过秤显示其他指标
     */
    private boolean weightExtend = true;
    /**
     * 是否播放语音
     */
    private boolean showVoice = true;

    /**
     * Keeps every flag at its true default, so all indicators are shown and voice is on.
     */
    public IndicateConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isShowBmi() {
        return showBmi;
    }

    public boolean isShowBone() {
        return showBone;
    }

    public boolean isShowHeartRate() {
        return showHeartRate;
    }

    public boolean isShowFat() {
        return showFat;
    }

    public boolean isShowMuscle() {
        return showMuscle;
    }

    public boolean isShowUserName() {
        return showUserName;
    }

    public boolean isShowWater() {
        return showWater;
    }

    public boolean isShowWeather() {
        return showWeather;
    }

    public boolean isWeightExtend() {
        return weightExtend;
    }

    /**
     * 是否播放声音
     *
     * @return
     */
    public boolean isShowVoice() {
        return showVoice;
    }

    @Override
    public String toString() {
        return "IndicateConfig{" +
                "showUserName=" + showUserName +
                ", showBmi=" + showBmi +
                ", showBone=" + showBone +
                ", showFat=" + showFat +
                ", showMuscle=" + showMuscle +
                ", showWater=" + showWater +
                ", showHeartRate=" + showHeartRate +
                ", showWeather=" + showWeather +
                ", weightExtend=" + weightExtend +
                ", showVoice=" + showVoice +
                '}';
    }

    /**
     * Writes the ten flags as one byte each in declaration order. Nothing in the stream names the
     * fields, so the Parcel constructor must read them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.showUserName ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showBmi ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showBone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showFat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showMuscle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showWater ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showHeartRate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showWeather ? (byte) 1 : (byte) 0);
        dest.writeByte(this.weightExtend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showVoice ? (byte) 1 : (byte) 0);
    }

    /**
     * BleUser's readParcelable call, given this class's loader, finds this field to rebuild the
     * nested config.
     */
    public static final Creator<IndicateConfig> CREATOR = new Creator<IndicateConfig>() {
        @Override
        public IndicateConfig createFromParcel(Parcel source) {
            return new IndicateConfig(source);
        }

        @Override
        public IndicateConfig[] newArray(int size) {
            return new IndicateConfig[size];
        }
    };

    /**
     * Reads the ten bytes back in writeToParcel's order. Any nonzero byte is true, and the written
     * values overwrite the true field defaults.
     */
    protected IndicateConfig(Parcel in) {
        this.showUserName = in.readByte() != 0;
        this.showBmi = in.readByte() != 0;
        this.showBone = in.readByte() != 0;
        this.showFat = in.readByte() != 0;
        this.showMuscle = in.readByte() != 0;
        this.showWater = in.readByte() != 0;
        this.showHeartRate = in.readByte() != 0;
        this.showWeather = in.readByte() != 0;
        this.weightExtend = in.readByte() != 0;
        this.showVoice = in.readByte() != 0;
    }
}
