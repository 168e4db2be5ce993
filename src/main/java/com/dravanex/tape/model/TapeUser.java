package com.dravanex.tape.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The tape the girth screen connects to, as the scan fills it: name is the tape's Bluetooth name
 * (the record's scale name), alias its internal model ("0001"), phone its MAC address; a manual
 * entry leaves the three empty.
 */
public class TapeUser implements Parcelable {
    public static final Creator<TapeUser> CREATOR = new Creator<TapeUser>() {
        @Override
        public TapeUser createFromParcel(Parcel in) {
            return new TapeUser(in);
        }

        @Override
        public TapeUser[] newArray(int size) {
            return new TapeUser[size];
        }
    };

    private String name;

    private String alias;

    private String phone;

    private String email;
    /** The app user the tape measures for (their serverId as text). */
    private String userId;


    public TapeUser() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them: name, alias, phone, email.
     * Swapping either side mixes up the fields without any error.
     */
    protected TapeUser(Parcel in) {
        name = in.readString();
        alias = in.readString();
        phone = in.readString();
        email = in.readString();
        userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Any of the four may be null; Parcel.writeString handles null, and readString returns it as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.userId);
    }
}
