/*
 * Collects caller-chosen switches (closeMeasureFat, effectDurable, evreVik) and a list of integers
 * under needReadStorageUserList. getFlags packs the first two switches into one int and
 * getEvreVikFlag turns the third into 0 or 1. The whole object round-trips through a Parcel, one
 * byte per switch followed by the list.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务方的定制化配置
 */
public class VaCustomConfig implements Parcelable {
    // 第一个字段
    private boolean closeMeasureFat;// 关闭测量脂肪

    // 第二个字段
    private boolean effectDurable;

    private boolean evreVik;
    /**
     * Null on a new instance; after reading from a parcel it is the list the constructor creates,
     * so the getter then returns a list rather than null.
     */
    private List<Integer> needReadStorageUserList = null;

    public VaCustomConfig() {
    }

    protected VaCustomConfig(Parcel in) {
        closeMeasureFat = in.readByte() != 0;
        effectDurable = in.readByte() != 0;
        evreVik = in.readByte() != 0;

        needReadStorageUserList = new ArrayList<Integer>();
        in.readList(needReadStorageUserList, Integer.class.getClassLoader());

    }

    public List<Integer> getNeedReadStorageUserList() {
        return needReadStorageUserList;
    }

    public int getFlags() {
        // Bit 0 is closeMeasureFat and bit 1 is effectDurable, since the shift binds tighter than
        // the OR. Example: only effectDurable true gives 0x02, both true give 0x03.
        return (closeMeasureFat == true ? 0x01 : 0x00) | (effectDurable == true ? 0x01 : 0x00) << 1;
    }

    public void setEvreVik(boolean evreVik) {
        this.evreVik = evreVik;
    }

    public int getEvreVikFlag() {
        return evreVik == true ? 0x01 : 0x00;
    }


    /**
     * 是否关闭脂肪测量
     *
     * @param closeMeasureFat 是否关闭
     */
    public void setCloseMeasureFat(boolean closeMeasureFat) {
        this.closeMeasureFat = closeMeasureFat;
    }


    @Override
    public String toString() {
        return "{\"VaCustomConfig\": {\"closeMeasureFat\":" + closeMeasureFat
                + ", \"effectDurable\":" + effectDurable
                + ", \"evreVik\":" + evreVik
                + ", \"needReadStorageUserList\":" + needReadStorageUserList
                + "}}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.closeMeasureFat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.effectDurable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.evreVik ? (byte) 1 : (byte) 0);
        dest.writeList(this.needReadStorageUserList);
    }

    public static final Parcelable.Creator<VaCustomConfig> CREATOR = new Parcelable.Creator<VaCustomConfig>() {
        @Override
        public VaCustomConfig createFromParcel(Parcel source) {
            return new VaCustomConfig(source);
        }

        @Override
        public VaCustomConfig[] newArray(int size) {
            return new VaCustomConfig[size];
        }
    };
}
