/*
 * Holds the placement settings for one mask image (mode, a point array, size, offset, rotation and
 * alpha) as public fields and carries them through an Android Parcel. writeToParcel and the Parcel
 * constructor handle the same eight fields in the same order, so a field added to one must be
 * added to the other at the same position.
 */
package com.tormenix.app.main.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc   :  蒙图数据模型
 */
public class MaskDataModel implements Parcelable
{
    public static int TYPE_ONE = 1 ;
    public static int TYPE_TWO = 2 ;

    public int mode;
    public int points[];
    public int width ;
    public int height ;
    public int offsetX ;
    public int offsetY ;
    public int rotation;
    public int alpha ;

    public MaskDataModel()
    {
        // A new instance starts with a two-element point array of zeros. After unparcelling, the
        // array is whatever was written, which can be a different length or null.
        points = new int [2];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeIntArray(points);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
        dest.writeInt(rotation);
        dest.writeInt(alpha);
    }

    protected MaskDataModel(Parcel in) {
        mode = in.readInt();
        // createIntArray reads the length prefix that writeIntArray wrote, so it gives back an
        // array of the original size, or null if null was written.
        points = in.createIntArray();
        width = in.readInt();
        height = in.readInt();
        offsetX = in.readInt();
        offsetY = in.readInt();
        rotation = in.readInt();
        alpha = in.readInt();
    }

    public static final Creator<MaskDataModel> CREATOR = new Creator<MaskDataModel>() {
        @Override
        public MaskDataModel createFromParcel(Parcel in) {
            return new MaskDataModel(in);
        }

        @Override
        public MaskDataModel[] newArray(int size) {
            return new MaskDataModel[size];
        }
    };
}
