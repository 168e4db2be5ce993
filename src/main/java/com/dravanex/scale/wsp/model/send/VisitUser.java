/*
 * Pairs the current user's id with a visitor index and parcels both as ints; CREATOR passes the
 * Parcel to the protected constructor, which reads userId before visitIndex exactly as
 * writeToParcel writes them.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 访客用户信息
 */
public class VisitUser implements Parcelable {
    public static final Creator<VisitUser> CREATOR = new Creator<VisitUser>() {
        @Override public VisitUser createFromParcel(Parcel source) {
            return new VisitUser(source);
        }

        @Override public VisitUser[] newArray(int size) {
            return new VisitUser[size];
        }
    };
    /**
     * 当前用户id
     */
    private int userId;
    /**
     * 访客索引
     */
    private int visitIndex;

    public int getVisitIndex() {
        return visitIndex;
    }

    public void setVisitIndex(int visitIndex) {
        this.visitIndex = visitIndex;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Both fields are ints, so reordering these writes without the reads would swap id and index
     * with no error raised.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.visitIndex);
    }

    public VisitUser() {
    }

    protected VisitUser(Parcel in) {
        this.userId = in.readInt();
        this.visitIndex = in.readInt();
    }
}
