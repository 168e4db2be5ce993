/*
 * Describes a weighing user for upload, linking an app user id to a scale MAC with the same index,
 * key and method ints as OnScaleUserBean but with no scale user id. Gson maps the fields by the
 * annotated keys, which here equal the field names. toString prints all five fields. The
 * Parcelable part writes two strings and then three ints in the order the Parcel constructor reads
 * them.
 */
package com.tormenix.app.measure.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 称重人信息bean
 */
public class UploadScaleUserBean implements Parcelable {
    /**
     * APP端绑定称重人的用户id
     */
    @SerializedName("user_id")
    private String user_id;

    /**
     * 体脂称mac地址
     */
    @SerializedName("mac")
    private String mac;
    /**
     * An unset index, key or method stays 0 and is still sent, so 0 must not be used to mean
     * absent.
     */
    @SerializedName("index")
    private int index;
    @SerializedName("key")
    private int key;
    @SerializedName("method")
    private int method;

    /**
     * Leaves user_id and mac null and the three ints 0 until the setters or Gson fill them.
     */
    public UploadScaleUserBean() {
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

    /**
     * user_id is a String here, though UploadEvreVikDataBean holds it as a long. Gson still
     * reads a numeric JSON id into this field as its text.
     */
    public String getUser_id() {
        return user_id;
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

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "UploadScaleUserBean{" +
                "user_id='" + user_id + '\'' +
                ", mac='" + mac + '\'' +
                ", index=" + index +
                ", key=" + key +
                ", method=" + method +
                '}';
    }


    //-------------序列化部分---------------------
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // user_id is written before mac, and the Parcel constructor reads them in that order;
        // since both are strings, swapping them would exchange the values without any error.
        dest.writeString(this.user_id);
        dest.writeString(this.mac);
        dest.writeInt(this.index);
        dest.writeInt(this.key);
        dest.writeInt(this.method);
    }

    /**
     * Used only by CREATOR; each read matches one write in writeToParcel.
     */
    protected UploadScaleUserBean(Parcel in) {
        this.user_id = in.readString();
        this.mac = in.readString();
        this.index = in.readInt();
        this.key = in.readInt();
        this.method = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding the bean; newArray returns an
     * array of null slots.
     */
    public static final Parcelable.Creator<UploadScaleUserBean> CREATOR = new Parcelable.Creator<UploadScaleUserBean>() {
        @Override
        public UploadScaleUserBean createFromParcel(Parcel source) {
            return new UploadScaleUserBean(source);
        }

        @Override
        public UploadScaleUserBean[] newArray(int size) {
            return new UploadScaleUserBean[size];
        }
    };
}
