package api;

import com.google.gson.JsonObject;

import app.device.model.DeviceModelRepo;

import async.AsyncResult;

import config.AppConfig;

import io.reactivex.Observable;

import network.ApiClient;
import network.RequestParams;

/**
 * The device model endpoint of the app's server: the models changed since a list version, and
 * the models of given scale name and internal model pairs. Each call is made when subscribed.
 */
public class DeviceInfoService {
    private final ApiClient client;

    public DeviceInfoService(ApiClient client) {
        this.client = client;
    }

    public AsyncResult<JsonObject> getDeviceModels(String version) {
        RequestParams params = new RequestParams().put("version", version);
        return AsyncResult.from(Observable.fromCallable(() -> orEmpty(client.get(AppConfig.getBaseUrl() + DeviceModelRepo.MODEL_PATH, params))));
    }

    /** body: a JSON array of {scale_name, internal_model, updated_stamp} entries. */
    public Observable<JsonObject> queryDeviceModels(String body) {
        RequestParams params = new RequestParams().put("device_ary", body);
        return Observable.fromCallable(() -> orEmpty(client.post(AppConfig.getBaseUrl() + DeviceModelRepo.MODEL_PATH, params)));
    }

    // A refused session gives null, which an Observable cannot carry.
    private static JsonObject orEmpty(JsonObject reply) {
        return reply != null ? reply : new JsonObject();
    }
}
