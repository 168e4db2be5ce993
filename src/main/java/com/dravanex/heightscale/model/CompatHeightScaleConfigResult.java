/*
 * Carries the four boolean outcomes of a scale configuration change across Android Parcel
 * boundaries, writing each as one byte and reading the bytes back in the same fixed order.
 * `toString` renders the same four flags as JSON-shaped text for logging.
 */
package com.dravanex.heightscale.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:
 * Compat设置称配置结果
 */
public class CompatHeightScaleConfigResult implements Parcelable {

    /**
     * 待发送的配置，修改单位的结果
     */
    boolean changeWeightUnitResult;

    /**
     * 更改身高单位
     */
    boolean changeHeightUnitResult;

    /**
     * 待发送的配置，修改声音设置结果
     */
    boolean changeVoiceSetResult;

    /**
     * 待发送的配置，修改用户模式
     */
    boolean changeUserModeResult;


    protected CompatHeightScaleConfigResult(Parcel in) {
        // Any non-zero byte reads back as true. The read order must match `writeToParcel` exactly,
        // or the flags come back swapped.
        changeWeightUnitResult = in.readByte() != 0;
        changeHeightUnitResult = in.readByte() != 0;
        changeVoiceSetResult = in.readByte() != 0;
        changeUserModeResult = in.readByte() != 0;
    }

    /**
     * Leaves all four flags at Java's default of false until they are assigned.
     */
    public CompatHeightScaleConfigResult() {
    }

    public static final Creator<CompatHeightScaleConfigResult> CREATOR = new Creator<CompatHeightScaleConfigResult>() {
        @Override
        public CompatHeightScaleConfigResult createFromParcel(Parcel in) {
            return new CompatHeightScaleConfigResult(in);
        }

        @Override
        public CompatHeightScaleConfigResult[] newArray(int size) {
            return new CompatHeightScaleConfigResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The booleans are concatenated as bare `true`/`false`, giving e.g.
        // `{"CompatHeightScaleConfigResult": {"changeWeightUnitResult":true,
        // "changeHeightUnitResult":false, ...}}`.
        String json =
                "{\"CompatHeightScaleConfigResult\": {" +
                        "\"changeWeightUnitResult\":"+changeWeightUnitResult +
                        ", \"changeHeightUnitResult\":"+changeHeightUnitResult +
                        ", \"changeVoiceSetResult\":"+changeVoiceSetResult +
                        ", \"changeUserModeResult\":"+changeUserModeResult +
                        "}}";
        return json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true becomes 1 and false becomes 0, so the whole object is four bytes in a fixed order.
        dest.writeByte((byte) (changeWeightUnitResult ? 1 : 0));
        dest.writeByte((byte) (changeHeightUnitResult ? 1 : 0));
        dest.writeByte((byte) (changeVoiceSetResult ? 1 : 0));
        dest.writeByte((byte) (changeUserModeResult ? 1 : 0));

    }
}
