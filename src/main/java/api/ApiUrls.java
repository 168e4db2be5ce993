package api;

import config.AppConfig;

/**
 * Base URLs the H5 pages' proxied requests (JS bridge sendHttpReq) are sent to, by API version:
 * version 2 paths hang off the server base URL, version 3 paths off its "v3/" tree.
 */
public final class ApiUrls {
    public static final String JSB_URL_V2 = AppConfig.getBaseUrl();
    public static final String JSB_URL_V3 = AppConfig.getBaseUrl() + "v3/";

    private ApiUrls() {
    }
}
