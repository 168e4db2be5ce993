/*
 * Holds the time to sync as a Date and parcels it as one long of epoch milliseconds, with -1 for a
 * null time; getTime exposes the Date that the CREATOR-driven constructor rebuilds.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class SyncTime implements Parcelable {
    public static final Creator<SyncTime> CREATOR = new Creator<SyncTime>() {
        @Override public SyncTime createFromParcel(Parcel source) {
            return new SyncTime(source);
        }

        @Override public SyncTime[] newArray(int size) {
            return new SyncTime[size];
        }
    };
    /** 同步时间 */
    private Date time;

    public Date getTime() {
        return time;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // For example a time of 1000 ms is written as 1000, while a null time is written as -1.
        dest.writeLong(this.time != null ? this.time.getTime() : -1);
    }

    public SyncTime() {
    }

    protected SyncTime(Parcel in) {
        long tmpTime = in.readLong();
        this.time = tmpTime == -1 ? null : new Date(tmpTime);
    }
}
