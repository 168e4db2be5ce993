package api;

import app.device.model.DeviceModelRepo;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import network.ApiClient;
import network.RequestParams;

/**
 * The device endpoints of the app's server under the given host: device models and the data a
 * device uploads. Each call is made when subscribed; a refused session gives an empty reply.
 */
public class DeviceDataApi {
    private static final String DEVICES = "devices/list_devices.json";
    private static final String DEVICE = "devices/show_device.json";

    private final String host;

    public DeviceDataApi(String host) {
        this.host = host.endsWith("/") ? host : host + "/";
    }

    private Observable<JsonObject> get(String path, RequestParams params) {
        return Observable.fromCallable(() -> orEmpty(ApiClient.getInstance().get(host + path, params)));
    }

    private Observable<JsonObject> post(String path, RequestParams params) {
        return Observable.fromCallable(() -> orEmpty(ApiClient.getInstance().post(host + path, params)));
    }

    private static JsonObject orEmpty(JsonObject reply) {
        return reply != null ? reply : new JsonObject();
    }

    /** Every device model the server knows. */
    public Observable<JsonObject> getAll() {
        return get(DEVICES, new RequestParams());
    }

    public Observable<JsonObject> getById(int id) {
        return get(DEVICE, new RequestParams().put("id", id));
    }

    public Observable<JsonObject> getByKey(String key) {
        return get(DEVICE, new RequestParams().put("key", key));
    }

    /** The model of a scale by its advertised name. */
    public Observable<JsonObject> getByName(String name) {
        return get(DeviceModelRepo.MODEL_PATH, new RequestParams().put("scale_name", name));
    }

    /** The model of a scale by its internal model code. */
    public Observable<JsonObject> getByCode(String code) {
        return get(DeviceModelRepo.MODEL_PATH, new RequestParams().put("internal_model", code));
    }

    public Observable<JsonObject> getByType(String device) {
        return get(DEVICES, new RequestParams().put("device_type", device));
    }

    /** The newest device models. */
    public Observable<JsonObject> getLatest() {
        return get(CommonUrls.LATEST_DEVICES_PATH, new RequestParams());
    }

    public Observable<JsonObject> postDetail(String userId, String deviceId, String unit, String directory,
                                             RequestParams params) {
        params.put("user_id", userId).put("device_id", deviceId).put("unit", unit).put("directory", directory);
        return post("devices/upload_detail.json", params);
    }

    public Observable<JsonObject> postWithParams(RequestParams params, String userId, String device, String type) {
        params.put("user_id", userId).put("device", device).put("type", type);
        return post("devices/upload_data.json", params);
    }

    /** The data a device recorded for the user up to toDate. */
    public Observable<JsonObject> postWithType(String userId, String toDate, String deviceId, int type) {
        RequestParams params = new RequestParams()
                .put("user_id", userId).put("to_date", toDate).put("device_id", deviceId).put("type", type);
        return post("devices/list_data.json", params);
    }

    public Observable<JsonObject> postSummary(RequestParams params, String unit, String userId, String deviceId) {
        params.put("unit", unit).put("user_id", userId).put("device_id", deviceId);
        return post("devices/upload_summary.json", params);
    }
}
