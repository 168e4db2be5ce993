package api;

import network.ApiConfig;

public interface CheckRevisionApi {
    /** The endpoint's path, for a client on another host. */
    String checkRevisionPath = "apps/check_app_revision.json";

    /**
     * Implicitly public static final; built from ApiConfig.baseUrl once, when this interface
     * initialises.
     */
    String checkRevisionUrl = ApiConfig.getBaseUrl() + checkRevisionPath;
}
