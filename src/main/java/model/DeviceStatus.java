/*
 * Describes a device's reported state: authentication, low-power and forced-upgrade flags, a
 * status code, an MD5 string and target information. Setters return this for chaining, and
 * toString lists every field with devMD5 last, under the labels mDevMD5 and mTargetInfo.
 */
package model;

import info.TargetInfo;

public class DeviceStatus {
    /**
     * Set through setDevMD5 and read back only by toString.
     */
    private String devMD5;

    /**
     * 状态
     */
    private int status;

    /**
     * true 设备已被认证，反之是未认证
     */
    private boolean isAuthDevice;

    /**
     * true 秤已进入低功耗模式
     */
    private boolean isEnterLowPowerMode;

    /**
     * true 强制升级
     */
    private boolean isMandatoryUpgrade;
    /**
     * Held by reference, so getTargetInfo returns the same object that setTargetInfo stored.
     */
    private TargetInfo targetInfo;

    public TargetInfo getTargetInfo() {
        return targetInfo;
    }

    public boolean isAuthDevice() {
        return isAuthDevice;
    }

    public DeviceStatus setAuthDevice(boolean authDevice) {
        isAuthDevice = authDevice;
        return this;
    }

    public boolean isMandatoryUpgrade() {
        return isMandatoryUpgrade;
    }

    public DeviceStatus setDevMD5(String devMD5) {
        this.devMD5 = devMD5;
        return this;
    }

    public DeviceStatus setMandatoryUpgrade(boolean mandatoryUpgrade) {
        isMandatoryUpgrade = mandatoryUpgrade;
        return this;
    }

    public DeviceStatus setTargetInfo(TargetInfo targetInfo) {
        this.targetInfo = targetInfo;
        return this;
    }

    @Override
    public String toString() {
        return "DeviceStatus{" +
                "status=" + status +
                ", isAuthDevice=" + isAuthDevice +
                ", isEnterLowPowerMode=" + isEnterLowPowerMode +
                ", isMandatoryUpgrade=" + isMandatoryUpgrade +
                ", mTargetInfo=" + targetInfo +
                ", mDevMD5='" + devMD5 + '\'' +
                '}';
    }
}
