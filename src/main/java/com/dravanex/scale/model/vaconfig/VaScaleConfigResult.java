/*
 * Records two boolean outcomes, one for the buzzer and one for the strip light, and carries them
 * across Android components as a Parcelable; the default constructor leaves both false.
 */
package com.dravanex.scale.model.vaconfig;

import android.os.Parcel;
import android.os.Parcelable;

public class VaScaleConfigResult implements Parcelable {

    public static final Creator<VaScaleConfigResult> CREATOR = new Creator<VaScaleConfigResult>() {
        @Override
        public VaScaleConfigResult createFromParcel(Parcel source) {
            return new VaScaleConfigResult(source);
        }

        @Override
        public VaScaleConfigResult[] newArray(int size) {
            return new VaScaleConfigResult[size];
        }
    };
    boolean buzzerResult;
    boolean stripLightResult;

    public VaScaleConfigResult() {
    }

    protected VaScaleConfigResult(Parcel in) {
        // Each boolean travels as one byte, and any nonzero byte reads as true. The buzzer byte
        // must come first to match writeToParcel.
        this.buzzerResult = in.readByte() != 0;
        this.stripLightResult = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setBuzzerResult(boolean buzzerResult) {
        this.buzzerResult = buzzerResult;
    }

    public void setStripLightResult(boolean stripLightResult) {
        this.stripLightResult = stripLightResult;
    }

    @Override
    public String toString() {
        // Prints the fields under the keys setBuzzerResult and setStripLightResult rather than
        // under the field names.
        return "{\"VaScaleConfigResult\": {" + "\"setBuzzerResult\":" + buzzerResult + ", \"setStripLightResult\":" + stripLightResult + "" + "}}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.buzzerResult ? (byte) 1 : (byte) 0);
        dest.writeByte(this.stripLightResult ? (byte) 1 : (byte) 0);
    }
}
