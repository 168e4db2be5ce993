/*
 * Process-wide holder that builds one default ScanConfig on the first getConfig call and returns
 * that same instance on every later call.
 */
package com.dravanex.qnble.scanner;

public class ScanConfigManager {

    private ScanConfig config;

    private ScanConfigManager() {
    }

    private static class Holder {
        /**
         * Created when Holder is first touched, which is the first getInstance call.
         */
        private static ScanConfigManager INSTANCE = new ScanConfigManager();
    }

    public static ScanConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    public ScanConfig getConfig() {
        if (config == null) {
            config = new ScanConfig.Builder()
                    .build();
        }
        return config;
    }
}
