/*
 * Packages what a Wi-Fi scale firmware update needs: model and version numbers, a mac string, an
 * otaVersion and the firmware image bytes. Here only the image and otaVersion have getters. Every
 * field travels through a Parcel in one fixed order.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * WiFi秤OTA所需内容
 */
public class WspOTAInfo implements Parcelable{
    private String internalModel;
    private int hardwareModel;
    private int currentFirmwareVersion;
    private int scaleVersion;
    private String mac;
    private int otaVersion;
    /**
     * The whole image is held in memory and written into the parcel, so its size counts toward the
     * parcel's size.
     */
    private byte[] firmwareBytes;

    public WspOTAInfo() {
    }

    protected WspOTAInfo(Parcel in) {
        internalModel = in.readString();
        hardwareModel = in.readInt();
        currentFirmwareVersion = in.readInt();
        scaleVersion = in.readInt();
        mac = in.readString();
        // The byte array sits between mac and otaVersion in both reader and writer; a null array
        // written with writeByteArray comes back null here.
        firmwareBytes = in.createByteArray();
        otaVersion = in.readInt();
    }

    public static final Creator<WspOTAInfo> CREATOR = new Creator<WspOTAInfo>() {
        @Override
        public WspOTAInfo createFromParcel(Parcel in) {
            return new WspOTAInfo(in);
        }

        @Override
        public WspOTAInfo[] newArray(int size) {
            return new WspOTAInfo[size];
        }
    };

    /**
     * Returns the held array itself, so changes made by a caller show up in this object.
     */
    public byte[] getFirmwareBytes() {
        return firmwareBytes;
    }

    public int getOtaVersion() {
        return otaVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(internalModel);
        dest.writeInt(hardwareModel);
        dest.writeInt(currentFirmwareVersion);
        dest.writeInt(scaleVersion);
        dest.writeString(mac);
        dest.writeByteArray(firmwareBytes);
        dest.writeInt(otaVersion);
    }

    @Override
    public String toString() {
        return "WspOTAInfo{" +
                "internal_model='" + internalModel + "'"+
                ", hardware_model=" + hardwareModel +
                ", current_firmware_version=" + currentFirmwareVersion +
                ", scaleVersion="+scaleVersion+
                ", mac='" + mac + "'"+
                ", OTAVer='" + otaVersion + "'" +
                "}";
    }
}
