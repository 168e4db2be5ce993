// Stand-in for the Qiniu upload SDK (com.qiniu.android), which no registry here serves.
// Only the members the app calls; an upload is a plain HTTP POST to the app's server stand-in.
package com.qiniu.android.common;

/** One upload region. */
public class ZoneInfo {
    public final String regionId;

    public ZoneInfo(String regionId) {
        this.regionId = regionId;
    }
}
