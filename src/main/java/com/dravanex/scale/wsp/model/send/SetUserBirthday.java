/*
 * Wraps one birthday Date for parceling as a single long of epoch milliseconds, with -1 standing
 * for a null date; CREATOR routes reads through the protected constructor, which turns -1 back
 * into null.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class SetUserBirthday implements Parcelable {
    public static final Creator<SetUserBirthday> CREATOR = new Creator<SetUserBirthday>() {
        @Override public SetUserBirthday createFromParcel(Parcel source) {
            return new SetUserBirthday(source);
        }

        @Override public SetUserBirthday[] newArray(int size) {
            return new SetUserBirthday[size];
        }
    };
    /** 生日日期 */
    private Date birthday;

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
    }

    public SetUserBirthday() {
    }

    protected SetUserBirthday(Parcel in) {
        long tmpBirthday = in.readLong();
        // Any other long, including 0, becomes a Date, while a Date whose getTime() is exactly -1
        // also comes back as null.
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
    }
}
