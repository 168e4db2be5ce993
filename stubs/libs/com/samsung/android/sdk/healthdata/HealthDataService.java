// Stand-in for the Samsung Health Data SDK, which no registry here serves.
// Written from the app's callers: initialize() readies the SDK; the store on this machine needs
// nothing more.
package com.samsung.android.sdk.healthdata;

import android.content.Context;

public class HealthDataService {
    public void initialize(Context context) {
        if (context == null) throw new IllegalArgumentException("context is null");
    }
}
