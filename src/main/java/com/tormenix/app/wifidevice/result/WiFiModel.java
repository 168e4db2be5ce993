/*
 * Holds a Wi-Fi network name and password and carries them between screens as a Parcelable.
 * writeToParcel writes ssid and then password, and the Parcel constructor reads them back in the
 * same order, so the two orders must stay matched.
 */
package com.tormenix.app.wifidevice.result;

import android.os.Parcel;
import android.os.Parcelable;

public class WiFiModel implements Parcelable {
    public static final Parcelable.Creator<WiFiModel> CREATOR = new Parcelable.Creator<WiFiModel>() {
        @Override
        public WiFiModel createFromParcel(Parcel source) {
            return new WiFiModel(source);
        }

        @Override
        public WiFiModel[] newArray(int size) {
            return new WiFiModel[size];
        }
    };
    public String password;
    public String ssid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ssid);
        dest.writeString(this.password);
    }

    public WiFiModel() {
    }

    /**
     * CREATOR builds each unparceled instance through this constructor.
     */
    protected WiFiModel(Parcel in) {
        this.ssid = in.readString();
        this.password = in.readString();
    }
}
