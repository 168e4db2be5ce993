/*
 * Holds the fields decoded from one Bluetooth LE scan result, filled by chained setters that each
 * return the same instance so a parser can build it in one expression. It is Serializable, so
 * every field type must stay serializable or Java serialization of a message fails; the int,
 * boolean, String and byte array fields already are. Of the fields, only the raw bytes and the old
 * address have getters, and toString renders the whole state with the raw bytes as hex.
 */
package model;

import java.io.Serializable;

import obviDor.ByteUtils;

public class BleScanMessage implements Serializable {
    /**
     * Stored by reference as passed to setRawData and returned as-is by getRawData, so later
     * changes to the caller's array show through here.
     */
    private byte[] rawData;

    /**
     * 信号强度，手机距离当前设备的距离状态
     */
    private int rssi;

    /**
     * true 手机端支持连接功能
     */
    private boolean isEnableConnect = true;

    /**
     * 模块厂商 ID
     */
    private int vid;

    /**
     * 设备主 ID
     */
    private int uid;

    /**
     * 设备 ID
     */
    private int pid;

    /**
     * 模块或设备的唯一识别码
     */
    private String identify;

    /**
     * 数据版本
     */
    private int version;

    /**
     * 旧的蓝牙地址
     */
    private String oldBleAddress;

    /**
     * true 设备处于 OTA 升级中
     */
    private boolean isOTA;

    /**
     * 设备类型
     */
    private int deviceType;

    /**
     * 设备版本
     */
    private int deviceVersion;
    /**
     * No unit or range check is applied; whatever setBattery receives is stored.
     */
    private int battery;

    public String getOldBleAddress() {
        return oldBleAddress;
    }

    /**
     * Returns this so calls chain, for example new BleScanMessage().setUid(1).setPid(2) sets both
     * fields on one object.
     */
    public BleScanMessage setUid(int mUid) {
        this.uid = mUid;
        return this;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public BleScanMessage setDeviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public BleScanMessage setBattery(int mBattery) {
        this.battery = mBattery;
        return this;
    }

    public BleScanMessage setDeviceVersion(int deviceVersion) {
        this.deviceVersion = deviceVersion;
        return this;
    }

    public BleScanMessage setEnableConnect(boolean enableConnect) {
        this.isEnableConnect = enableConnect;
        return this;
    }

    public BleScanMessage setIdentify(String identify) {
        this.identify = identify;
        return this;
    }

    public BleScanMessage setOTA(boolean OTA) {
        this.isOTA = OTA;
        return this;
    }

    public BleScanMessage setPid(int mPid) {
        this.pid = mPid;
        return this;
    }

    public BleScanMessage setOldBleAddress(String oldBleAddress) {
        this.oldBleAddress = oldBleAddress;
        return this;
    }

    public BleScanMessage setRawData(byte[] rawData) {
        this.rawData = rawData;
        return this;
    }

    public BleScanMessage setRssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    public BleScanMessage setVersion(int mVersion) {
        this.version = mVersion;
        return this;
    }

    public BleScanMessage setVid(int vid) {
        this.vid = vid;
        return this;
    }

    @Override
    public String toString() {
        // Concatenates every field for logging; null strings appear as the text null because Java
        // string concatenation converts them that way.
        return "BleScanMessage{" +
                "rawData=" + ByteUtils.bytesToHexString(rawData) +
                ", rssi=" + rssi +
                ", isEnableConnect=" + isEnableConnect +
                ", vid=" + vid +
                ", uid=" + uid +
                ", pid=" + pid +
                ", identify='" + identify + '\'' +
                ", version=" + version +
                ", oldBleAddress='" + oldBleAddress + '\'' +
                ", isOTA=" + isOTA +
                ", deviceType=" + deviceType +
                ", deviceVersion=" + deviceVersion +
                ", battery=" + battery +
                '}';
    }
}
