/*
 * Holds one set of body girth measurements for a user, together with the time, time zone and the
 * scale's mac, name and model strings. It carries all of this between Android components as a
 * Parcel. There are eleven body-part readings, each a float value with an int unit code, followed
 * by a lone ratio value, an abdomen reading and six named custom slots. writeToParcel, the Parcel
 * constructor and readFromParcel each walk the same 49 entries in the same order. All three must
 * change together, or every value after the first mismatch is read from the wrong bytes.
 */
package com.tormenix.app.girth.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OnUploadGirthModel implements Parcelable {

    /**
     * user_id is written first, as a long, and every reader expects a long at the very start of
     * the stream.
     */
    private long user_id;

    private long time_stamp;
    /**
     * The time zone is kept as free text, separate from time_stamp. Nothing here parses or checks
     * it, and it may be null.
     */
    private String time_zone;
    private String mac;
    private String scale_name;
    /**
     * The mac, scale_name and internal_model strings follow time_zone in the stream, in this
     * declared order. Each may be null, since writeString and readString carry null through.
     */
    private String internal_model;

    //neck
    private float neck_value;
    /**
     * Every body part uses this value-then-unit pattern. The int is an opaque unit code that this
     * class never checks or converts, so a caller must read value and unit together.
     */
    private int neck_unit;
    //shoulder
    private float shoulder_value;
    private int shoulder_unit;
    //chest
    private float chest_value;
    private int chest_unit;
    //waist
    private float waist_value;
    private int waist_unit;
    //hip
    private float hip_value;
    private int hip_unit;
    //left arm
    private float left_arm_value;
    /**
     * The left and right limb readings are separate pairs. In the stream all three left readings
     * (arm, thigh, calf) come before all three right readings.
     */
    private int left_arm_unit;
    //left thigh
    private float left_thigh_value;
    private int left_thigh_unit;
    //left calf
    private float left_calf_value;
    private int left_calf_unit;
    //right arm
    private float right_arm_value;
    private int right_arm_unit;
    //right thigh
    private float right_thigh_value;
    private int right_thigh_unit;
    //right calf
    private float right_calf_value;
    /**
     * right_calf is the last of the eleven value-and-unit pairs. The next entry in the stream is a
     * single float with no int after it.
     */
    private int right_calf_unit;
    //whr
    private float whr_value;

    //abdomen
    private float abdomen_value;
    /**
     * whr has no unit field, so in all three stream walks the whr float is followed directly by
     * the abdomen float. Adding a whr unit would mean inserting an int at that point in all three.
     */
    private int abdomen_unit;

    //custom1
    private String custom;
    /**
     * Each custom slot is a triple: a free-text name, a float value and an int unit, streamed in
     * that order. The name may be null, for example on a slot that was never filled.
     */
    private float custom_value;
    /**
     * The first custom slot has no numeric suffix. Its unit code is kept per slot, just like the
     * body parts.
     */
    private int custom_unit;

    //custom2
    private String custom1;
    /**
     * In each slot's field names, the numeric suffix is one lower than the number in the comment
     * above it. So the slot headed custom2 uses custom1, custom_value1 and custom_unit1.
     */
    private float custom_value1;
    private int custom_unit1;

    //custom3
    private String custom2;
    private float custom_value2;
    private int custom_unit2;

    //custom4
    private String custom3;
    private float custom_value3;
    private int custom_unit3;

    //custom5
    private String custom4;
    private float custom_value4;
    private int custom_unit4;

    //custom6
    private String custom5;
    /**
     * custom5 and its value and unit are the final triple and the last entries written and read.
     */
    private float custom_value5;
    private int custom_unit5;

    /**
     * The no-argument constructor leaves every float and int at 0 and every String null. A reading
     * that was never set is therefore indistinguishable from a measured 0 in the same unit.
     */
    public OnUploadGirthModel() {

    }

    public long getUser_id() {
        return user_id;
    }

    /**
     * The setters store exactly what they are given: no range, NaN or negative checks, and no unit
     * validation.
     */
    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public float getNeck_value() {
        return neck_value;
    }

    public void setNeck_value(float neck_value) {
        this.neck_value = neck_value;
    }

    public int getNeck_unit() {
        return neck_unit;
    }

    public void setNeck_unit(int neck_unit) {
        this.neck_unit = neck_unit;
    }

    public float getShoulder_value() {
        return shoulder_value;
    }

    public void setShoulder_value(float shoulder_value) {
        this.shoulder_value = shoulder_value;
    }

    public int getShoulder_unit() {
        return shoulder_unit;
    }

    public void setShoulder_unit(int shoulder_unit) {
        this.shoulder_unit = shoulder_unit;
    }

    public float getChest_value() {
        return chest_value;
    }

    public void setChest_value(float chest_value) {
        this.chest_value = chest_value;
    }

    public int getChest_unit() {
        return chest_unit;
    }

    public void setChest_unit(int chest_unit) {
        this.chest_unit = chest_unit;
    }

    public float getWaist_value() {
        return waist_value;
    }

    public void setWaist_value(float waist_value) {
        this.waist_value = waist_value;
    }

    public int getWaist_unit() {
        return waist_unit;
    }

    public void setWaist_unit(int waist_unit) {
        this.waist_unit = waist_unit;
    }

    public float getHip_value() {
        return hip_value;
    }

    public void setHip_value(float hip_value) {
        this.hip_value = hip_value;
    }

    public int getHip_unit() {
        return hip_unit;
    }

    public void setHip_unit(int hip_unit) {
        this.hip_unit = hip_unit;
    }

    public float getLeft_arm_value() {
        return left_arm_value;
    }

    public void setLeft_arm_value(float left_arm_value) {
        this.left_arm_value = left_arm_value;
    }

    public int getLeft_arm_unit() {
        return left_arm_unit;
    }

    public void setLeft_arm_unit(int left_arm_unit) {
        this.left_arm_unit = left_arm_unit;
    }

    public float getLeft_thigh_value() {
        return left_thigh_value;
    }

    public void setLeft_thigh_value(float left_thigh_value) {
        this.left_thigh_value = left_thigh_value;
    }

    public int getLeft_thigh_unit() {
        return left_thigh_unit;
    }

    public void setLeft_thigh_unit(int left_thigh_unit) {
        this.left_thigh_unit = left_thigh_unit;
    }

    public float getLeft_calf_value() {
        return left_calf_value;
    }

    public void setLeft_calf_value(float left_calf_value) {
        this.left_calf_value = left_calf_value;
    }

    public int getLeft_calf_unit() {
        return left_calf_unit;
    }

    public void setLeft_calf_unit(int left_calf_unit) {
        this.left_calf_unit = left_calf_unit;
    }

    public float getRight_arm_value() {
        return right_arm_value;
    }

    public void setRight_arm_value(float right_arm_value) {
        this.right_arm_value = right_arm_value;
    }

    public int getRight_arm_unit() {
        return right_arm_unit;
    }

    public void setRight_arm_unit(int right_arm_unit) {
        this.right_arm_unit = right_arm_unit;
    }

    public float getRight_thigh_value() {
        return right_thigh_value;
    }

    public void setRight_thigh_value(float right_thigh_value) {
        this.right_thigh_value = right_thigh_value;
    }

    public int getRight_thigh_unit() {
        return right_thigh_unit;
    }

    public void setRight_thigh_unit(int right_thigh_unit) {
        this.right_thigh_unit = right_thigh_unit;
    }

    public float getRight_calf_value() {
        return right_calf_value;
    }

    public void setRight_calf_value(float right_calf_value) {
        this.right_calf_value = right_calf_value;
    }

    public int getRight_calf_unit() {
        return right_calf_unit;
    }

    public void setRight_calf_unit(int right_calf_unit) {
        this.right_calf_unit = right_calf_unit;
    }

    public float getWhr_value() {
        return whr_value;
    }

    /**
     * whr_value is stored as given. Nothing here derives it from waist_value and hip_value, so the
     * three can disagree if callers set them separately.
     */
    public void setWhr_value(float whr_value) {
        this.whr_value = whr_value;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    /**
     * Although these accessors come after the body parts, time_stamp and time_zone are the second
     * and third entries in the stream.
     */
    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public float getAbdomen_value() {
        return abdomen_value;
    }

    public void setAbdomen_value(float abdomen_value) {
        this.abdomen_value = abdomen_value;
    }

    public int getAbdomen_unit() {
        return abdomen_unit;
    }

    public void setAbdomen_unit(int abdomen_unit) {
        this.abdomen_unit = abdomen_unit;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public float getCustom_value() {
        return custom_value;
    }

    public void setCustom_value(float custom_value) {
        this.custom_value = custom_value;
    }

    public int getCustom_unit() {
        return custom_unit;
    }

    public void setCustom_unit(int custom_unit) {
        this.custom_unit = custom_unit;
    }

    public String getCustom1() {
        return custom1;
    }

    public void setCustom1(String custom1) {
        this.custom1 = custom1;
    }

    public float getCustom_value1() {
        return custom_value1;
    }

    public void setCustom_value1(float custom_value1) {
        this.custom_value1 = custom_value1;
    }

    public int getCustom_unit1() {
        return custom_unit1;
    }

    public void setCustom_unit1(int custom_unit1) {
        this.custom_unit1 = custom_unit1;
    }

    public String getCustom2() {
        return custom2;
    }

    public void setCustom2(String custom2) {
        this.custom2 = custom2;
    }

    public float getCustom_value2() {
        return custom_value2;
    }

    public void setCustom_value2(float custom_value2) {
        this.custom_value2 = custom_value2;
    }

    public int getCustom_unit2() {
        return custom_unit2;
    }

    public void setCustom_unit2(int custom_unit2) {
        this.custom_unit2 = custom_unit2;
    }

    public String getCustom3() {
        return custom3;
    }

    public void setCustom3(String custom3) {
        this.custom3 = custom3;
    }

    public float getCustom_value3() {
        return custom_value3;
    }

    public void setCustom_value3(float custom_value3) {
        this.custom_value3 = custom_value3;
    }

    public int getCustom_unit3() {
        return custom_unit3;
    }

    public void setCustom_unit3(int custom_unit3) {
        this.custom_unit3 = custom_unit3;
    }

    public String getCustom4() {
        return custom4;
    }

    public void setCustom4(String custom4) {
        this.custom4 = custom4;
    }

    public float getCustom_value4() {
        return custom_value4;
    }

    public void setCustom_value4(float custom_value4) {
        this.custom_value4 = custom_value4;
    }

    public int getCustom_unit4() {
        return custom_unit4;
    }

    public void setCustom_unit4(int custom_unit4) {
        this.custom_unit4 = custom_unit4;
    }

    public String getCustom5() {
        return custom5;
    }

    public void setCustom5(String custom5) {
        this.custom5 = custom5;
    }

    public float getCustom_value5() {
        return custom_value5;
    }

    public void setCustom_value5(float custom_value5) {
        this.custom_value5 = custom_value5;
    }

    public int getCustom_unit5() {
        return custom_unit5;
    }

    public void setCustom_unit5(int custom_unit5) {
        this.custom_unit5 = custom_unit5;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getScale_name() {
        return scale_name;
    }

    public void setScale_name(String scale_name) {
        this.scale_name = scale_name;
    }

    public String getInternal_model() {
        return internal_model;
    }

    public void setInternal_model(String internal_model) {
        this.internal_model = internal_model;
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray returns a null-filled array of the requested length.
     */
    public static final Creator<OnUploadGirthModel> CREATOR = new Creator<OnUploadGirthModel>() {
        @Override
        public OnUploadGirthModel createFromParcel(Parcel in) {
            return new OnUploadGirthModel(in);
        }

        @Override
        public OnUploadGirthModel[] newArray(int size) {
            return new OnUploadGirthModel[size];
        }
    };

    /**
     * Returning 0 declares that the parcelled data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unlike the constructor, this refills an existing instance and overwrites all 49 fields. It
     * is not part of the Parcelable interface, but its read order must still match writeToParcel
     * exactly.
     */
    public void readFromParcel(Parcel dest) {
        user_id = dest.readLong();
        time_stamp = dest.readLong();
        time_zone = dest.readString();
        mac = dest.readString();
        scale_name = dest.readString();
        internal_model = dest.readString();
        // Each body-part float is read just before its int unit, matching the write side.
        neck_value = dest.readFloat();
        neck_unit = dest.readInt();
        shoulder_value = dest.readFloat();
        shoulder_unit = dest.readInt();
        chest_value = dest.readFloat();
        chest_unit = dest.readInt();
        waist_value = dest.readFloat();
        waist_unit = dest.readInt();
        hip_value = dest.readFloat();
        hip_unit = dest.readInt();
        left_arm_value = dest.readFloat();
        left_arm_unit = dest.readInt();
        left_thigh_value = dest.readFloat();
        left_thigh_unit = dest.readInt();
        left_calf_value = dest.readFloat();
        left_calf_unit = dest.readInt();
        right_arm_value = dest.readFloat();
        right_arm_unit = dest.readInt();
        right_thigh_value = dest.readFloat();
        right_thigh_unit = dest.readInt();
        right_calf_value = dest.readFloat();
        right_calf_unit = dest.readInt();
        // whr is read as a single float, and the abdomen float comes straight after it, with no
        // unit int in between.
        whr_value = dest.readFloat();
        abdomen_value = dest.readFloat();
        abdomen_unit = dest.readInt();
        // Each custom triple is read as String, float, int. A null name written on the other side
        // comes back null.
        custom = dest.readString();
        custom_value = dest.readFloat();
        custom_unit = dest.readInt();
        custom1 = dest.readString();
        custom_value1 = dest.readFloat();
        custom_unit1 = dest.readInt();
        custom2 = dest.readString();
        custom_value2 = dest.readFloat();
        custom_unit2 = dest.readInt();
        custom3 = dest.readString();
        custom_value3 = dest.readFloat();
        custom_unit3 = dest.readInt();
        custom4 = dest.readString();
        custom_value4 = dest.readFloat();
        custom_unit4 = dest.readInt();
        custom5 = dest.readString();
        custom_value5 = dest.readFloat();
        custom_unit5 = dest.readInt();
    }

    /**
     * The stream holds 49 entries: 2 longs, 4 strings, 11 float-and-int body pairs, the lone whr
     * float, the abdomen pair and 6 String-float-int custom triples. That is 2 + 4 + 22 + 1 + 2 +
     * 18 = 49.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.user_id);
        // time_stamp goes out as a full long. A reader using readInt here would misalign every
        // later entry.
        dest.writeLong(this.time_stamp);
        dest.writeString(this.time_zone);
        dest.writeString(this.mac);
        dest.writeString(this.scale_name);
        dest.writeString(this.internal_model);
        dest.writeFloat(this.neck_value);
        dest.writeInt(this.neck_unit);
        dest.writeFloat(this.shoulder_value);
        dest.writeInt(this.shoulder_unit);
        dest.writeFloat(this.chest_value);
        dest.writeInt(this.chest_unit);
        dest.writeFloat(this.waist_value);
        dest.writeInt(this.waist_unit);
        dest.writeFloat(this.hip_value);
        dest.writeInt(this.hip_unit);
        dest.writeFloat(this.left_arm_value);
        dest.writeInt(this.left_arm_unit);
        dest.writeFloat(this.left_thigh_value);
        dest.writeInt(this.left_thigh_unit);
        dest.writeFloat(this.left_calf_value);
        dest.writeInt(this.left_calf_unit);
        dest.writeFloat(this.right_arm_value);
        dest.writeInt(this.right_arm_unit);
        dest.writeFloat(this.right_thigh_value);
        dest.writeInt(this.right_thigh_unit);
        dest.writeFloat(this.right_calf_value);
        dest.writeInt(this.right_calf_unit);
        // This float has no unit after it; the next write is the abdomen value.
        dest.writeFloat(this.whr_value);
        dest.writeFloat(this.abdomen_value);
        dest.writeInt(this.abdomen_unit);
        // writeString accepts null, so an unused custom slot can be sent with a null name and a 0
        // value.
        dest.writeString(this.custom);
        dest.writeFloat(this.custom_value);
        dest.writeInt(this.custom_unit);
        dest.writeString(this.custom1);
        dest.writeFloat(this.custom_value1);
        dest.writeInt(this.custom_unit1);
        dest.writeString(this.custom2);
        dest.writeFloat(this.custom_value2);
        dest.writeInt(this.custom_unit2);
        dest.writeString(this.custom3);
        dest.writeFloat(this.custom_value3);
        dest.writeInt(this.custom_unit3);
        dest.writeString(this.custom4);
        dest.writeFloat(this.custom_value4);
        dest.writeInt(this.custom_unit4);
        dest.writeString(this.custom5);
        dest.writeFloat(this.custom_value5);
        dest.writeInt(this.custom_unit5);
    }

    /**
     * The Parcel constructor builds a new instance for CREATOR, reading the same 49 entries in the
     * same order as readFromParcel.
     */
    protected OnUploadGirthModel(Parcel in) {
        this.user_id = in.readLong();
        this.time_stamp = in.readLong();
        this.time_zone = in.readString();
        this.mac = in.readString();
        this.scale_name = in.readString();
        this.internal_model = in.readString();
        this.neck_value = in.readFloat();
        this.neck_unit = in.readInt();
        this.shoulder_value = in.readFloat();
        this.shoulder_unit = in.readInt();
        this.chest_value = in.readFloat();
        this.chest_unit = in.readInt();
        this.waist_value = in.readFloat();
        this.waist_unit = in.readInt();
        this.hip_value = in.readFloat();
        this.hip_unit = in.readInt();
        this.left_arm_value = in.readFloat();
        this.left_arm_unit = in.readInt();
        this.left_thigh_value = in.readFloat();
        this.left_thigh_unit = in.readInt();
        this.left_calf_value = in.readFloat();
        this.left_calf_unit = in.readInt();
        this.right_arm_value = in.readFloat();
        this.right_arm_unit = in.readInt();
        this.right_thigh_value = in.readFloat();
        this.right_thigh_unit = in.readInt();
        this.right_calf_value = in.readFloat();
        this.right_calf_unit = in.readInt();
        // whr is read alone here as well, keeping the abdomen float in the following position.
        this.whr_value = in.readFloat();
        this.abdomen_value = in.readFloat();
        this.abdomen_unit = in.readInt();
        this.custom = in.readString();
        this.custom_value = in.readFloat();
        this.custom_unit = in.readInt();
        this.custom1 = in.readString();
        this.custom_value1 = in.readFloat();
        this.custom_unit1 = in.readInt();
        this.custom2 = in.readString();
        this.custom_value2 = in.readFloat();
        this.custom_unit2 = in.readInt();
        this.custom3 = in.readString();
        this.custom_value3 = in.readFloat();
        this.custom_unit3 = in.readInt();
        this.custom4 = in.readString();
        this.custom_value4 = in.readFloat();
        this.custom_unit4 = in.readInt();
        this.custom5 = in.readString();
        this.custom_value5 = in.readFloat();
        this.custom_unit5 = in.readInt();
    }
}
