/*
 * Parcelable holding a color int, its name and a resource id as public fields. writeToParcel and
 * the private Parcel constructor move them in the same order: color, colorName, resId.
 */
package com.tormenix.app.system.model;

import android.os.Parcel;
import android.os.Parcelable;

//主题颜色
public class ThemeColorModel implements Parcelable {

    //主题颜色
    public int color;
    public String colorName;
    public int resId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.color);
        dest.writeString(this.colorName);
        dest.writeInt(this.resId);
    }

    public ThemeColorModel() {
    }

    /**
     * Reads must follow the write order. Both color and resId are ints, so swapping their reads
     * would silently exchange them without any error.
     */
    private ThemeColorModel(Parcel in) {
        this.color = in.readInt();
        this.colorName = in.readString();
        this.resId = in.readInt();
    }

    public static final Parcelable.Creator<ThemeColorModel> CREATOR = new Parcelable.Creator<ThemeColorModel>() {
        @Override
        public ThemeColorModel createFromParcel(Parcel source) {
            return new ThemeColorModel(source);
        }

        @Override
        public ThemeColorModel[] newArray(int size) {
            return new ThemeColorModel[size];
        }
    };
}
