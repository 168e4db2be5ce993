/*
 * Carries one page of baby detail records with a cursor string through a Parcel, writing the list
 * with writeTypedList and rebuilding it through BabyDetailModel.CREATOR.
 */
package com.tormenix.app.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BabyDetailListModel implements Parcelable {
    private List<BabyDetailModel> babyDetails;
    private String cursor;


    public BabyDetailListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first and the cursor second, and the Parcel constructor reads them back in
        // this same order.
        dest.writeTypedList(this.babyDetails);
        dest.writeString(this.cursor);
    }

    protected BabyDetailListModel(Parcel in) {
        this.babyDetails = in.createTypedArrayList(BabyDetailModel.CREATOR);
        this.cursor = in.readString();
    }

    public static final Creator<BabyDetailListModel> CREATOR = new Creator<BabyDetailListModel>() {
        @Override
        public BabyDetailListModel createFromParcel(Parcel source) {
            return new BabyDetailListModel(source);
        }

        @Override
        public BabyDetailListModel[] newArray(int size) {
            return new BabyDetailListModel[size];
        }
    };
}
