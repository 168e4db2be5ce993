package network;

import config.AppConfig;

/** The host the API clients talk to: the app's configured base URL. */
public final class ServerConfig {
    private ServerConfig() {
    }

    public static String getHost() {
        return AppConfig.getBaseUrl();
    }
}
