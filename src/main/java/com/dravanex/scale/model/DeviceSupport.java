package com.dravanex.scale.model;

/**
 * What a WSP scale says it supports (its 0x20/0x10 reply): units shown, reset, the display switch,
 * hiding the weight, switching heart rate off, the Japanese router modes, switching fat measuring
 * and transferring data over Bluetooth. The router modes are the argument of the start-Wi-Fi command.
 */
public class DeviceSupport {
    public static final int ROUTER_MODE_NORMAL = 0;
    public static final int ROUTER_MODE_JAPAN = 1;
    public static final int ROUTER_MODE_TRY_JAPAN = 2;

    private boolean supportSt;
    private boolean supportReset;
    private boolean supportDisSwitch;
    private boolean supportHideWeight;
    private boolean supportCloseHeartRate;
    private boolean supportJapanRouter;
    private boolean supportMeasureFat;
    private boolean supportBleTransfer;

    public void setSupportSt(boolean supportSt) {
        this.supportSt = supportSt;
    }

    public void setSupportReset(boolean supportReset) {
        this.supportReset = supportReset;
    }

    public void setSupportDisSwitch(boolean supportDisSwitch) {
        this.supportDisSwitch = supportDisSwitch;
    }

    public void setSupportHideWeight(boolean supportHideWeight) {
        this.supportHideWeight = supportHideWeight;
    }

    public void setSupportCloseHeartRate(boolean supportCloseHeartRate) {
        this.supportCloseHeartRate = supportCloseHeartRate;
    }

    public boolean isSupportJapanRouter() {
        return supportJapanRouter;
    }

    public void setSupportJapanRouter(boolean supportJapanRouter) {
        this.supportJapanRouter = supportJapanRouter;
    }

    public boolean isSupportMeasureFat() {
        return supportMeasureFat;
    }

    public void setSupportMeasureFat(boolean supportMeasureFat) {
        this.supportMeasureFat = supportMeasureFat;
    }

    public boolean isSupportBleTransfer() {
        return supportBleTransfer;
    }

    public void setSupportBleTransfer(boolean supportBleTransfer) {
        this.supportBleTransfer = supportBleTransfer;
    }
}
