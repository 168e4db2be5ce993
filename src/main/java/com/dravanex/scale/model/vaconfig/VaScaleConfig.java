/*
 * Describes a scale configuration made of a buzzer setting and a strip light setting, turns it
 * into a command byte array, and can be passed between Android components as a Parcelable. A new
 * instance starts at BuzzerSetting.NO_SET and StripLightSetting.NO_CHANGE. The Parcel constructor
 * and writeToParcel must handle the two values in the same order, buzzer first.
 */
package com.dravanex.scale.model.vaconfig;

import android.os.Parcel;
import android.os.Parcelable;

import command.CommandBuilder;

import settings.BuzzerSetting;
import settings.StripLightSetting;

public class VaScaleConfig implements Parcelable {
    /**
     * Android uses this creator to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<VaScaleConfig> CREATOR = new Creator<VaScaleConfig>() {
        @Override
        public VaScaleConfig createFromParcel(Parcel source) {
            return new VaScaleConfig(source);
        }

        @Override
        public VaScaleConfig[] newArray(int size) {
            return new VaScaleConfig[size];
        }
    };
    private BuzzerSetting buzzerSetting;
    private StripLightSetting stripLightSetting;

    public VaScaleConfig() {
        buzzerSetting = BuzzerSetting.NO_SET;
        stripLightSetting = StripLightSetting.NO_CHANGE;
    }

    protected VaScaleConfig(Parcel in) {
        int tmpBuzzerSetting = in.readInt();
        // -1 marks null; any other number is taken as an enum ordinal, so reordering the enum
        // constants would change what existing parcels decode to.
        this.buzzerSetting = tmpBuzzerSetting == -1 ? null : BuzzerSetting.values()[tmpBuzzerSetting];
        int tmpStripLightSetting = in.readInt();
        this.stripLightSetting = tmpStripLightSetting == -1 ? null : StripLightSetting.values()[tmpStripLightSetting];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte[] buildCommand(int userIndex) {
        // buzzer value in the low bits, strip light value shifted up by two
        byte flags = (byte) (buzzerSetting.getValue() | stripLightSetting.getValue() << 2);
        // The shift binds tighter than the OR, so getValue results of 1 and 2 give 1 | 8 = 9, and
        // the cast then keeps the low eight bits. That byte, the code 25, the caller's user index
        // and two zero bytes go to CommandBuilder.build.
        return CommandBuilder.build(25, userIndex, flags, (byte) 0, (byte) 0);
    }

    public BuzzerSetting getBuzzerSetting() {
        return buzzerSetting;
    }

    public StripLightSetting getStripLightSetting() {
        return stripLightSetting;
    }

    @Override
    public String toString() {
        return "{\"VaScaleConfig\": {" + "\"buzzerSetting\": " + "\"" + buzzerSetting + "\", \"stripLightSetting\": \"" + stripLightSetting + "\"" + "}}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ordinals in the order the Parcel constructor reads them, with -1 for a null
        // setting.
        dest.writeInt(this.buzzerSetting == null ? -1 : this.buzzerSetting.ordinal());
        dest.writeInt(this.stripLightSetting == null ? -1 : this.stripLightSetting.ordinal());
    }
}
