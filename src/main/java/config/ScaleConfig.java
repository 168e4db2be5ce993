package config;

/**
 * The vendor scale SDK's settings: the token a WSP session runs under and, in the SDK's own
 * (app-less) mode, the secret key; a measurement in the scale's visitor slot (0xFF) then counts as
 * a stored record. This app runs the SDK in its own mode without a key.
 */
public class ScaleConfig {
    public static String secretKey;

    private String token = "";

    public String getToken() {
        return token;
    }
}
