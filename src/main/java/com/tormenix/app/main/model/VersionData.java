/*
 * Holds the result of an app version check and offers two ways to record it. markNewVersion sets
 * the key_new_version flag and sends a local broadcast. ignoreVersion saves the whole object as
 * JSON together with the same flag. Only the first eight fields travel through a Parcel, so
 * message and every field after it come back as null or false on the receiving side.
 */
package com.tormenix.app.main.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import broadcast.LocalBroadcaster;

import preferences.AppPreferences;

import prefs.SpStore;

public class VersionData implements Parcelable {
    public String versionName;
    public String versionCode;
    public boolean forceUpdate;
    public boolean hasNewVersion;
    public boolean isBeta;
    public String downloadUrl;
    public String updateContent;
    public String releaseDate;
    /** The server's "app" record as the version checks read it (not parcelled). */
    public String message;
    public boolean messageFlag;
    public boolean showFlag;
    public boolean hasAppInfo;
    public String appRevision;
    public String appId;
    public String platform;

    public VersionData() {
    }

    /**
     * 将存在新版本记录到本地，并发送新版本广播
     */
    public void markNewVersion(Context context, AppPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        // The flag is put and applied before the broadcast goes out, in that order.
        editor.putBoolean("key_new_version", true);
        editor.apply();

        // Receivers must register for this exact action string. The intent carries no extras, so
        // they have to read the version details elsewhere.
        LocalBroadcaster.getInstance(context).sendBroadcast(new Intent("action_new_version"));
    }

    /**
     * Records this version as the one the user declined (as JSON under key_newer_version, the
     * record the update check compares with) and keeps the new-version flag set.
     */
    public void ignoreVersion(Context context, SpStore spStore) {
        // Gson serializes all public fields, including the ones writeToParcel skips, so the stored
        // JSON is more complete than a parcelled copy. Both keys are written through one editor
        // and one apply.
        spStore.edit()
                .putString("key_newer_version", new Gson().toJson(this))
                .putBoolean("key_new_version", true)
                .apply();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.versionName);
        dest.writeString(this.versionCode);
        // Each boolean is written as one byte, 1 or 0. The constructor turns any non-zero byte
        // back into true.
        dest.writeByte(this.forceUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasNewVersion ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBeta ? (byte) 1 : (byte) 0);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.updateContent);
        dest.writeString(this.releaseDate);
    }

    protected VersionData(Parcel in) {
        // The read order must match writeToParcel exactly. Swapping two string reads would
        // silently exchange their values.
        this.versionName = in.readString();
        this.versionCode = in.readString();
        this.forceUpdate = in.readByte() != 0;
        this.hasNewVersion = in.readByte() != 0;
        this.isBeta = in.readByte() != 0;
        this.downloadUrl = in.readString();
        this.updateContent = in.readString();
        this.releaseDate = in.readString();
    }

    public static final Creator<VersionData> CREATOR = new Creator<VersionData>() {
        @Override
        public VersionData createFromParcel(Parcel source) {
            return new VersionData(source);
        }

        @Override
        public VersionData[] newArray(int size) {
            return new VersionData[size];
        }
    };
}
