package api;

import network.ApiConfig;

public interface CheckRevisionApi {
    /**
     * Implicitly public static final; built from ApiConfig.baseUrl once, when this interface
     * initialises.
     */
    String checkRevisionUrl = ApiConfig.getBaseUrl() + "apps/check_app_revision.json";
}
