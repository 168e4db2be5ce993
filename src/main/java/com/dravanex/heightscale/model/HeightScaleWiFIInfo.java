/*
 * Bundles five Wi-Fi and device strings for a scale and copies them through a Parcel in a fixed
 * order.
 */
package com.dravanex.heightscale.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HeightScaleWiFIInfo implements Parcelable {
    /**
     * 名字
     */
    private String ssid;

    /**
     * 密码
     */
    private String password;

    /**
     * 必须
     */
    private String bssid;

    /**
     * IP地址 必须
     */
    private String ipAddress;

    /**
     * deviceName 必须
     */
    private String deviceName;

    /**
     * The strings are read in the same order `writeToParcel` writes them. `Parcel.readString`
     * returns null for a string written as null, so unset fields stay null after the round trip.
     */
    protected HeightScaleWiFIInfo(Parcel in) {
        ssid = in.readString();
        password = in.readString();
        bssid = in.readString();
        ipAddress = in.readString();
        deviceName = in.readString();
    }

    /**
     * All five fields start as null.
     */
    public HeightScaleWiFIInfo() {
    }

    public static final Creator<HeightScaleWiFIInfo> CREATOR = new Creator<HeightScaleWiFIInfo>() {
        @Override
        public HeightScaleWiFIInfo createFromParcel(Parcel in) {
            return new HeightScaleWiFIInfo(in);
        }

        @Override
        public HeightScaleWiFIInfo[] newArray(int size) {
            return new HeightScaleWiFIInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(password);
        dest.writeString(bssid);
        dest.writeString(ipAddress);
        dest.writeString(deviceName);
    }
}
