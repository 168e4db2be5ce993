/*
 * Holds a user algorithm type and value and moves them across a Parcel as two ints; CREATOR hands
 * the Parcel to the protected constructor, which reads them in the order writeToParcel wrote them.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设置用户算法类型.
 */
public class SetUserAlgorithm implements Parcelable {
    public static final Creator<SetUserAlgorithm> CREATOR = new Creator<SetUserAlgorithm>() {
        @Override public SetUserAlgorithm createFromParcel(Parcel source) {
            return new SetUserAlgorithm(source);
        }

        @Override public SetUserAlgorithm[] newArray(int size) {
            return new SetUserAlgorithm[size];
        }
    };

    /** 用户算法类型 */
    private int algorithmType;
    /** 用户算法值 */
    private int algorithmValue;

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.algorithmType);
        dest.writeInt(this.algorithmValue);
    }

    public SetUserAlgorithm() {
    }

    /**
     * Swapping these two reads would silently exchange type and value, since both are plain ints
     * and nothing checks them.
     */
    protected SetUserAlgorithm(Parcel in) {
        this.algorithmType = in.readInt();
        this.algorithmValue = in.readInt();
    }
}
