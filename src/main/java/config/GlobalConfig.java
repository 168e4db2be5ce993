package config;

/**
 * Settings the host app hands to the scale SDK once, before measuring.
 */
public final class GlobalConfig {

    /** The SDK token the app registered with; some tokens change how results are worked out. */
    public static String token = "";

    private GlobalConfig() {
    }
}
