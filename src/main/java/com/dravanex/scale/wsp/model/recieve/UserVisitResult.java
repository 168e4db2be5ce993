/*
 * Pairs a user index with that user's visit count. The pair passes through an Android Parcel as
 * two ints, index first, then count. Both fields have getters and setters and start at zero.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

public class UserVisitResult implements Parcelable {
    /**
     * 用户
     */
    private int userIndex;

    /**
     * 该用户的访问次数，单位：次
     */
    private int visitCount;

    protected UserVisitResult(Parcel in) {
        // Reads in the same order writeToParcel writes. Both values are ints, so swapping these
        // two lines would quietly exchange index and count.
        this.userIndex = in.readInt();
        this.visitCount = in.readInt();
    }

    public static final Creator<UserVisitResult> CREATOR = new Creator<UserVisitResult>() {
        @Override
        public UserVisitResult createFromParcel(Parcel in) {
            return new UserVisitResult(in);
        }

        @Override
        public UserVisitResult[] newArray(int size) {
            return new UserVisitResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userIndex);
        dest.writeInt(this.visitCount);
    }

    public UserVisitResult() {
    }
}
