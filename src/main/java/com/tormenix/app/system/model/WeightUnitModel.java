/*
 * Parcelable describing one weight unit option: a selection flag, a display name and a resource
 * id, moved through the parcel in that order.
 */
package com.tormenix.app.system.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WeightUnitModel implements Parcelable {
    public boolean isSelected;
    public String name;
    public int resId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels the boolean as a single byte, 1 for true and 0 for false. Reading treats any
        // nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeInt(this.resId);
    }

    public WeightUnitModel() {
    }

    private WeightUnitModel(Parcel in) {
        this.isSelected = in.readByte() != 0;
        this.name = in.readString();
        this.resId = in.readInt();
    }

    public static final Parcelable.Creator<WeightUnitModel> CREATOR = new Parcelable.Creator<WeightUnitModel>() {
        @Override
        public WeightUnitModel createFromParcel(Parcel source) {
            return new WeightUnitModel(source);
        }

        @Override
        public WeightUnitModel[] newArray(int size) {
            return new WeightUnitModel[size];
        }
    };
}
