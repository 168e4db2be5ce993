/*
 * Holds three optional mode enums of the height scale and moves them through a Parcel. Each mode
 * is encoded as its ordinal, with -1 meaning null, and `toString` prints them as JSON-shaped text.
 */
package com.dravanex.heightscale.model;

import android.os.Parcel;
import android.os.Parcelable;

import heightmode.HeightStorageMode;
import heightmode.HeightUserMode;
import heightmode.HeightWorkMode;

/**
 * Description:
 * 身高秤模式
 */
public class HeightModeStatus implements Parcelable {

    /**
     * 用户模式
     */
    private HeightUserMode userMode = null;

    /**
     * 工作模式
     */
    private HeightWorkMode workMode = null;

    /**
     * 存储测量模式
     */
    private HeightStorageMode storageMeaMode = null;

    protected HeightModeStatus(Parcel in) {
        // A -1 restores null. Any other value indexes `values()`, so it must be a valid ordinal of
        // the same enum, or an `ArrayIndexOutOfBoundsException` is thrown.
        int tmpUserMode = in.readInt();
        userMode = tmpUserMode == -1 ? null : HeightUserMode.values()[tmpUserMode];
        int tmpWorkMode = in.readInt();
        workMode = tmpWorkMode == -1 ? null : HeightWorkMode.values()[tmpWorkMode];
        int tmpStorageMeaMode = in.readInt();
        storageMeaMode = tmpStorageMeaMode == -1 ? null : HeightStorageMode.values()[tmpStorageMeaMode];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Each mode is inserted through its `toString` inside quotes, so an unset mode appears as
        // the quoted text "null" rather than a JSON null.
        String json =
                "{\"HeightModeStatus\": {" +
                        "\"userMode\": \"" + userMode + "\"" +
                        ", \"workMode\": \"" + workMode + "\"" +
                        ", \"storageMeaMode\": \"" + storageMeaMode + "\"" +
                        "}}"
                ;
        return json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a mode with ordinal 2 writes 2 and a null mode writes -1. The three ints
        // must stay in the order the constructor reads them.
        dest.writeInt(userMode == null ? -1 : userMode.ordinal());
        dest.writeInt(workMode == null ? -1 : workMode.ordinal());
        dest.writeInt(storageMeaMode == null ? -1 : storageMeaMode.ordinal());
    }

    public static final Creator<HeightModeStatus> CREATOR = new Creator<HeightModeStatus>() {
        @Override
        public HeightModeStatus createFromParcel(Parcel in) {
            return new HeightModeStatus(in);
        }

        @Override
        public HeightModeStatus[] newArray(int size) {
            return new HeightModeStatus[size];
        }
    };
}
