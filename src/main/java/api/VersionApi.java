package api;

import com.google.gson.JsonObject;

import config.AppConfig;
import io.reactivex.Observable;
import network.ApiClient;
import network.RequestParams;

/**
 * The app-revision check against one host: each call asks the server, on subscribe, for the
 * "app" record (message, download_url, message_flag, show_flag, ...) of a revision.
 */
public class VersionApi {
    private final String url;

    public VersionApi(String host) {
        this.url = host + CheckRevisionApi.checkRevisionPath;
    }

    /** This build's revision on Android. */
    public Observable<JsonObject> getVersion() {
        return request(new RequestParams()
                .put("app_revision", AppConfig.VERSION_CODE)
                .put("platform", "android"));
    }

    public Observable<JsonObject> getVersionInfo(String appId, String platform, String revision, String messageFlag) {
        return request(new RequestParams()
                .put("app_id", appId)
                .put("platform", platform)
                .put("app_revision", revision)
                .put("message_flag", messageFlag));
    }

    private Observable<JsonObject> request(final RequestParams params) {
        return Observable.fromCallable(() -> {
            JsonObject json = ApiClient.getInstance().get(url, params);
            // A logged-out session answers null; the mappers take a null response as "no app".
            return json != null ? json : new JsonObject();
        });
    }
}
