package config;

/**
 * The scale SDK's protocol settings: which base the time sync counts seconds from.
 */
public final class SdkConfig {

    /**
     * True for the new time base (seconds from 2000-01-01 UTC), false for the old one (the same
     * date in UTC+8); scales that need the new base ask for it themselves.
     */
    public static boolean newTimeBase = false;

    private SdkConfig() {
    }

    public static boolean useNewTimeBase() {
        return newTimeBase;
    }
}
