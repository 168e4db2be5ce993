/*
 * Holds one growth record for upload: the user id, two timestamps, a picture name, weight, height,
 * the headline value and the source scale's MAC. There are no SerializedName annotations, so with
 * Gson's default naming the JSON keys are the field names exactly as written. Renaming a field
 * therefore changes the wire key, which is why the snake_case names and the accessors that match
 * them stay as they are. The Parcelable part copies all eight fields through a Parcel in a fixed
 * order.
 */
package com.tormenix.app.measure.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传宝宝测量记录数据请求bean
 */
public class UploadEvreVikDataBean implements Parcelable {
    /**
     * 用户id
     */
    private long user_id;
    /**
     * 时间戳
     */
    private long timestamp;
    /**
     * 记录日期的时间戳
     */
    private long record_timestamp;
    /**
     * 图片名字
     */
    private String picture;
    /**
     * 体重数据
     */
    private float weight;
    /**
     * 身高
     */
    private float height;
    /**
     * 头围
     */
    private float headline;
    /**
     * 体脂称mac地址，代表来源于哪个设备
     */
    private String mac;

    /**
     * Leaves the two strings null and every number 0 until the setters fill them.
     */
    public UploadEvreVikDataBean() {
    }

    public float getHeadline() {
        return headline;
    }

    public float getHeight() {
        return height;
    }

    public String getMac() {
        return mac;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * record_timestamp and timestamp are separate longs; neither accessor sets or derives the
     * other.
     */
    public long getRecord_timestamp() {
        return record_timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUser_id() {
        return user_id;
    }

    public float getWeight() {
        return weight;
    }

    public void setHeadline(float headline) {
        this.headline = headline;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRecord_timestamp(long record_timestamp) {
        this.record_timestamp = record_timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three longs, a string, three floats and a string; the Parcel constructor reads
        // them back in the same order, and because the three floats share a type, swapping any two
        // of them would fail silently.
        dest.writeLong(this.user_id);
        dest.writeLong(this.timestamp);
        dest.writeLong(this.record_timestamp);
        dest.writeString(this.picture);
        dest.writeFloat(this.weight);
        dest.writeFloat(this.height);
        dest.writeFloat(this.headline);
        dest.writeString(this.mac);
    }

    /**
     * Used only by CREATOR; it must read the values in exactly the order writeToParcel wrote them.
     */
    protected UploadEvreVikDataBean(Parcel in) {
        this.user_id = in.readLong();
        this.timestamp = in.readLong();
        this.record_timestamp = in.readLong();
        this.picture = in.readString();
        this.weight = in.readFloat();
        this.height = in.readFloat();
        this.headline = in.readFloat();
        this.mac = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding the bean; newArray returns an
     * array of null slots.
     */
    public static final Parcelable.Creator<UploadEvreVikDataBean> CREATOR = new Parcelable.Creator<UploadEvreVikDataBean>() {
        @Override
        public UploadEvreVikDataBean createFromParcel(Parcel source) {
            return new UploadEvreVikDataBean(source);
        }

        @Override
        public UploadEvreVikDataBean[] newArray(int size) {
            return new UploadEvreVikDataBean[size];
        }
    };
}
