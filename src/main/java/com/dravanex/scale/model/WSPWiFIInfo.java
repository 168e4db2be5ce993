/*
 * Carries settings handed to a Wi-Fi scale: network name and password, the serverUrl and fotaUrl
 * strings, an encryption key and an rssi value. It is a plain holder with setters and getters and
 * no checks on the values. It passes between components as a Parcelable whose fields are written
 * and read in one fixed order.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WSPWiFIInfo implements Parcelable {
    /**
     * Each string stays null until set; writeString and readString carry a null across the parcel
     * as null.
     */
    private String wifiName;
    private String wifiPassword;
    private String serverUrl;
    private String fotaUrl;
    private String encryptionKey;
    /**
     * Stays 0 until setRssi is called.
     */
    private int rssi;

    public WSPWiFIInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes; adding a field on one side only shifts every
     * later value.
     */
    protected WSPWiFIInfo(Parcel in) {
        wifiName = in.readString();
        wifiPassword = in.readString();
        serverUrl = in.readString();
        fotaUrl = in.readString();
        encryptionKey = in.readString();
        rssi = in.readInt();
    }

    public static final Creator<WSPWiFIInfo> CREATOR = new Creator<WSPWiFIInfo>() {
        @Override
        public WSPWiFIInfo createFromParcel(Parcel in) {
            return new WSPWiFIInfo(in);
        }

        @Override
        public WSPWiFIInfo[] newArray(int size) {
            return new WSPWiFIInfo[size];
        }
    };

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public String getFotaUrl() {
        return fotaUrl;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public void setFotaUrl(String fotaUrl) {
        this.fotaUrl = fotaUrl;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wifiName);
        dest.writeString(wifiPassword);
        dest.writeString(serverUrl);
        dest.writeString(fotaUrl);
        dest.writeString(encryptionKey);
        dest.writeInt(rssi);
    }

    @Override
    public String toString() {
        return "WSPWiFIInfo{" +
                "wifiName='" + wifiName + "'" +
                ", wifiPassword='" + wifiPassword + "'" +
                ", serverUrl='" + serverUrl + "'" +
                ", fotaUrl='" + fotaUrl + "'" +
                ", encryptionKey='" + encryptionKey + "'" +
                ", rssi='" + rssi + "'" +
                "}";
    }
}
