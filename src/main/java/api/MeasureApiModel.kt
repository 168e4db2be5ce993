package api

import com.google.gson.JsonObject
import io.reactivex.Observable
import network.ApiClient
import network.ApiConfig
import network.RequestParams
import prefs.SpStore
import schedulers.RxSchedulerBase

/** The weight page's measurement calls on the app's server. */
class MeasureApiModel : RxSchedulerBase() {

    private fun post(path: String, params: RequestParams): Observable<JsonObject> =
        applySchedulers(Observable.fromCallable { ApiClient.getInstance().post(ApiConfig.baseUrl + path, params) ?: JsonObject() })

    /**
     * Uploads the measurements the scale stored while no user was known, as a JSON array in
     * "measurement_temps". The server answers with finish_assign_flag, known_measurement_count and
     * unknown_measurement_count.
     */
    fun uploadStorage(storageJson: String): Observable<JsonObject> =
        post("measurement_temps/upload_measurement_temps.json", RequestParams().put("measurement_temps", storageJson))

    /** Asks whether the current user may bind devices and keeps the answer under key_allow_bind_devices_flag. */
    fun fetchBindDeviceFlag(): Observable<JsonObject> =
        applySchedulers(Observable.fromCallable {
            ApiClient.getInstance().get(ApiConfig.baseUrl + "users/allow_bind_devices_flag.json", RequestParams()) ?: JsonObject()
        }).doOnNext { json ->
            if (json.has("allow_bind_devices_flag")) {
                SpStore.getInstance().edit()
                    .putInt("key_allow_bind_devices_flag", json.get("allow_bind_devices_flag").asInt).commit()
            }
        }
}
