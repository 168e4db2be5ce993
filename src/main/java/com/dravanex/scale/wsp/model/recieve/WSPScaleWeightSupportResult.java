/*
 * Describes a scale's weighing options: which display units it supports (kilograms, pounds and
 * jin) and its minimum and maximum weight range. These pass through an Android Parcel. The three
 * unit flags go first as single bytes, then the minimum and maximum weight as ints.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 称体重相关属性
 */

public class WSPScaleWeightSupportResult implements Parcelable {
    private boolean supportUnitKg;  //单位支持公斤
    private boolean supportUnitLb;  //单位支持磅
    private boolean supportUnitJin; //单位支持斤
    /**
     * The int is carried unchanged, and no unit conversion happens in this class.
     */
    private int minWeight;          //称重的小量程
    private int maxWeight;          //称重的大量程

    protected WSPScaleWeightSupportResult(Parcel in) {
        // Any nonzero byte marks the unit as supported. The three flags are read in
        // writeToParcel's order: kg, lb, jin.
        this.supportUnitKg = in.readByte() != 0;
        this.supportUnitLb = in.readByte() != 0;
        this.supportUnitJin = in.readByte() != 0;
        // Both range ints are read after the three flag bytes, minimum before maximum, to match
        // writeToParcel. Swapping the two reads would invert the range with no error.
        this.minWeight = in.readInt();
        this.maxWeight = in.readInt();
    }

    public static final Creator<WSPScaleWeightSupportResult> CREATOR = new Creator<WSPScaleWeightSupportResult>() {
        @Override
        public WSPScaleWeightSupportResult createFromParcel(Parcel in) {
            return new WSPScaleWeightSupportResult(in);
        }

        @Override
        public WSPScaleWeightSupportResult[] newArray(int size) {
            return new WSPScaleWeightSupportResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.supportUnitKg ? 1 : 0));
        dest.writeByte((byte) (this.supportUnitLb ? 1 : 0));
        dest.writeByte((byte) (this.supportUnitJin ? 1 : 0));
        dest.writeInt(this.minWeight);
        dest.writeInt(this.maxWeight);
    }

    public WSPScaleWeightSupportResult() {
    }
}
