/*
 * Holds the voice-announcement settings and moves them across a Parcel. writeToParcel and the
 * protected constructor, which CREATOR calls, share one fixed sequence of bytes, ints and a single
 * double, so the two lists must be edited together or later fields read garbage.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 语音播报配置.
 */
public class VoiceBroadcastConfig implements Parcelable {

    /** 是否启用. */
    private boolean enabled;
    /** 音量，默认 -1 */
    private int volume = -1;
    /** 语速 */
    private int speed;
    /** 音调 */
    private int pitch;
    /** 播报体重数字. */
    private boolean announceWeight;
    /** 播报小数. */
    private boolean announceDecimal;
    /** 播报成功. */
    private boolean announceSuccess;
    /** 播报失败. */
    private boolean announceError;
    /** 播报重复次数. */
    private int repeatCount;
    /** 播报间隔. */
    private int interval;
    private double ratio;
    /** 播报模式 */
    private int mode;

    /**
     * Leaves volume at its -1 default and every other field at zero or false.
     */
    public VoiceBroadcastConfig() {}

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0; the read side treats any non-zero byte as
        // true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.volume);
        dest.writeInt(this.speed);
        dest.writeInt(this.pitch);
        dest.writeByte(this.announceWeight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.announceDecimal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.announceSuccess ? (byte) 1 : (byte) 0);
        dest.writeByte(this.announceError ? (byte) 1 : (byte) 0);
        dest.writeInt(this.repeatCount);
        dest.writeInt(this.interval);
        // ratio is the only double, so it must stay between interval and mode on both sides to
        // keep the byte offsets aligned.
        dest.writeDouble(this.ratio);
        dest.writeInt(this.mode);
    }

    /**
     * Replaces the -1 volume default with the parceled value, so a sent volume of 0 arrives as 0.
     */
    protected VoiceBroadcastConfig(Parcel in) {
        this.enabled = in.readByte() != 0;
        this.volume = in.readInt();
        this.speed = in.readInt();
        this.pitch = in.readInt();
        this.announceWeight = in.readByte() != 0;
        this.announceDecimal = in.readByte() != 0;
        this.announceSuccess = in.readByte() != 0;
        this.announceError = in.readByte() != 0;
        this.repeatCount = in.readInt();
        this.interval = in.readInt();
        this.ratio = in.readDouble();
        this.mode = in.readInt();
    }

    public static final Parcelable.Creator<VoiceBroadcastConfig> CREATOR =
        new Parcelable.Creator<VoiceBroadcastConfig>() {
        @Override
        public VoiceBroadcastConfig createFromParcel(Parcel source) {
            return new VoiceBroadcastConfig(source);
        }

        @Override
        public VoiceBroadcastConfig[] newArray(int size) {
            return new VoiceBroadcastConfig[size];
        }
    };
}
