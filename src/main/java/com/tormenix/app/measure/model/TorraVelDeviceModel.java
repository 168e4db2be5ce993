/*
 * Represents a bound scale: mac, bind time, names, version numbers, Wi-Fi data and an optional
 * nested DeviceInfoModel. Display names and type checks read deviceInfo first and fall back to
 * scaleType or fixed strings when it is null. toParams packs one device into the JSON string sent
 * in a RequestParams. Parceling writes nullable Integers with writeValue, writes a missing
 * bindTime as -1 and nests deviceInfo through its own CREATOR.
 */
package com.tormenix.app.measure.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;

import util.DateUtils;

import strings.StringUtils;

import network.RequestParams;

import debug.DebugLog;

/**
 * 新秤网络协议对应的设备model
 */

public class TorraVelDeviceModel implements Parcelable {

    /**
     * MAC address
     */
    public String mac;

    /**
     * 设备的绑定时间
     */
    public Date bindTime;

    /**
     * Bluethooth name
     */
    public String scaleName;

    /**
     * 内部型号
     */

    public String internalModel;

    /**
     * 设备的类型
     */

    public Integer scaleType;

    /**
     * 设备的别名：如果为{@code null}，或者空，就用系统别名
     */

    public String alias;

    /**
     * 上传状态
     */

    public Integer uploadStatus;

    /**
     * 设备类型，为2时是Wifi秤
     */

    public Integer deviceType = 0;

    /**
     * 设备的详细信息
     */
    public DeviceInfoModel deviceInfo;

    /**
     * 是否已绑定
     */

    public Integer hasBind = 0;

    /**
     * 硬件版本
     */

    public Integer hwBleVersion;

    /**
     * 硬件软件版本
     */

    public Integer hwSoftwareVersion;

    /**
     * 是否是电池称
     */

    public boolean isBatteryScale;

    /**
     * wifi名称
     */

    public String wifiName;

    public TorraVelDeviceModel() {
    }

    /**
     * A -1 long means bindTime was null when it was written. readValue returns null for Integers
     * that were written as null, and the boolean is read back from a single byte; the order must
     * match writeToParcel.
     */
    protected TorraVelDeviceModel(Parcel in) {
        mac = in.readString();
        long tmpBindTime = in.readLong();
        bindTime = tmpBindTime == -1 ? null : new Date(tmpBindTime);
        scaleName = in.readString();
        internalModel = in.readString();
        scaleType = (Integer) in.readValue(Integer.class.getClassLoader());
        alias = in.readString();
        uploadStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        deviceType = (Integer) in.readValue(Integer.class.getClassLoader());
        deviceInfo = in.readParcelable(DeviceInfoModel.class.getClassLoader());
        hasBind = (Integer) in.readValue(Integer.class.getClassLoader());
        hwBleVersion = (Integer) in.readValue(Integer.class.getClassLoader());
        hwSoftwareVersion = (Integer) in.readValue(Integer.class.getClassLoader());
        isBatteryScale = in.readByte() != 0;
        wifiName = in.readString();
    }

    public static final Creator<TorraVelDeviceModel> CREATOR = new Creator<TorraVelDeviceModel>() {
        @Override
        public TorraVelDeviceModel createFromParcel(Parcel in) {
            return new TorraVelDeviceModel(in);
        }

        @Override
        public TorraVelDeviceModel[] newArray(int size) {
            return new TorraVelDeviceModel[size];
        }
    };

    /**
     * Returns an empty string when bindTime is null; otherwise DateUtils formats it with the
     * pattern shown.
     */
    public String getDateString() {
        return this.bindTime != null ? DateUtils.format(this.bindTime, "yyyy-MM-dd HH:mm:ss") : "";
    }

    /**
     * A present deviceInfo always wins, even if its showName is null. With no deviceInfo, a null
     * scaleType gives a capitalised fixed name and scaleType 0 to 7 maps to a model code, so 3
     * gives "CS30A".
     */
    public String getShortName() {
        if (null != this.deviceInfo) {
            return this.deviceInfo.showName;
        } else if (null == this.scaleType) {
            return "Yolanda";
        } else {
            switch (this.scaleType) {
                case 0:
                    return "CS20A";
                case 1:
                    return "CS10C";
                case 2:
                    return "CS10";
                case 3:
                    return "CS30A";
                case 4:
                    return "CS20E";
                case 5:
                    return "CS20F";
                case 6:
                    return "CS20G";
                case 7:
                    return "CS30C";
            }
        }

        // Reached only when scaleType is outside 0 to 7, for example 9, which returns the fixed
        // name in lower case.
        return "yolanda";
    }

    /**
     * Uses the alias unless StringUtils.isEmpty reports it empty, and otherwise falls back to
     * getShortName, including its scaleType table.
     */
    public String getShowName() {
        return StringUtils.isEmpty(this.alias) ? this.getShortName() : this.alias;
    }

    /**
     * Unlike getShowName, it skips the scaleType table: alias if it is non-null and non-empty,
     * else deviceInfo.showName if both exist, else the capitalised fixed name.
     */
    public String getMyDeviceShowName() {
        return this.alias != null && !this.alias.isEmpty() ? this.alias : (deviceInfo != null && null != deviceInfo.showName ? deviceInfo.showName : "Yolanda");
    }

    public DeviceInfoModel getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * 判断是否为Wifi秤
     *
     * @return true wifi秤
     */
    public boolean isWifiScale() {
        // scaleName must be non-null whenever deviceType is not 2, and deviceType must be
        // non-null, because it is unboxed for the comparison.
        return deviceType == 2 || scaleName.equals("QN-Wifi");
    }

    /**
     * 设备厂商的图标
     */
    public String getLogo() {
        if (deviceInfo != null) {
            return deviceInfo.logo;
        }
        return "";
    }

    /**
     * 是否是双脂称
     *
     * @return true 是双脂称
     */
    public boolean isDoubleScale() {
        // The fallback compares scaleType with 8 by unboxing, so scaleType must be non-null when
        // deviceInfo is null.
        if (null != this.deviceInfo) {
            return this.deviceInfo.category == 8;
        } else {
            DebugLog.warn(this.getClass().getSimpleName(), "判断是否为双模秤时设备信息为null");
            return this.scaleType == 8;
        }
    }

    /**
     * 是否是WSP秤
     */
    public boolean isWSPScale() {
        if (null != this.deviceInfo) {
            return this.deviceInfo.category == 11;
        } else {
            DebugLog.warn(this.getClass().getSimpleName(), "判断是否为双模秤时设备信息为null");
            return this.scaleType == 11;
        }
    }

    /**
     * Both scaleName and internalModel must be non-null; true only when both equal the fixed
     * values shown.
     */
    public boolean isInternalModelUnknown() {
        return scaleName.equals("QN-Scale") && internalModel.equals("0000");
    }

    @Override
    public String toString() {
        return "TorraVelDeviceModel{" +
                "mac='" + mac + '\'' +
                ", bindTime=" + bindTime +
                ", scaleName='" + scaleName + '\'' +
                ", internalModel='" + internalModel + '\'' +
                ", scaleType=" + scaleType +
                ", alias='" + alias + '\'' +
                ", uploadStatus=" + uploadStatus +
                ", deviceType=" + deviceType +
                ", deviceInfo=" + deviceInfo +
                ", hasBind=" + hasBind +
                ", hwBleVersion=" + hwBleVersion +
                ", hwSoftwareVersion=" + hwSoftwareVersion +
                ", isBatteryScale=" + isBatteryScale +
                ", wifiName='" + wifiName + '\'' +
                '}';
    }

    /**
     * Builds {"device_binds":[{...}]} holding this one device and sends it as a string under the
     * parameter device_json, rather than as separate form fields.
     */
    public RequestParams toParams() {

        JsonObject params = new JsonObject();

        JsonArray array = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("mac", this.mac);
        item.addProperty("scale_name", this.scaleName);
        item.addProperty("internal_model", this.internalModel);
        // The alias is sent under the JSON key "demo".
        item.addProperty("demo", this.alias);
        item.addProperty("hw_ble_version", this.hwBleVersion);
        item.addProperty("hw_software_version", this.hwSoftwareVersion);
        item.addProperty("device_type", this.deviceType);
        // wifi_name is added only when the value is neither null nor empty; the other keys are
        // always added.
        if (!TextUtils.isEmpty(this.wifiName)) {
            item.addProperty("wifi_name", this.wifiName);
        }
        array.add(item);
        params.add("device_binds", array);

        RequestParams requestParams = new RequestParams();
        requestParams.addParam("device_json", params.toString());
        return requestParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a null bindTime as -1 for the Parcel constructor to turn back into null, passes flags
     * on to the nested deviceInfo, and writes isBatteryScale as one byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeLong(bindTime != null ? bindTime.getTime() : -1L);
        dest.writeString(scaleName);
        dest.writeString(internalModel);
        dest.writeValue(scaleType);
        dest.writeString(alias);
        dest.writeValue(uploadStatus);
        dest.writeValue(deviceType);
        dest.writeParcelable(deviceInfo, flags);
        dest.writeValue(hasBind);
        dest.writeValue(hwBleVersion);
        dest.writeValue(hwSoftwareVersion);
        dest.writeByte((byte) (isBatteryScale ? 1 : 0));
        dest.writeString(wifiName);
    }
}
