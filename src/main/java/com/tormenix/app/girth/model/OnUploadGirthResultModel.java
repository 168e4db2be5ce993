/*
 * Carries the girth record ids returned after an upload. Gson fills it from the girth_ids key, and
 * a Parcel can carry it between Android components.
 */
package com.tormenix.app.girth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OnUploadGirthResultModel implements Parcelable {

    /**
     * Gson matches the JSON key girth_ids to this camelCase field. Without the annotation it would
     * look for a key named girthIds.
     */
    @SerializedName("girth_ids")
    private ArrayList<Long> girthIds;

    public OnUploadGirthResultModel() {
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this model.
     */
    public ArrayList<Long> getGirthIds() {
        return girthIds;
    }

    public void setGirthIds(ArrayList<Long> girthIds) {
        this.girthIds = girthIds;
    }

    public static final Creator<OnUploadGirthResultModel> CREATOR = new Creator<OnUploadGirthResultModel>() {
        @Override
        public OnUploadGirthResultModel createFromParcel(Parcel in) {
            return new OnUploadGirthResultModel(in);
        }

        @Override
        public OnUploadGirthResultModel[] newArray(int size) {
            return new OnUploadGirthResultModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.girthIds);
    }

    protected OnUploadGirthResultModel(Parcel in) {
        // readList adds into the list it is given, so a fresh list is created first. After
        // unparcelling, girthIds is never null.
        this.girthIds = new ArrayList<Long>();
        in.readList(this.girthIds, Long.class.getClassLoader());
    }
}
