/*
 * Carries the outcome of deleting a user-defined entry as one boolean, written to an Android
 * Parcel as a single byte.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDefinedDeleteResult implements Parcelable {
    private boolean success;

    protected UserDefinedDeleteResult(Parcel in) {
        // Any nonzero byte means success, and writeToParcel only ever writes 1 or 0.
        this.success = in.readByte() != 0;
    }

    public static final Creator<UserDefinedDeleteResult> CREATOR = new Creator<UserDefinedDeleteResult>() {
        @Override
        public UserDefinedDeleteResult createFromParcel(Parcel in) {
            return new UserDefinedDeleteResult(in);
        }

        @Override
        public UserDefinedDeleteResult[] newArray(int size) {
            return new UserDefinedDeleteResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.success ? 1 : 0));
    }

    /**
     * A new instance reports failure until setSuccess(true) is called, because boolean fields
     * start as false.
     */
    public UserDefinedDeleteResult() {
    }
}
