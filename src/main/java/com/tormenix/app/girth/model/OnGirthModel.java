/*
 * Holds one body measurement record: a float value with an int unit code for each fixed body site,
 * six user-named custom slots with their own values and units, and owner, device and time data.
 * Gson maps each annotated field to the snake_case JSON key named in its SerializedName. The
 * Parcelable methods copy every field through an Android Parcel in one fixed order so the record
 * can be passed between components. Through MeasureRecord it exposes the measurement time in
 * milliseconds, a Date and a history selection flag, and compareTo orders girth records newest
 * first.
 */
package com.tormenix.app.girth.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.annotations.SerializedName;
import com.tormenix.app.measure.model.DataModel;

import java.util.ArrayList;
import java.util.Date;

import record.MeasureRecord;

/**
 * Every field is a primitive or a String, so both the JSON mapping and the parcel code copy values
 * directly, with no nested objects to walk.
 */
public class OnGirthModel extends DataModel implements MeasureRecord, Parcelable {

    /**
     * Carried in JSON as girth_id; compareTo ignores it and orders records only by their
     * timestamp.
     */
    @SerializedName("girth_id")
    private long girthId;

    /**
     * Exposed through the MeasureRecord getUserId override, so callers that hold only the
     * interface can still read the owner.
     */
    @SerializedName("user_id")
    private long userId;

    /**
     * Measurement time in whole seconds: getMeasureTimeStamp and getDate multiply it by 1000, so a
     * stored 1700000000 becomes 1700000000000 milliseconds. Storing milliseconds here would scale
     * both results a thousandfold.
     */
    @SerializedName("time_stamp")
    private long timeStamp;

    /**
     * Kept as a plain string beside timeStamp; no method here applies it, so getDate ignores it.
     */
    @SerializedName("time_zone")
    private String timeZone;

    /**
     * These device strings may be null; Parcel.writeString and readString carry a null through
     * unchanged.
     */
    @SerializedName("mac")
    private String mac;

    @SerializedName("internal_model")
    private String internalModel;

    @SerializedName("scale_name")
    private String scaleName;

    /**
     * Each site from here through abdomen pairs a float value with an int unit code. The code is
     * stored as given and is never used here to convert the value, so callers must read the two
     * together.
     */
    @SerializedName("neck_value")
    private float neckValue;

    @SerializedName("neck_unit")
    private int neckUnit;

    @SerializedName("shoulder_value")
    private float shoulderValue;

    @SerializedName("shoulder_unit")
    private int shoulderUnit;

    @SerializedName("chest_value")
    private float chestValue;

    @SerializedName("chest_unit")
    private int chestUnit;

    @SerializedName("waist_value")
    private float waistValue;

    @SerializedName("waist_unit")
    private int waistUnit;

    @SerializedName("hip_value")
    private float hipValue;

    @SerializedName("hip_unit")
    private int hipUnit;

    @SerializedName("left_arm_value")
    private float leftArmValue;

    @SerializedName("left_arm_unit")
    private int leftArmUnit;

    @SerializedName("left_thigh_value")
    private float leftThighValue;

    @SerializedName("left_thigh_unit")
    private int leftThighUnit;

    @SerializedName("left_calf_value")
    private float leftCalfValue;

    @SerializedName("left_calf_unit")
    private int leftCalfUnit;

    @SerializedName("right_arm_value")
    private float rightArmValue;

    @SerializedName("right_arm_unit")
    private int rightArmUnit;

    @SerializedName("right_thigh_value")
    private float rightThighValue;

    @SerializedName("right_thigh_unit")
    private int rightThighUnit;

    @SerializedName("right_calf_value")
    private float rightCalfValue;

    @SerializedName("right_calf_unit")
    private int rightCalfUnit;

    /**
     * Unlike its neighbours this value has no unit field, and in the parcel it sits directly
     * before abdomenValue.
     */
    @SerializedName("whr_value")
    private float whrValue;

    @SerializedName("abdomen_value")
    private float abdomenValue;

    @SerializedName("abdomen_unit")
    private int abdomenUnit;

    /**
     * First of six custom slots, each a name, a value and a unit. This slot has no numeric suffix,
     * but getCustomGirthList reports it as slot 0 and custom1 through custom5 as slots 1 to 5.
     */
    @SerializedName("custom")
    private String custom;

    @SerializedName("custom_value")
    private float customValue;

    @SerializedName("custom_unit")
    private int customUnit;

    @SerializedName("custom1")
    private String custom1;

    @SerializedName("custom_value1")
    private float customValue1;

    @SerializedName("custom_unit1")
    private int customUnit1;

    @SerializedName("custom2")
    private String custom2;

    @SerializedName("custom_value2")
    private float customValue2;

    @SerializedName("custom_unit2")
    private int customUnit2;

    @SerializedName("custom3")
    private String custom3;

    @SerializedName("custom_value3")
    private float customValue3;

    @SerializedName("custom_unit3")
    private int customUnit3;

    @SerializedName("custom4")
    private String custom4;

    @SerializedName("custom_value4")
    private float customValue4;

    @SerializedName("custom_unit4")
    private int customUnit4;

    @SerializedName("custom5")
    private String custom5;

    @SerializedName("custom_value5")
    private float customValue5;

    @SerializedName("custom_unit5")
    private int customUnit5;

    /**
     * Copied as a plain long in JSON and in the parcel; unlike timeStamp, nothing here converts
     * it.
     */
    @SerializedName("updated_at")
    private long updatedAt;

    /**
     * Has no SerializedName, so Gson, which includes non-transient fields by default, uses the
     * Java field name as its key; it is still parcelled, as one byte.
     */
    private boolean isHistorySelected;

    /**
     * Leaves numeric fields at 0, strings null and the flag false; Gson can build an instance
     * through this no-argument constructor before filling its fields from JSON.
     */
    public OnGirthModel() {
    }

    @Override
    public long getServerId() {
        return 0;
    }

    public void setServerId(long serverId) {

    }

    @Override
    public String getInternalModel() {
        return internalModel;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public float getNeckValue() {
        return neckValue;
    }

    public void setNeckValue(float neckValue) {
        this.neckValue = neckValue;
    }

    public int getNeckUnit() {
        return neckUnit;
    }

    public void setNeckUnit(int neckUnit) {
        this.neckUnit = neckUnit;
    }

    public float getShoulderValue() {
        return shoulderValue;
    }

    public void setShoulderValue(float shoulderValue) {
        this.shoulderValue = shoulderValue;
    }

    public int getShoulderUnit() {
        return shoulderUnit;
    }

    public void setShoulderUnit(int shoulderUnit) {
        this.shoulderUnit = shoulderUnit;
    }

    public float getChestValue() {
        return chestValue;
    }

    public void setChestValue(float chestValue) {
        this.chestValue = chestValue;
    }

    public int getChestUnit() {
        return chestUnit;
    }

    public void setChestUnit(int chestUnit) {
        this.chestUnit = chestUnit;
    }

    public float getWaistValue() {
        return waistValue;
    }

    public void setWaistValue(float waistValue) {
        this.waistValue = waistValue;
    }

    public int getWaistUnit() {
        return waistUnit;
    }

    public void setWaistUnit(int waistUnit) {
        this.waistUnit = waistUnit;
    }

    public float getHipValue() {
        return hipValue;
    }

    public void setHipValue(float hipValue) {
        this.hipValue = hipValue;
    }

    public int getHipUnit() {
        return hipUnit;
    }

    public void setHipUnit(int hipUnit) {
        this.hipUnit = hipUnit;
    }

    public float getLeftArmValue() {
        return leftArmValue;
    }

    public void setLeftArmValue(float leftArmValue) {
        this.leftArmValue = leftArmValue;
    }

    public int getLeftArmUnit() {
        return leftArmUnit;
    }

    public void setLeftArmUnit(int leftArmUnit) {
        this.leftArmUnit = leftArmUnit;
    }

    public float getLeftThighValue() {
        return leftThighValue;
    }

    public void setLeftThighValue(float leftThighValue) {
        this.leftThighValue = leftThighValue;
    }

    public int getLeftThighUnit() {
        return leftThighUnit;
    }

    public void setLeftThighUnit(int leftThighUnit) {
        this.leftThighUnit = leftThighUnit;
    }

    public float getLeftCalfValue() {
        return leftCalfValue;
    }

    public void setLeftCalfValue(float leftCalfValue) {
        this.leftCalfValue = leftCalfValue;
    }

    public int getLeftCalfUnit() {
        return leftCalfUnit;
    }

    public void setLeftCalfUnit(int leftCalfUnit) {
        this.leftCalfUnit = leftCalfUnit;
    }

    public float getRightArmValue() {
        return rightArmValue;
    }

    public void setRightArmValue(float rightArmValue) {
        this.rightArmValue = rightArmValue;
    }

    public int getRightArmUnit() {
        return rightArmUnit;
    }

    public void setRightArmUnit(int rightArmUnit) {
        this.rightArmUnit = rightArmUnit;
    }

    public float getRightThighValue() {
        return rightThighValue;
    }

    public void setRightThighValue(float rightThighValue) {
        this.rightThighValue = rightThighValue;
    }

    public int getRightThighUnit() {
        return rightThighUnit;
    }

    public void setRightThighUnit(int rightThighUnit) {
        this.rightThighUnit = rightThighUnit;
    }

    public float getRightCalfValue() {
        return rightCalfValue;
    }

    public void setRightCalfValue(float rightCalfValue) {
        this.rightCalfValue = rightCalfValue;
    }

    public int getRightCalfUnit() {
        return rightCalfUnit;
    }

    public void setRightCalfUnit(int rightCalfUnit) {
        this.rightCalfUnit = rightCalfUnit;
    }

    /**
     * There is no matching unit getter, because this measurement has no unit field.
     */
    public float getWhrValue() {
        return whrValue;
    }

    public void setWhrValue(float whrValue) {
        this.whrValue = whrValue;
    }

    public float getAbdomenValue() {
        return abdomenValue;
    }

    public void setAbdomenValue(float abdomenValue) {
        this.abdomenValue = abdomenValue;
    }

    public int getAbdomenUnit() {
        return abdomenUnit;
    }

    public void setAbdomenUnit(int abdomenUnit) {
        this.abdomenUnit = abdomenUnit;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    /**
     * Meaningful only alongside a non-empty custom name, since getCustomGirthList lists a slot
     * only when its name is set.
     */
    public float getCustomValue() {
        return customValue;
    }

    public void setCustomValue(float customValue) {
        this.customValue = customValue;
    }

    public int getCustomUnit() {
        return customUnit;
    }

    public void setCustomUnit(int customUnit) {
        this.customUnit = customUnit;
    }

    public String getCustom1() {
        return custom1;
    }

    public void setCustom1(String custom1) {
        this.custom1 = custom1;
    }

    public float getCustomValue1() {
        return customValue1;
    }

    public void setCustomValue1(float customValue1) {
        this.customValue1 = customValue1;
    }

    public int getCustomUnit1() {
        return customUnit1;
    }

    public void setCustomUnit1(int customUnit1) {
        this.customUnit1 = customUnit1;
    }

    public String getCustom2() {
        return custom2;
    }

    public void setCustom2(String custom2) {
        this.custom2 = custom2;
    }

    public float getCustomValue2() {
        return customValue2;
    }

    public void setCustomValue2(float customValue2) {
        this.customValue2 = customValue2;
    }

    public int getCustomUnit2() {
        return customUnit2;
    }

    public void setCustomUnit2(int customUnit2) {
        this.customUnit2 = customUnit2;
    }

    public String getCustom3() {
        return custom3;
    }

    public void setCustom3(String custom3) {
        this.custom3 = custom3;
    }

    public float getCustomValue3() {
        return customValue3;
    }

    public void setCustomValue3(float customValue3) {
        this.customValue3 = customValue3;
    }

    public int getCustomUnit3() {
        return customUnit3;
    }

    public void setCustomUnit3(int customUnit3) {
        this.customUnit3 = customUnit3;
    }

    public String getCustom4() {
        return custom4;
    }

    public void setCustom4(String custom4) {
        this.custom4 = custom4;
    }

    public float getCustomValue4() {
        return customValue4;
    }

    public void setCustomValue4(float customValue4) {
        this.customValue4 = customValue4;
    }

    public int getCustomUnit4() {
        return customUnit4;
    }

    public void setCustomUnit4(int customUnit4) {
        this.customUnit4 = customUnit4;
    }

    public String getCustom5() {
        return custom5;
    }

    public void setCustom5(String custom5) {
        this.custom5 = custom5;
    }

    public float getCustomValue5() {
        return customValue5;
    }

    public void setCustomValue5(float customValue5) {
        this.customValue5 = customValue5;
    }

    public int getCustomUnit5() {
        return customUnit5;
    }

    public void setCustomUnit5(int customUnit5) {
        this.customUnit5 = customUnit5;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getGirthId() {
        return girthId;
    }

    public void setGirthId(long girthId) {
        this.girthId = girthId;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Returns raw seconds, not the milliseconds that getMeasureTimeStamp gives; mixing the two
     * misplaces a time by a factor of 1000.
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Expects seconds, because both time methods multiply the stored value by 1000.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String getScaleName() {
        return scaleName;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    // Pairs each non-empty custom name with its fixed slot number (0 to 5).
    public ArrayList<Pair<String, Integer>> getCustomGirthList() {
        // The checks run in slot order, so the list comes out sorted by slot and gaps are skipped.
        // With only custom and custom3 named, the result is [(custom, 0), (custom3, 3)].
        ArrayList<Pair<String, Integer>> customList = new ArrayList<>();

        // TextUtils.isEmpty is true for null as well as for a zero-length string, so names left
        // unset by JSON or a parcel are skipped without a separate null check. The value and unit
        // of a skipped slot are ignored even if they are nonzero.
        if (!TextUtils.isEmpty(custom)) {
            customList.add(Pair.create(custom, 0));
        }

        if (!TextUtils.isEmpty(custom1)) {
            customList.add(Pair.create(custom1, 1));
        }

        if (!TextUtils.isEmpty(custom2)) {
            customList.add(Pair.create(custom2, 2));
        }

        if (!TextUtils.isEmpty(custom3)) {
            customList.add(Pair.create(custom3, 3));
        }

        if (!TextUtils.isEmpty(custom4)) {
            customList.add(Pair.create(custom4, 4));
        }

        if (!TextUtils.isEmpty(custom5)) {
            customList.add(Pair.create(custom5, 5));
        }

        // Returns a new list on every call, empty when no slot has a name; changing the list does
        // not touch this record.
        return customList;
    }

    @Override
    public long getMeasureTimeStamp() {
        // compareTo reads the time through this method, so sorting follows the measurement time in
        // milliseconds.
        return timeStamp * 1000L;
    }

    @Override
    public Date getDate() {
        // Builds a fresh Date on each call from the millisecond value, so callers may change it
        // without affecting the record; the timeZone field plays no part.
        return new Date(timeStamp * 1000L);
    }

    /**
     * The selection state comes from this field alone and survives parcelling, because
     * writeToParcel stores it as a byte.
     */
    @Override
    public boolean isHistorySelected() {
        return isHistorySelected;
    }

    @Override
    public void setHistorySelected(boolean historySelected) {
        isHistorySelected = historySelected;
    }

    @Override
    public String toString() {
        // Lists every field, including the selection flag, with strings wrapped in single quotes,
        // so a null string prints as 'null'.
        return "OnGirthModel{" +
                "girthId=" + girthId +
                ", userId=" + userId +
                ", timeStamp=" + timeStamp +
                ", timeZone='" + timeZone + '\'' +
                ", mac='" + mac + '\'' +
                ", internalModel='" + internalModel + '\'' +
                ", scaleName='" + scaleName + '\'' +
                ", neckValue=" + neckValue +
                ", neckUnit=" + neckUnit +
                ", shoulderValue=" + shoulderValue +
                ", shoulderUnit=" + shoulderUnit +
                ", chestValue=" + chestValue +
                ", chestUnit=" + chestUnit +
                ", waistValue=" + waistValue +
                ", waistUnit=" + waistUnit +
                ", hipValue=" + hipValue +
                ", hipUnit=" + hipUnit +
                ", leftArmValue=" + leftArmValue +
                ", leftArmUnit=" + leftArmUnit +
                ", leftThighValue=" + leftThighValue +
                ", leftThighUnit=" + leftThighUnit +
                ", leftCalfValue=" + leftCalfValue +
                ", leftCalfUnit=" + leftCalfUnit +
                ", rightArmValue=" + rightArmValue +
                ", rightArmUnit=" + rightArmUnit +
                ", rightThighValue=" + rightThighValue +
                ", rightThighUnit=" + rightThighUnit +
                ", rightCalfValue=" + rightCalfValue +
                ", rightCalfUnit=" + rightCalfUnit +
                ", whrValue=" + whrValue +
                ", abdomenValue=" + abdomenValue +
                ", abdomenUnit=" + abdomenUnit +
                ", custom='" + custom + '\'' +
                ", customValue=" + customValue +
                ", customUnit=" + customUnit +
                ", custom1='" + custom1 + '\'' +
                ", customValue1=" + customValue1 +
                ", customUnit1=" + customUnit1 +
                ", custom2='" + custom2 + '\'' +
                ", customValue2=" + customValue2 +
                ", customUnit2=" + customUnit2 +
                ", custom3='" + custom3 + '\'' +
                ", customValue3=" + customValue3 +
                ", customUnit3=" + customUnit3 +
                ", custom4='" + custom4 + '\'' +
                ", customValue4=" + customValue4 +
                ", customUnit4=" + customUnit4 +
                ", custom5='" + custom5 + '\'' +
                ", customValue5=" + customValue5 +
                ", customUnit5=" + customUnit5 +
                ", updatedAt=" + updatedAt +
                ", isHistorySelected=" + isHistorySelected +
                '}';
    }

    // Newer girth records sort first; records of other kinds compare as equal.
    @Override
    public int compareTo(MeasureRecord o) {
        // Example: this record at 200 s and o at 100 s gives Long.compare(100000, 200000) = -1, so
        // this record sorts ahead of o in an ascending sort.
        int index = 0;

        // instanceof is false for null, so a null argument also returns 0 rather than throwing.
        if (o instanceof OnGirthModel) {
            // A strictly newer timestamp returns -1, an older one returns 1 and an equal one
            // returns 0.
            index = Long.compare(o.getMeasureTimeStamp(), getMeasureTimeStamp());
        }

        return index;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel holds no field names,
     * so a field added, removed or moved in one of this constructor, writeToParcel or
     * readFromParcel must change in all three, or every later value is read from the wrong
     * position.
     */
    protected OnGirthModel(Parcel in) {
        girthId = in.readLong();
        userId = in.readLong();
        timeStamp = in.readLong();
        timeZone = in.readString();
        mac = in.readString();
        internalModel = in.readString();
        scaleName = in.readString();
        neckValue = in.readFloat();
        neckUnit = in.readInt();
        shoulderValue = in.readFloat();
        shoulderUnit = in.readInt();
        chestValue = in.readFloat();
        chestUnit = in.readInt();
        waistValue = in.readFloat();
        waistUnit = in.readInt();
        hipValue = in.readFloat();
        hipUnit = in.readInt();
        leftArmValue = in.readFloat();
        leftArmUnit = in.readInt();
        leftThighValue = in.readFloat();
        leftThighUnit = in.readInt();
        leftCalfValue = in.readFloat();
        leftCalfUnit = in.readInt();
        rightArmValue = in.readFloat();
        rightArmUnit = in.readInt();
        rightThighValue = in.readFloat();
        rightThighUnit = in.readInt();
        rightCalfValue = in.readFloat();
        rightCalfUnit = in.readInt();
        whrValue = in.readFloat();
        abdomenValue = in.readFloat();
        abdomenUnit = in.readInt();
        custom = in.readString();
        customValue = in.readFloat();
        customUnit = in.readInt();
        custom1 = in.readString();
        customValue1 = in.readFloat();
        customUnit1 = in.readInt();
        custom2 = in.readString();
        customValue2 = in.readFloat();
        customUnit2 = in.readInt();
        custom3 = in.readString();
        customValue3 = in.readFloat();
        customUnit3 = in.readInt();
        custom4 = in.readString();
        customValue4 = in.readFloat();
        customUnit4 = in.readInt();
        custom5 = in.readString();
        customValue5 = in.readFloat();
        customUnit5 = in.readInt();
        updatedAt = in.readLong();
        // Any nonzero byte reads as true, which matches the 1 or 0 written for the flag.
        isHistorySelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; every field is a primitive or a
        // string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format shared with the Parcel constructor and
        // readFromParcel. The types must match as well, because reading an int where a float was
        // written returns a wrong value instead of failing.
        dest.writeLong(girthId);
        dest.writeLong(userId);
        dest.writeLong(timeStamp);
        dest.writeString(timeZone);
        dest.writeString(mac);
        dest.writeString(internalModel);
        dest.writeString(scaleName);
        dest.writeFloat(neckValue);
        dest.writeInt(neckUnit);
        dest.writeFloat(shoulderValue);
        dest.writeInt(shoulderUnit);
        dest.writeFloat(chestValue);
        dest.writeInt(chestUnit);
        dest.writeFloat(waistValue);
        dest.writeInt(waistUnit);
        dest.writeFloat(hipValue);
        dest.writeInt(hipUnit);
        dest.writeFloat(leftArmValue);
        dest.writeInt(leftArmUnit);
        dest.writeFloat(leftThighValue);
        dest.writeInt(leftThighUnit);
        dest.writeFloat(leftCalfValue);
        dest.writeInt(leftCalfUnit);
        dest.writeFloat(rightArmValue);
        dest.writeInt(rightArmUnit);
        dest.writeFloat(rightThighValue);
        dest.writeInt(rightThighUnit);
        dest.writeFloat(rightCalfValue);
        dest.writeInt(rightCalfUnit);
        // whrValue and abdomenValue are two floats in a row, the one place where the
        // value-then-unit pattern breaks, so both readers must follow it exactly.
        dest.writeFloat(whrValue);
        dest.writeFloat(abdomenValue);
        dest.writeInt(abdomenUnit);
        dest.writeString(custom);
        dest.writeFloat(customValue);
        dest.writeInt(customUnit);
        dest.writeString(custom1);
        dest.writeFloat(customValue1);
        dest.writeInt(customUnit1);
        dest.writeString(custom2);
        dest.writeFloat(customValue2);
        dest.writeInt(customUnit2);
        dest.writeString(custom3);
        dest.writeFloat(customValue3);
        dest.writeInt(customUnit3);
        dest.writeString(custom4);
        dest.writeFloat(customValue4);
        dest.writeInt(customUnit4);
        dest.writeString(custom5);
        dest.writeFloat(customValue5);
        dest.writeInt(customUnit5);
        dest.writeLong(updatedAt);
        // Stored as 1 or 0 in a single byte, the form both readers turn back into a boolean with
        // != 0.
        dest.writeByte((byte) (isHistorySelected ? 1 : 0));
    }

    /**
     * Overwrites every field of an existing instance, in the same order as the constructor, so the
     * parcel must be positioned at the start of this record's data.
     */
    public void readFromParcel(Parcel source) {
        girthId = source.readLong();
        userId = source.readLong();
        timeStamp = source.readLong();
        timeZone = source.readString();
        mac = source.readString();
        internalModel = source.readString();
        scaleName = source.readString();
        neckValue = source.readFloat();
        neckUnit = source.readInt();
        shoulderValue = source.readFloat();
        shoulderUnit = source.readInt();
        chestValue = source.readFloat();
        chestUnit = source.readInt();
        waistValue = source.readFloat();
        waistUnit = source.readInt();
        hipValue = source.readFloat();
        hipUnit = source.readInt();
        leftArmValue = source.readFloat();
        leftArmUnit = source.readInt();
        leftThighValue = source.readFloat();
        leftThighUnit = source.readInt();
        leftCalfValue = source.readFloat();
        leftCalfUnit = source.readInt();
        rightArmValue = source.readFloat();
        rightArmUnit = source.readInt();
        rightThighValue = source.readFloat();
        rightThighUnit = source.readInt();
        rightCalfValue = source.readFloat();
        rightCalfUnit = source.readInt();
        whrValue = source.readFloat();
        abdomenValue = source.readFloat();
        abdomenUnit = source.readInt();
        custom = source.readString();
        customValue = source.readFloat();
        customUnit = source.readInt();
        custom1 = source.readString();
        customValue1 = source.readFloat();
        customUnit1 = source.readInt();
        custom2 = source.readString();
        customValue2 = source.readFloat();
        customUnit2 = source.readInt();
        custom3 = source.readString();
        customValue3 = source.readFloat();
        customUnit3 = source.readInt();
        custom4 = source.readString();
        customValue4 = source.readFloat();
        customUnit4 = source.readInt();
        custom5 = source.readString();
        customValue5 = source.readFloat();
        customUnit5 = source.readInt();
        updatedAt = source.readLong();
        isHistorySelected = source.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild parcelled
     * instances, so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<OnGirthModel> CREATOR = new Parcelable.Creator<OnGirthModel>() {
        @Override
        public OnGirthModel createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads this record's values from the
            // parcel's current position.
            return new OnGirthModel(source);
        }

        @Override
        public OnGirthModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the framework to fill.
            return new OnGirthModel[size];
        }
    };
}
