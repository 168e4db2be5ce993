/*
 * Packs two identifying strings plus three ints and three doubles into a Parcel and restores them.
 * The order is interleaved by field rather than grouped by type, so reader and writer must list
 * the fields identically.
 */
package com.dravanex.heightscale.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScaleHeightBean implements Parcelable {

    /**
     * 设备mac地址
     */
    private String macAddress;

    /**
     * 设备型号
     */
    private String modelName ;

    /**
     * 用户型号
     */
    private int firstIntValue ;

    /**
     * 用户Id
     */
    private int secondIntValue ;


    /**
     * 体重
     */
    private double firstDoubleValue ;


    /**
     * bmi
     */
    private double secondDoubleValue ;


    /**
     * 身高
     */
    private int thirdIntValue;


    /**
     * 长期记忆体重
     */
    private double thirdDoubleValue;


    /**
     * The sequence is string, string, int, int, double, double, int, double. Reading
     * `thirdIntValue` before the two doubles, for instance, would consume part of
     * `firstDoubleValue`'s bytes and corrupt every later field.
     */
    protected ScaleHeightBean(Parcel in) {
        macAddress = in.readString();
        modelName = in.readString();
        firstIntValue = in.readInt();
        secondIntValue = in.readInt();
        firstDoubleValue = in.readDouble();
        secondDoubleValue = in.readDouble();
        thirdIntValue = in.readInt();
        thirdDoubleValue = in.readDouble();
    }

    /**
     * Strings start as null and every numeric field starts at 0.
     */
    public ScaleHeightBean() {
    }

    public static final Creator<ScaleHeightBean> CREATOR = new Creator<ScaleHeightBean>() {
        @Override
        public ScaleHeightBean createFromParcel(Parcel in) {
            return new ScaleHeightBean(in);
        }

        @Override
        public ScaleHeightBean[] newArray(int size) {
            return new ScaleHeightBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the parcel constructor depends on; changing one side
        // without the other misaligns every following value.
        dest.writeString(macAddress);
        dest.writeString(modelName);
        dest.writeInt(firstIntValue);
        dest.writeInt(secondIntValue);
        dest.writeDouble(firstDoubleValue);
        dest.writeDouble(secondDoubleValue);
        dest.writeInt(thirdIntValue);
        dest.writeDouble(thirdDoubleValue);
    }
}
