/*
 * Extends SimpleScaleUserInfo with an index, a key, a fat grade, an algorithm body age and a
 * weight, and moves the full set through a Parcel. Gender, age, height, algorithm and isAthlete
 * are inherited fields that this class reads and writes itself. The Parcel constructor and
 * writeToParcel must keep the same order: parent data through super, then the five own fields,
 * then the inherited ones.
 */
package com.dravanex.scale.model.vaconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.scale.model.SimpleScaleUserInfo;

import model.Gender;

public class VaScaleUserInfo extends SimpleScaleUserInfo {

    /**
     * Declared here so that Android rebuilds this subclass, rather than its parent, when it
     * unparcels the data.
     */
    public static final Creator<VaScaleUserInfo> CREATOR = new Creator<VaScaleUserInfo>() {
        @Override
        public VaScaleUserInfo createFromParcel(Parcel source) {
            return new VaScaleUserInfo(source);
        }

        @Override
        public VaScaleUserInfo[] newArray(int size) {
            return new VaScaleUserInfo[size];
        }
    };
    private int index;

    private int key;

    private int fatGrade;

    private int algorithmBodyAge;

    private double weight;

    public VaScaleUserInfo() {
    }

    protected VaScaleUserInfo(Parcel in) {
        // Reading the parent's data first keeps the stream position in line with what
        // super.writeToParcel wrote.
        super(in);
        this.index = in.readInt();
        this.key = in.readInt();
        this.fatGrade = in.readInt();
        this.algorithmBodyAge = in.readInt();
        this.weight = in.readDouble();
        int tmpGender = in.readInt();
        // -1 stands for a null gender; any other value indexes Gender.values(), so the enum order
        // must not change between write and read.
        this.gender = tmpGender == -1 ? null : Gender.values()[tmpGender];
        this.age = in.readInt();
        this.height = in.readDouble();
        this.algorithm = in.readInt();
        this.isAthlete = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setAlgorithmBodyAge(int algorithmBodyAge) {
        this.algorithmBodyAge = algorithmBodyAge;
    }

    public void setFatGrade(int fatGrade) {
        this.fatGrade = fatGrade;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // gender is quoted and printed through its toString, so a null gender appears as the text
        // null inside the quotes.
        return "{\"VaScaleUserInfo\": {" + "\"index\":" + index + ", \"key\":" + key + ", \"fatGrade\":" + fatGrade + ", \"algorithmBodyAge\":" + algorithmBodyAge + ", \"weight\":" + weight + ", \"gender\": " + "\"" + gender + "\"" + ", \"age\":" + age + ", \"height\":" + height + ", \"algorithm\":" + algorithm + ", \"isAthlete\":" + isAthlete + "" + "}}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.index);
        dest.writeInt(this.key);
        dest.writeInt(this.fatGrade);
        dest.writeInt(this.algorithmBodyAge);
        dest.writeDouble(this.weight);
        // inherited fields are written once more after the parent's own data
        dest.writeInt(this.gender == null ? -1 : this.gender.ordinal());
        dest.writeInt(this.age);
        dest.writeDouble(this.height);
        dest.writeInt(this.algorithm);
        dest.writeByte(this.isAthlete ? (byte) 1 : (byte) 0);
    }
}
