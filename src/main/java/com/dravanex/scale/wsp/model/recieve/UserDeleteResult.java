/*
 * Reports the result of deleting a user: which user slot, and a status code. The two pass through
 * an Android Parcel as ints, index first.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDeleteResult implements Parcelable {
    private int userIndex;
    /**
     * A raw status code that this class passes along without interpreting it.
     */
    private int deleteStatus;


    protected UserDeleteResult(Parcel in) {
        // The order must match writeToParcel: user index first, then status, since both are ints
        // and a swap would not fail.
        this.userIndex = in.readInt();
        this.deleteStatus = in.readInt();
    }

    public static final Creator<UserDeleteResult> CREATOR = new Creator<UserDeleteResult>() {
        @Override
        public UserDeleteResult createFromParcel(Parcel in) {
            return new UserDeleteResult(in);
        }

        @Override
        public UserDeleteResult[] newArray(int size) {
            return new UserDeleteResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userIndex);
        dest.writeInt(this.deleteStatus);
    }

    /**
     * An instance made here returns 0 from both getters, because only the Parcel constructor fills
     * the fields.
     */
    public UserDeleteResult() {
    }
}
