// Stand-in for the Qiniu upload SDK (com.qiniu.android), which no registry here serves.
// Only the members the app calls; an upload is a plain HTTP POST to the app's server stand-in.
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

/** Upload settings: the zone (null for the default) and the server path the form is posted to. */
public final class Configuration {
    public final Zone zone;
    public final String uploadPath;

    private Configuration(Builder builder) {
        zone = builder.zone;
        uploadPath = builder.uploadPath;
    }

    public static class Builder {
        private Zone zone;
        private String uploadPath = "qiniu/upload";

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
