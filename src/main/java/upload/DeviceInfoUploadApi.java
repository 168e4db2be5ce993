package upload;

import com.google.gson.JsonObject;

import java.util.Map;

import config.AppConfig;
import io.reactivex.Observable;
import network.ApiClient;
import network.RequestParams;

/**
 * Sends the phone's and scale's device details (model, versions, ...) to the app's server, as
 * form fields named by the map's keys. The call is made when subscribed.
 */
public class DeviceInfoUploadApi {
    private static final String PATH = "devices/upload_device_info.json";

    public Observable<JsonObject> postInfo(Map<String, String> info) {
        return Observable.fromCallable(() -> {
            RequestParams params = new RequestParams();
            for (Map.Entry<String, String> field : info.entrySet()) {
                params.put(field.getKey(), field.getValue());
            }
            JsonObject reply = ApiClient.getInstance().post(AppConfig.getBaseUrl() + PATH, params);
            return reply != null ? reply : new JsonObject();
        });
    }
}
