/*
 * Describes which body-composition values a scale can report, plus a version and a protocol type,
 * and carries them through an Android Parcel. The eleven capability flags are written one byte
 * each as 1 or 0, then two ints: version, then protocol type. The constructor reads the same
 * thirteen values in the same order. The flags have no names in the parcel, so moving one line in
 * either method would, for example, attach the water flag to body fat.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 称身体成分相关属性
 */

public class WSPScaleBodySupportResult implements Parcelable {
    private boolean supportBodyFat;     //支持体脂率
    private boolean supportWater;       //支持水分比例
    private boolean supportMuscle;      //支持肌肉比例
    private boolean supportBone;        //支持骨量
    private boolean supportBmi;         //支持BMI
    private boolean supportBmr;         //支持BMR

    /**
     * This second group of flags follows the first six directly in the parcel, with no separator
     * or count in between.
     */
    private boolean supportVisceralFat; //支持内脏脂肪
    private boolean supportProtein;     //支持蛋白质
    private boolean supportBodyAge;     //支持身体年龄
    private boolean supportSkeleton;    //支持肌骨率
    private boolean supportBodyScore;   //支持身体评分

    /**
     * Written after all eleven flags, so a reader reaches it only after using up exactly eleven
     * bytes.
     */
    private int version;                //版本号
    private int protocolType;           //协议类型

    protected WSPScaleBodySupportResult(Parcel in) {
        // Any nonzero byte counts as supported.
        this.supportBodyFat = in.readByte() != 0;
        this.supportWater = in.readByte() != 0;
        this.supportMuscle = in.readByte() != 0;
        this.supportBone = in.readByte() != 0;
        this.supportBmi = in.readByte() != 0;
        this.supportBmr = in.readByte() != 0;
        this.supportVisceralFat = in.readByte() != 0;
        this.supportProtein = in.readByte() != 0;
        this.supportBodyAge = in.readByte() != 0;
        this.supportSkeleton = in.readByte() != 0;
        this.supportBodyScore = in.readByte() != 0;
        // The two ints come last, so a missing or extra flag read would shift a flag byte into
        // version.
        this.version = in.readInt();
        this.protocolType = in.readInt();
    }

    public static final Creator<WSPScaleBodySupportResult> CREATOR = new Creator<WSPScaleBodySupportResult>() {
        @Override
        public WSPScaleBodySupportResult createFromParcel(Parcel in) {
            return new WSPScaleBodySupportResult(in);
        }

        @Override
        public WSPScaleBodySupportResult[] newArray(int size) {
            return new WSPScaleBodySupportResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes exactly one byte. A scale that supports only body fat and BMI writes
        // 1,0,0,0,1,0,0,0,0,0,0 before the two ints.
        dest.writeByte((byte) (this.supportBodyFat ? 1 : 0));
        dest.writeByte((byte) (this.supportWater ? 1 : 0));
        dest.writeByte((byte) (this.supportMuscle ? 1 : 0));
        dest.writeByte((byte) (this.supportBone ? 1 : 0));
        dest.writeByte((byte) (this.supportBmi ? 1 : 0));
        dest.writeByte((byte) (this.supportBmr ? 1 : 0));
        dest.writeByte((byte) (this.supportVisceralFat ? 1 : 0));
        dest.writeByte((byte) (this.supportProtein ? 1 : 0));
        dest.writeByte((byte) (this.supportBodyAge ? 1 : 0));
        dest.writeByte((byte) (this.supportSkeleton ? 1 : 0));
        dest.writeByte((byte) (this.supportBodyScore ? 1 : 0));
        dest.writeInt(this.version);
        dest.writeInt(this.protocolType);
    }

    public WSPScaleBodySupportResult() {
    }
}
