/*
 * Holds one growth record: weight, height, headline, a picture, a device mac and two timestamps,
 * with JSON keys given by SerializedName for Gson. As a MeasureRecord it exposes the measuring
 * time, stored in seconds, as milliseconds and as a Date. It is Parcelable over nine fields, and
 * writeToParcel and the Parcel constructor must keep the same order. Several MeasureRecord members
 * here return fixed values or are empty setters.
 */
package com.tormenix.app.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import record.MeasureRecord;

public class EvreVikDataModel extends DataModel implements Parcelable, MeasureRecord {

    @SerializedName("growth_record_id")
    private long growthRecordId;

    @SerializedName("user_id")
    private long userId;

    /**
     * 测量时间，单位为秒
     */
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * 记录时间
     */
    @SerializedName("record_timestamp")

    private long recordTimestamp;

    /**
     * 头像
     */
    @SerializedName("picture")
    private String picture;

    /**
     * 体重
     */
    @SerializedName("weight")
    private float weight;

    /**
     * 身高
     */

    @SerializedName("height")
    private float height;

    /**
     * 头围
     */

    @SerializedName("headline")
    private float headline;

    /**
     * 数据来源设备的mac
     */
    @SerializedName("mac")
    private String mac;

    /**
     * This field has no SerializedName and is neither written to nor read from the parcel, so an
     * instance rebuilt through CREATOR starts with false.
     */
    private boolean isHistorySelected;


    public EvreVikDataModel() {

    }

    /**
     * Reads the nine fields in writeToParcel's order, matching types pair by pair: four longs, a
     * String, three floats, then the mac String.
     */
    protected EvreVikDataModel(Parcel in) {
        growthRecordId = in.readLong();
        userId = in.readLong();
        timestamp = in.readLong();
        recordTimestamp = in.readLong();
        picture = in.readString();
        weight = in.readFloat();
        height = in.readFloat();
        headline = in.readFloat();
        mac = in.readString();
    }

    @Override
    public int compareTo(MeasureRecord another) {
        return 0;
    }

    public static final Creator<EvreVikDataModel> CREATOR = new Creator<EvreVikDataModel>() {
        @Override
        public EvreVikDataModel createFromParcel(Parcel in) {
            return new EvreVikDataModel(in);
        }

        @Override
        public EvreVikDataModel[] newArray(int size) {
            return new EvreVikDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Date getDate() {
        // timestamp holds seconds, and multiplying the long by 1000 gives milliseconds, so
        // 1700000000 becomes 1700000000000, the value Date expects.
        return new Date(this.timestamp * 1000);
    }

    @Override
    public long getMeasureTimeStamp() {
        // Uses the same seconds-to-milliseconds step as getDate, while getTimestamp returns the
        // raw seconds.
        return this.timestamp * 1000;
    }

    @Override
    public String getScaleName() {
        return null;
    }

    @Override
    public String getInternalModel() {
        return null;
    }

    public void setInternalModel(String internalModel) {

    }

    @Override
    public long getServerId() {
        return 0;
    }

    public void setServerId(long id) {

    }

    public void setScaleName(String scaleName) {

    }

    public float getWeight() {
        return weight;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    @Override
    public boolean isHistorySelected() {
        return isHistorySelected;
    }

    @Override
    public void setHistorySelected(boolean historySelected) {
        isHistorySelected = historySelected;
    }

    /**
     * Writes the same nine fields and leaves out isHistorySelected; any new persisted field must
     * be added here and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(growthRecordId);
        dest.writeLong(userId);
        dest.writeLong(timestamp);
        dest.writeLong(recordTimestamp);
        dest.writeString(picture);
        dest.writeFloat(weight);
        dest.writeFloat(height);
        dest.writeFloat(headline);
        dest.writeString(mac);
    }


    public void setWeight(float weight) {
        this.weight = weight;
    }

    public long getGrowthRecordId() {
        return growthRecordId;
    }

    public void setGrowthRecordId(long growthRecordId) {
        this.growthRecordId = growthRecordId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getRecordTimestamp() {
        return recordTimestamp;
    }

    public void setRecordTimestamp(long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public float getHeadline() {
        return headline;
    }

    public void setHeadline(float headline) {
        this.headline = headline;
    }

    /**
     * Returns the stored seconds without converting them, unlike getMeasureTimeStamp.
     */
    public long getTimestamp() {
        return timestamp;
    }

}
