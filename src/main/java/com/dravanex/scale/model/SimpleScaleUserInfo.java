/*
 * Holds a scale-side view of a user (gender, age, height in centimetres, an athlete flag and an
 * algorithm number) and moves it across components as a Parcelable. setAthleteType derives both
 * the athlete flag and the algorithm from one type code, and the parcel stores gender as its enum
 * ordinal.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import model.Gender;

/**
 * 简易的秤端用户信息
 */
public class SimpleScaleUserInfo implements Parcelable {
    protected Gender gender;            // 性别
    protected int age;                  // 年龄
    protected double height;            // 身高 厘米
    protected boolean isAthlete;        // 是否是运动员
    /**
     * Set only through setAthleteType; stays 0 until a known type code arrives.
     */
    protected int algorithm;            // 算法

    public SimpleScaleUserInfo() {
    }

    /**
     * @param age 年龄
     */
    public void setAge(int age) {
        this.age = age;
    }

    /**
     * 根据用户类型设置算法，类型大于10时isAthlete为true；未知类型不修改算法
     *
     * @param athleteType 运动员模式
     */
    public void setAthleteType(int athleteType) {
        // Codes 1 to 6 and 11 to 16 map pairwise to the same algorithm, and the higher band only
        // adds the athlete flag. Example: 12 gives isAthlete true and algorithm 4, while 7 gives
        // isAthlete false and leaves algorithm as it was.
        this.isAthlete = athleteType > 10;
        switch (athleteType) {
            case 1:
            case 11:
                this.algorithm = 3;
                break;
            case 2:
            case 12:
                this.algorithm = 4;
                break;
            case 3:
            case 13:
                this.algorithm = 2;
                break;
            case 4:
            case 14:
                this.algorithm = 5;
                break;
            case 5:
            case 15:
                this.algorithm = 6;
                break;
            case 6:
            case 16:
                this.algorithm = 1;
                break;
            default:
                break;
        }
    }

    /**
     * @param height 身高 厘米
     */
    public void setHeight(double height) {
        this.height = height;
    }

    /**
     * @param gender 性别
     * @see Gender
     */
    public void setGender(int gender) {
        // Any value other than 0, including unexpected codes, becomes FEMALE.
        this.gender = gender == 0 ? Gender.MALE : Gender.FEMALE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null gender is written as -1; the reader relies on Gender's constant order being the
        // same on both sides.
        dest.writeInt(this.gender == null ? -1 : this.gender.ordinal());
        dest.writeInt(this.age);
        dest.writeDouble(this.height);
        dest.writeInt(this.algorithm);
        dest.writeByte(this.isAthlete ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads gender, age, height, algorithm and the athlete byte, in the order writeToParcel writes
     * them.
     */
    protected SimpleScaleUserInfo(Parcel in) {
        int tmpGender = in.readInt();
        this.gender = tmpGender == -1 ? null : Gender.values()[tmpGender];
        this.age = in.readInt();
        this.height = in.readDouble();
        this.algorithm = in.readInt();
        this.isAthlete = in.readByte() != 0;
    }

    public static final Creator<SimpleScaleUserInfo> CREATOR = new Creator<SimpleScaleUserInfo>() {
        @Override
        public SimpleScaleUserInfo createFromParcel(Parcel source) {
            return new SimpleScaleUserInfo(source);
        }

        @Override
        public SimpleScaleUserInfo[] newArray(int size) {
            return new SimpleScaleUserInfo[size];
        }
    };

    @Override
    public String toString() {
        return "{\"VaScaleSimpleUserInfo\": {\"gender\": \"" + gender + "\", \"age\":" + age
                + ", \"height\":" + height + ", \"algorithm\":" + algorithm
                + ", \"isAthlete\":" + isAthlete
                + "}}";
    }
}
