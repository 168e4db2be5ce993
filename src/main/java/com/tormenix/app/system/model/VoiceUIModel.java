/*
 * Parcelable pair of public strings, a voice name and its value. The protected Parcel constructor
 * reads them in the order writeToParcel writes them, name first, so reordering only one side would
 * swap the two values.
 */
package com.tormenix.app.system.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceUIModel implements Parcelable {
    public String voiceName;
    public String voiceValue;

    public VoiceUIModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.voiceName);
        dest.writeString(this.voiceValue);
    }

    protected VoiceUIModel(Parcel in) {
        this.voiceName = in.readString();
        this.voiceValue = in.readString();
    }

    public static final Parcelable.Creator<VoiceUIModel> CREATOR = new Parcelable.Creator<VoiceUIModel>() {
        @Override
        public VoiceUIModel createFromParcel(Parcel source) {
            return new VoiceUIModel(source);
        }

        @Override
        public VoiceUIModel[] newArray(int size) {
            return new VoiceUIModel[size];
        }
    };
}
