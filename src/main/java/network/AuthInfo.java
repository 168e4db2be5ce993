package network;

import okhttp3.Credentials;

/**
 * The Authorization header the Fitbit token endpoints (refresh, authentication, revoke) take: HTTP
 * Basic with the app's Fitbit OAuth client id and secret (ApiConfig).
 */
public final class AuthInfo {

    public static final String bearerToken = Credentials.basic(ApiConfig.fitbitClientId, ApiConfig.fitbitClientSecret);

    private AuthInfo() {
    }
}
