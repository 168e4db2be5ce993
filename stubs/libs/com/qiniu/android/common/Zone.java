// Stand-in for the Qiniu upload SDK (com.qiniu.android), which no registry here serves.
// Only the members the app calls; an upload is a plain HTTP POST to the app's server stand-in.
package com.qiniu.android.common;

import java.util.ArrayList;
import java.util.Arrays;

/** Where uploads go: one or more regions. */
public class Zone {
    private final ArrayList<ZoneInfo> zones;

    public Zone(ZoneInfo... zones) {
        this.zones = new ArrayList<>(Arrays.asList(zones));
    }

    /** The regions for the given upload token (the token does not change them here). */
    public ZonesInfo getZonesInfo(Object token) {
        return new ZonesInfo(new ArrayList<>(zones));
    }
}
