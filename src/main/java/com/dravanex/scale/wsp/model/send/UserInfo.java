/*
 * Describes one user's profile and state for the scale and carries it across a Parcel. Setters
 * fill most fields, and getFlags packs the athlete and guest markers into a bit field that it also
 * stores. writeToParcel and the protected constructor, reached through CREATOR, must keep one
 * order: nine ints with a long for the birthday after sex, then five booleans as bytes. Changing
 * either side alone shifts every later field on read.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 用户信息
 */
public class UserInfo implements Parcelable {
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
    /**
     * 用户索引
     */
    private int userNumber;
    /**
     * 用户身高
     */
    private int height;
    /**
     * 年龄
     */
    private int age;
    /**
     * 性别
     */
    private int sex;
    /**
     * 生日日期
     */
    private Date birthday;
    /**
     * 用户体重
     */
    private int weight;
    /**
     * 用户目标体重
     */
    private int targetWeight;
    /**
     * 用户类型
     */
    private int userType;
    /**
     * 记录状态数据
     */
    private int status;
    /**
     * 标记是否为运动员，默认false
     */
    private boolean athlete;
    /**
     * 标记是否为访客，默认false
     */
    private boolean guest;
    /**
     * 是否在测量中, 默认false
     */
    private boolean measuring;
    /**
     * Marks the user as deleted; set through setDeleted and parceled as one byte after measuring.
     */
    private boolean deleted;
    /**
     * 是否已保存
     */
    private boolean saved;
    /**
     * 用户数据标记，不需要设置
     */
    private int flags;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(int targetWeight) {
        this.targetWeight = targetWeight;
    }

    /**
     * status has no setter here, so it is only non-zero when the parcel constructor read a
     * non-zero value.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Rebuilds flags from zero on every call, so clearing athlete or guest also drops its bit:
     * 0x01 is athlete and 0x02 guest. Example: athlete and guest both true give 0x03, guest alone
     * gives 0x02, neither gives 0. The result is kept in the flags field as well as returned.
     */
    public int getFlags() {
        flags = 0;
        if (athlete) flags = flags | 0x01;
        if (guest) flags = flags | 0x02;
        return flags;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setMeasuring(boolean measuring) {
        this.measuring = measuring;
    }

    public boolean isMeasuring() {
        return measuring;
    }

    public void setAthlete(boolean athlete) {
        this.athlete = athlete;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The flags int written here is the stored field, set only by getFlags or the parcel
     * constructor, and it travels alongside the separate athlete and guest bytes.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userNumber);
        dest.writeInt(this.height);
        dest.writeInt(this.age);
        dest.writeInt(this.sex);
        // A null birthday goes out as -1 so the reader can tell it from a real date.
        dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
        dest.writeInt(this.weight);
        dest.writeInt(this.targetWeight);
        dest.writeInt(this.userType);
        dest.writeInt(this.status);
        dest.writeInt(this.flags);
        // Each boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.athlete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.guest ? (byte) 1 : (byte) 0);
        dest.writeByte(this.measuring ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.saved ? (byte) 1 : (byte) 0);
    }

    public UserInfo() {
    }

    /**
     * Reads in writeToParcel's exact order; any non-zero byte restores a boolean as true, and a
     * birthday long of -1 restores null.
     */
    protected UserInfo(Parcel in) {
        this.userNumber = in.readInt();
        this.height = in.readInt();
        this.age = in.readInt();
        this.sex = in.readInt();
        long tmpBirthday = in.readLong();
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
        this.weight = in.readInt();
        this.targetWeight = in.readInt();
        this.userType = in.readInt();
        this.status = in.readInt();
        this.flags = in.readInt();
        this.athlete = in.readByte() != 0;
        this.guest = in.readByte() != 0;
        this.measuring = in.readByte() != 0;
        this.deleted = in.readByte() != 0;
        this.saved = in.readByte() != 0;
    }
}
