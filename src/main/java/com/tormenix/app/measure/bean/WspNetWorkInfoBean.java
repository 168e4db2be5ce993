/*
 * Holds three strings the server returns for device networking: a server URL, an OTA URL and a
 * key. Gson reads them by the annotated snake_case keys. The Parcelable part moves them through a
 * Parcel as three strings in a fixed order, and any of them may be null.
 */
package com.tormenix.app.measure.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器上报地址
 */
public class WspNetWorkInfoBean implements Parcelable {
    /**
     * 服务器地址url
     */
    @SerializedName("server_url")
    private String serverUrl;
    /**
     * ota升级服务器地址
     */
    @SerializedName("ota_url")
    private String otaUrl;
    /**
     * 密钥
     */
    @SerializedName("secret_key")
    private String secretKey;

    /**
     * Leaves all three strings null until the setters or Gson fill them.
     */
    public WspNetWorkInfoBean() {
    }

    public String getOtaUrl() {
        return otaUrl;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setOtaUrl(String otaUrl) {
        this.otaUrl = otaUrl;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    @Override
    public String toString() {
        return "WspNetWorkInfoBean{" +
                "serverUrl='" + serverUrl + '\'' +
                ", otaUrl='" + otaUrl + '\'' +
                ", secretKey='" + secretKey + '\'' +
                '}';
    }


    //---------------序列化部分------------------------------
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All three values are strings, so a change in write or read order would not throw; it
        // would silently put one URL into another field.
        dest.writeString(this.serverUrl);
        dest.writeString(this.otaUrl);
        dest.writeString(this.secretKey);
    }

    /**
     * Reads the strings in the order writeToParcel wrote them: server URL, OTA URL, then key.
     */
    protected WspNetWorkInfoBean(Parcel in) {
        this.serverUrl = in.readString();
        this.otaUrl = in.readString();
        this.secretKey = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding the bean; newArray returns an
     * array of null slots.
     */
    public static final Parcelable.Creator<WspNetWorkInfoBean> CREATOR = new Parcelable.Creator<WspNetWorkInfoBean>() {
        @Override
        public WspNetWorkInfoBean createFromParcel(Parcel source) {
            return new WspNetWorkInfoBean(source);
        }

        @Override
        public WspNetWorkInfoBean[] newArray(int size) {
            return new WspNetWorkInfoBean[size];
        }
    };
}
