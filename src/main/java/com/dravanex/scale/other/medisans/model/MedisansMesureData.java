/*
 * Holds one weighing reading from the scale (weight, its time, two impedance readings and derived
 * body-composition values) and carries it across Android Parcel boundaries. writeToParcel and the
 * Parcel constructor handle the same twelve values in the same order: type ordinal, user index,
 * weight, time, the two impedances, then six doubles. A field added, removed or moved in one
 * method must change in the other, or every later value is read from the wrong position. The
 * no-arg constructor leaves a null type and all numbers at zero.
 */
package com.dravanex.scale.other.medisans.model;

import android.os.Parcel;
import android.os.Parcelable;

import constant.ScaleDataType;

/**
 * 称重数据
 *
 */
public class MedisansMesureData implements Parcelable {
    /**
     * Travels as its ordinal, so reordering the constants in ScaleDataType changes what an already
     * written parcel decodes to.
     */
    private ScaleDataType dataType;
    private int userIndex;

    private double weight;//体重
    private long measureTime;//体重数据的测量时间
    private int res50Hz;//阻抗值（50Hz）
    private int res500Hz;//阻抗值（500Hz）

    private double fatRate;//脂肪率
    private double bone;//骨量

    private double waterRate;//水分比例
    private double muscleRate;//肌肉比例
    private double bmi;//BMI
    private double bmr;//BMR

    protected MedisansMesureData(Parcel in) {
        int tmpDataType = in.readInt();
        // -1 marks a missing data type. Any other value is used as an index into
        // ScaleDataType.values(), so the writer must send an ordinal of this same enum.
        this.dataType = tmpDataType == -1 ? null : ScaleDataType.values()[tmpDataType];
        // Each read follows writeToParcel's order exactly, because a Parcel holds values by
        // position only, with no names.
        this.userIndex = in.readInt();
        this.weight = in.readDouble();
        this.measureTime = in.readLong();
        this.res50Hz = in.readInt();
        this.res500Hz = in.readInt();
        this.fatRate = in.readDouble();
        this.bone = in.readDouble();
        this.waterRate = in.readDouble();
        this.muscleRate = in.readDouble();
        this.bmi = in.readDouble();
        this.bmr = in.readDouble();
    }

    @Override
    public String toString() {
        return "MedisansMesureData{" +
                "dataType=" + dataType +
                ", userIndex=" + userIndex +
                ", weight=" + weight +
                ", measureTime=" + measureTime +
                ", res50Hz=" + res50Hz +
                ", res500Hz=" + res500Hz +
                ", fatRate=" + fatRate +
                ", bone=" + bone +
                ", waterRate=" + waterRate +
                ", muscleRate=" + muscleRate +
                ", bmi=" + bmi +
                ", bmr=" + bmr +
                '}';
    }

    /**
     * Android finds this static field by its name to rebuild instances, and it hands the work to
     * the Parcel constructor.
     */
    public static final Creator<MedisansMesureData> CREATOR = new Creator<MedisansMesureData>() {
        @Override
        public MedisansMesureData createFromParcel(Parcel in) {
            return new MedisansMesureData(in);
        }

        @Override
        public MedisansMesureData[] newArray(int size) {
            return new MedisansMesureData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type becomes -1, which the constructor maps back to null, so an unset type
        // round-trips as null rather than as the first constant.
        dest.writeInt(this.dataType == null ? -1 : this.dataType.ordinal());
        dest.writeInt(this.userIndex);
        dest.writeDouble(this.weight);
        dest.writeLong(this.measureTime);
        dest.writeInt(this.res50Hz);
        dest.writeInt(this.res500Hz);
        dest.writeDouble(this.fatRate);
        dest.writeDouble(this.bone);
        dest.writeDouble(this.waterRate);
        dest.writeDouble(this.muscleRate);
        dest.writeDouble(this.bmi);
        dest.writeDouble(this.bmr);
    }

    public MedisansMesureData() {
    }
}
