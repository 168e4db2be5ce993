/*
 * Holds the settings sent to a scale (weight and height unit codes, voice setting, user mode,
 * light interval, standby and company ID) and carries them between Android components as a
 * Parcelable. Only scaleUnit has a setter, so the other fields keep their initial values unless
 * they are restored from a Parcel. writeToParcel and the Parcel constructor handle the fields in
 * the same order, and the user mode travels as an ordinal with -1 for null.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import constant.ScaleUserMode;

public class BleScaleConfig implements Parcelable {

    /**
     * 体重秤单位
     */
    private int scaleUnit = 1;

    /**
     * 身高秤单位
     */
    private int heightUnit = 0x01;

    /**
     * 语音设置(默认是-1)
     */
    private int voiceSet = 0xFFFFFFFF;

    /**
     * 用户模式
     */
    private ScaleUserMode userMode = ScaleUserMode.NO_CHANGE;

    /**
     * 灯时间（默认16）
     */
    private int lightInterval = 0x10;

    /**
     * 待机时间
     */
    private int standby;
    /**
     * 公司ID
     */
    private String companyId;

    /**
     * Keeps the field initialisers: scaleUnit 1, heightUnit 1, voiceSet 0xFFFFFFFF, userMode
     * NO_CHANGE, lightInterval 16, standby 0 and companyId null.
     */
    public BleScaleConfig() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * 获取公司ID
     *
     * @return 公司ID
     */
    public String getCompanyId() {
        // Null unless the object was restored from a Parcel that carried a company ID.
        return companyId;
    }

    public int getLightInterval() {
        return lightInterval;
    }

    public void setScaleUnit(int scaleUnit) {
        this.scaleUnit = scaleUnit;
    }

    public int getScaleUnit() {
        return this.scaleUnit;
    }

    @Override
    public String toString() {
        // userMode and companyId are wrapped in quotes, so null shows as "null" in quotes;
        // voiceSet's default prints as -1.
        return "{\"BleScaleConfig\": {\"scaleUnit\":" + scaleUnit +
                ", \"heightUnit\":" + heightUnit +
                ", \"voiceSet\":" + voiceSet +
                ", \"userMode\": \"" + userMode + "\"" +
                ", \"lightInterval\":" + lightInterval +
                ", \"standby\":" + standby +
                ", \"companyId\": \"" + companyId + "\"" +
                "}}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the format that the Parcel constructor reads back, and the two
        // must change together.
        dest.writeInt(this.scaleUnit);
        dest.writeInt(this.heightUnit);
        dest.writeInt(this.voiceSet);
        // Null is stored as -1, otherwise as the ordinal, so reordering ScaleUserMode constants changes
        // the restored mode.
        dest.writeInt(this.userMode == null ? -1 : this.userMode.ordinal());
        dest.writeInt(this.lightInterval);
        dest.writeInt(this.standby);
        dest.writeString(this.companyId);
    }

    /**
     * Overwrites every initialiser with the parcelled value, so a null user mode that was written
     * comes back as null rather than NO_CHANGE.
     */
    protected BleScaleConfig(Parcel in) {
        this.scaleUnit = in.readInt();
        this.heightUnit = in.readInt();
        this.voiceSet = in.readInt();
        int tmpUserMode = in.readInt();
        // An ordinal outside ScaleUserMode.values() throws ArrayIndexOutOfBoundsException.
        this.userMode = tmpUserMode == -1 ? null : ScaleUserMode.values()[tmpUserMode];
        this.lightInterval = in.readInt();
        this.standby = in.readInt();
        this.companyId = in.readString();
    }

    /**
     * Android rebuilds instances through the protected Parcel constructor; newArray returns an
     * array of null slots.
     */
    public static final Creator<BleScaleConfig> CREATOR = new Creator<BleScaleConfig>() {
        @Override
        public BleScaleConfig createFromParcel(Parcel source) {
            return new BleScaleConfig(source);
        }

        @Override
        public BleScaleConfig[] newArray(int size) {
            return new BleScaleConfig[size];
        }
    };
}
