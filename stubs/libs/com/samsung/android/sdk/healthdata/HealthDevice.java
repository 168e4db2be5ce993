// Stand-in for the Samsung Health Data SDK, which no registry here serves.
// Written from the app's callers: a source device of health data.
package com.samsung.android.sdk.healthdata;

public class HealthDevice {
    private final String uuid;
    private final String customName;

    public HealthDevice(String uuid, String customName) {
        this.uuid = uuid;
        this.customName = customName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCustomName() {
        return customName;
    }
}
