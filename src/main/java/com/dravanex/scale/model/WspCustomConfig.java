/*
 * Holds two caller-chosen switches for a Wi-Fi scale, closeMeasureFat and effectDurable, and moves
 * them across a Parcel as one byte each.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wi-Fi秤端的业务方定制化配置
 */
public class WspCustomConfig implements Parcelable {
    private boolean closeMeasureFat;// 关闭测量脂肪

    private boolean effectDurable;

    public WspCustomConfig() {
    }

    /**
     * Reads closeMeasureFat first and effectDurable second, matching writeToParcel; any nonzero
     * byte becomes true.
     */
    protected WspCustomConfig(Parcel in) {
        closeMeasureFat = in.readByte() != 0;
        effectDurable = in.readByte() != 0;
    }

    public boolean isCloseMeasureFat() {
        return closeMeasureFat;
    }

    public boolean isEffectDurable() {
        return effectDurable;
    }

    /**
     * 是否关闭脂肪测量
     *
     * @param closeMeasureFat 是否关闭
     */
    public void setCloseMeasureFat(boolean closeMeasureFat) {
        this.closeMeasureFat = closeMeasureFat;
    }

    public static final Creator<WspCustomConfig> CREATOR = new Creator<WspCustomConfig>() {
        @Override
        public WspCustomConfig createFromParcel(Parcel in) {
            return new WspCustomConfig(in);
        }

        @Override
        public WspCustomConfig[] newArray(int size) {
            return new WspCustomConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as 1 for true and 0 for false, in the order the constructor reads
        // them back.
        dest.writeByte((byte) (closeMeasureFat ? 0x01 : 0x00));
        dest.writeByte((byte) (effectDurable ? 0x01 : 0x00));
    }

    @Override
    public String toString() {
        return "VaCustomConfig{" +
                "closeMeasureFat=" + closeMeasureFat + "" +
                "effectDurable=" + effectDurable + "" +
                "}";
    }
}
