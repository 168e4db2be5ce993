/*
 * Holds the reply to registering a user: whether it succeeded, the assigned user index and a token
 * string. All three pass through an Android Parcel. The parcel order is success, then index, then
 * token, which differs from the order the fields are declared in, so the read and write methods
 * must be edited together.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

public class UserRegisterResult implements Parcelable {
    /**
     * Starts at -1 for objects built with the no-arg constructor. The Parcel constructor always
     * overwrites it with the value that was sent.
     */
    private int userIndex = -1;
    private boolean success;// 是否成功
    private String token;

    public int getUserIndex() {
        return userIndex;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    protected UserRegisterResult(Parcel in) {
        this.success = in.readByte() != 0;
        this.userIndex = in.readInt();
        // writeString and readString also carry null, so a missing token comes back as null.
        this.token = in.readString();
    }

    public static final Creator<UserRegisterResult> CREATOR = new Creator<UserRegisterResult>() {
        @Override
        public UserRegisterResult createFromParcel(Parcel in) {
            return new UserRegisterResult(in);
        }

        @Override
        public UserRegisterResult[] newArray(int size) {
            return new UserRegisterResult[size];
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
        dest.writeInt(this.userIndex);
        dest.writeString(this.token);
    }

    public UserRegisterResult() {
    }
}
