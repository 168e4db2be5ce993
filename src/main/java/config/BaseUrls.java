package config;

/**
 * The app server's base URLs under the names the URL constants (api.CommonUrls,
 * api.MarketCommentUrls) use. Every service of the app is the one server of AppConfig.getBaseUrl(),
 * read when this class is first used.
 */
public final class BaseUrls {
    /** The account, device and market services. */
    public static final String API_URL = AppConfig.getBaseUrl();
    /** The common services (revisions, holidays). */
    public static final String COMMON_URL = AppConfig.getBaseUrl();

    private BaseUrls() {
    }
}
