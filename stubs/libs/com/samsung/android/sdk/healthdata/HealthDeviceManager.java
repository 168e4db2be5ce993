// Stand-in for the Samsung Health Data SDK, which no registry here serves.
// Written from the app's callers: the devices known to a store.
package com.samsung.android.sdk.healthdata;

public class HealthDeviceManager {
    private final HealthDataStore store;

    public HealthDeviceManager(HealthDataStore store) {
        this.store = store;
    }

    /** This phone, the source of data the app writes. */
    public HealthDevice getLocalDevice() {
        return store.getLocalDevice();
    }
}
