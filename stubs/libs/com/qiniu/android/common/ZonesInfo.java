// Stand-in for the Qiniu upload SDK (com.qiniu.android), which no registry here serves.
// Only the members the app calls; an upload is a plain HTTP POST to the app's server stand-in.
package com.qiniu.android.common;

import java.util.ArrayList;

/** The regions of a zone, in the order they are tried. */
public class ZonesInfo {
    public final ArrayList<ZoneInfo> zonesInfo;

    public ZonesInfo(ArrayList<ZoneInfo> zonesInfo) {
        this.zonesInfo = zonesInfo;
    }
}
