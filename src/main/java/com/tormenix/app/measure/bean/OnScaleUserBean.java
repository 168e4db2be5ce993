/*
 * Holds a weighing user created on the scale side, linking a scale user id to an app user id and
 * the scale's MAC, together with three ints: index, key and method. Gson maps it from JSON by the
 * annotated keys, and toString prints all six fields for logging. The Parcelable part copies the
 * same six fields through a Parcel in a fixed order.
 */
package com.tormenix.app.measure.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Scale端返回的新建称重人信息bean
 */
public class OnScaleUserBean implements Parcelable {
    /**
     * scale 端新建的称重人id
     */
    @SerializedName("scale_user_id")
    private String scaleUserId;


    /**
     * APP端绑定称重人的用户id
     */
    @SerializedName("user_id")
    private String userId;

    /**
     * 体脂称mac地址
     */
    @SerializedName("mac")
    private String mac;
    /**
     * When the JSON omits index, key or method, these primitive fields keep the Java default 0, so
     * a sent 0 cannot be told apart from a missing key.
     */
    @SerializedName("index")
    private int index;

    @SerializedName("key")
    private int key;


    @SerializedName("method")
    private int method;

    /**
     * Leaves the three strings null and the three ints 0 until the setters or Gson fill them.
     */
    public OnScaleUserBean() {
    }

    public int getIndex() {
        return index;
    }

    public int getKey() {
        return key;
    }

    public String getMac() {
        return mac;
    }

    public int getMethod() {
        return method;
    }

    public String getScaleUserId() {
        return scaleUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setScaleUserId(String scaleUserId) {
        this.scaleUserId = scaleUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "OnScaleUserBean{" +
                "scaleUserId='" + scaleUserId + '\'' +
                ", userId='" + userId + '\'' +
                ", mac='" + mac + '\'' +
                ", index=" + index +
                ", key=" + key +
                ", method=" + method +
                '}';
    }

    //-------------------序列化部分-------------------------
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three strings and then three ints; the Parcel constructor below reads them back
        // in exactly this order, and swapping two string lines would silently exchange ids and
        // MAC.
        dest.writeString(this.scaleUserId);
        dest.writeString(this.userId);
        dest.writeString(this.mac);
        dest.writeInt(this.index);
        dest.writeInt(this.key);
        dest.writeInt(this.method);
    }

    /**
     * Used only by CREATOR; each read must line up with the matching write in writeToParcel, or
     * values land in the wrong fields.
     */
    protected OnScaleUserBean(Parcel in) {
        this.scaleUserId = in.readString();
        this.userId = in.readString();
        this.mac = in.readString();
        this.index = in.readInt();
        this.key = in.readInt();
        this.method = in.readInt();
    }

    /**
     * Android looks up this field by the name CREATOR when it rebuilds the bean from a Parcel;
     * newArray returns an array of null slots.
     */
    public static final Parcelable.Creator<OnScaleUserBean> CREATOR = new Parcelable.Creator<OnScaleUserBean>() {
        @Override
        public OnScaleUserBean createFromParcel(Parcel source) {
            return new OnScaleUserBean(source);
        }

        @Override
        public OnScaleUserBean[] newArray(int size) {
            return new OnScaleUserBean[size];
        }
    };
}
