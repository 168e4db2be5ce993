/*
 * Parcelable that pairs an int index with a LanguageManager.LanguageType, read and written through
 * plain getters and setters. The language type crosses the parcel as its enum ordinal, and -1
 * stands for null.
 */
package com.tormenix.app.system.model;

import android.os.Parcel;
import android.os.Parcelable;

import language.LanguageManager;

public class LanguageModel implements Parcelable {
    private int index;
    private LanguageManager.LanguageType languageType;


    protected LanguageModel(Parcel in) {
        index = in.readInt();
        int tmpLanguageType = in.readInt();
        // Turns the stored ordinal back into a value through values(), so both sides must share
        // the same enum declaration order. The value -1 restores null, and any other out-of-range
        // number throws ArrayIndexOutOfBoundsException.
        this.languageType = tmpLanguageType == -1 ? null : LanguageManager.LanguageType.values()[tmpLanguageType];
    }

    public static final Creator<LanguageModel> CREATOR = new Creator<LanguageModel>() {
        @Override
        public LanguageModel createFromParcel(Parcel in) {
            return new LanguageModel(in);
        }

        @Override
        public LanguageModel[] newArray(int size) {
            return new LanguageModel[size];
        }
    };

    public LanguageModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIndex() {
        return index;
    }

    public LanguageManager.LanguageType getLanguageType() {
        return languageType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLanguageType(LanguageManager.LanguageType languageType) {
        this.languageType = languageType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        // Writes the ordinal instead of the enum itself, and falls back to -1 when no language
        // type is set.
        dest.writeInt(this.languageType == null ? -1 : this.languageType.ordinal());
    }
}
