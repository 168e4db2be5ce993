/*
 * Holds one tab's title, URL, icon and position and moves them through an Android Parcel. Title
 * and URL have accessors, while icon and position are filled only when an item is rebuilt from a
 * parcel.
 */
package com.tormenix.app.h5.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class H5TabItem implements Parcelable {

    private String title, url, icon;
    private int position;

    public H5TabItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Android uses this to rebuild items from a parcel through the protected constructor, and to
     * make arrays of a given size.
     */
    public static final Creator<H5TabItem> CREATOR = new Creator<H5TabItem>() {
        @Override
        public H5TabItem createFromParcel(Parcel in) {
            return new H5TabItem(in);
        }

        @Override
        public H5TabItem[] newArray(int size) {
            return new H5TabItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (title, url, icon, position) must match the read order in the parcel
     * constructor, because a Parcel holds values by sequence, not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(icon);
        dest.writeInt(position);
    }

    protected H5TabItem(Parcel in) {
        title = in.readString();
        url = in.readString();
        icon = in.readString();
        position = in.readInt();
    }
}
