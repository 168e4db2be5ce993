/*
 * Builds a cold Observable that, on each subscription, sends a GET to QUERY_APP with the given app
 * id and the area code saved in preferences, then emits the JSON reply once and completes.
 */
package remote;

import com.google.gson.JsonObject;

import prefs.SpStore;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AppRemoteSource implements api.AppApi {
    network.ApiClient apiClient;

    public AppRemoteSource(network.ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public Observable<JsonObject> fetchByAppId(final String appId) {
        return Observable.create(new ObservableOnSubscribe<JsonObject>() {
            @Override
            public void subscribe(ObservableEmitter<JsonObject> emitter) {
                network.RequestParams requestMap = new network.RequestParams();
                String areaCode = SpStore.getInstance().getString("sp_key_area_code", "");
                requestMap.put("area_code", areaCode);
                requestMap.put("app_id", appId);

                JsonObject data = apiClient.get(api.AppApi.QUERY_APP, requestMap);
                // A null reply emits nothing and never completes, so subscribers wait with neither
                // a result nor an error.
                if (data != null) {
                    emitter.onNext(data);
                    emitter.onComplete();
                }
            }
        });
    }
}
