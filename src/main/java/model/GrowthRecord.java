/*
 * Holds one growth entry for a user, with weight, height, head measurement, picture and two
 * timestamps, mapped to JSON by Gson through the @SerializedName keys. Getters and setters read
 * and write the fields directly; nothing checks ranges or ties fields together.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class GrowthRecord {
    @SerializedName("")
    private Long id;
    /**
     * 成长曲线id
     */
    @SerializedName("growth_record_id")
    private Long growthRecordId;
    /**
     * Stored as received; nothing here checks its format.
     */
    @SerializedName("mac")
    private String mac;
    /**
     * 录入时间
     */
    @SerializedName("timestamp")
    private Long timestamp;
    /**
     * 记录时间
     */
    @SerializedName("record_timestamp")
    private Long recordTimestamp;
    /**
     * 状态
     */
    @SerializedName("state")
    private int state;

    /**
     * Boxed, so a missing user_id key leaves null.
     */
    @SerializedName("user_id")
    private Long userId;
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
    private Integer index;
    /**
     * 成长图片
     */
    @SerializedName("picture")
    private String picture;

    public Long getGrowthRecordId() {
        return growthRecordId;
    }

    public void setRecordTimestamp(Long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setGrowthRecordId(Long growthRecordId) {
        this.growthRecordId = growthRecordId;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getHeadline() {
        return headline;
    }

    public Long getId() {
        return id;
    }

    public float getHeight() {
        return height;
    }

    public String getMac() {
        return mac;
    }

    public Integer getIndex() {
        return index;
    }

    public String getPicture() {
        return picture;
    }

    public Long getRecordTimestamp() {
        return recordTimestamp;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * A primitive float, so a missing weight key reads 0.0f, the same as a measured zero; height
     * and headline behave alike.
     */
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

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Primitive int, so a record with no state key reads 0, the same as an explicit 0.
     */
    public int getState() {
        return state;
    }

    /**
     * Takes its arguments in an order unlike the field declarations; weight, height and headline
     * are adjacent floats, so swapping two compiles and silently stores the wrong measurement.
     */
    public GrowthRecord(Long id, Long growthRecordId, Long userId, Long timestamp, Long recordTimestamp, String picture, float weight, float height, float headline, String mac, Integer index, int state) {
        this.id = id;
        this.growthRecordId = growthRecordId;
        this.userId = userId;
        this.timestamp = timestamp;
        this.recordTimestamp = recordTimestamp;
        this.picture = picture;
        this.weight = weight;
        this.height = height;
        this.headline = headline;
        this.mac = mac;
        this.index = index;
        this.state = state;
    }

    /**
     * Leaves the boxed fields null and the primitives at zero.
     */
    public GrowthRecord() {
    }
}
