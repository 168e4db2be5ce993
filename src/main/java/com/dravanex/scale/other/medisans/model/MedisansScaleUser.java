/*
 * Describes one user slot on the scale: its index, two setting values, sex, age, height and
 * algorithm choice. All seven are ints passed through an Android Parcel. The Parcel constructor
 * reads them back in the order writeToParcel writes them, so the two lists must stay aligned field
 * for field.
 */
package com.dravanex.scale.other.medisans.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户
 *
 */
public class MedisansScaleUser implements Parcelable {
    private int userIndex;
    private int setValue1;
    private int setValue2;
    private int sex;
    private int age;
    private int height;//身高
    private int algorithm;//算法

    protected MedisansScaleUser(Parcel in) {
        // Seven readInt calls mirror the seven writeInt calls below. A field inserted in only one
        // of them shifts every later value, so age could end up in sex.
        this.userIndex = in.readInt();
        this.setValue1 = in.readInt();
        this.setValue2 = in.readInt();
        this.sex = in.readInt();
        this.age = in.readInt();
        this.height = in.readInt();
        this.algorithm = in.readInt();
    }

    @Override
    public String toString() {
        return "MedisansScaleUser{" +
                "userIndex=" + userIndex +
                ", setValue1=" + setValue1 +
                ", setValue2=" + setValue2 +
                ", sex=" + sex +
                ", age=" + age +
                ", height=" + height +
                ", algorithm=" + algorithm +
                '}';
    }

    public static final Creator<MedisansScaleUser> CREATOR = new Creator<MedisansScaleUser>() {
        @Override
        public MedisansScaleUser createFromParcel(Parcel in) {
            return new MedisansScaleUser(in);
        }

        @Override
        public MedisansScaleUser[] newArray(int size) {
            return new MedisansScaleUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userIndex);
        dest.writeInt(this.setValue1);
        dest.writeInt(this.setValue2);
        dest.writeInt(this.sex);
        dest.writeInt(this.age);
        dest.writeInt(this.height);
        dest.writeInt(this.algorithm);
    }

    /**
     * Leaves every field at zero.
     */
    public MedisansScaleUser() {
    }
}
