/*
 * Wraps two device calls on the shared ApiClient as cold Observables: fetchDevice posts the given
 * parameters to BIND_DEVICE, and queryByMac sends a DELETE with the MAC to UNBIND_DEVICE. Each
 * request runs on the subscribing thread when subscribed, emits the reply once and completes.
 */
package remote;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DeviceRemoteSource implements api.DeviceApi {
    network.ApiClient apiClient;

    public DeviceRemoteSource(network.ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public Observable<JsonObject> fetchDevice(final network.RequestParams requestMap) {
        return Observable.create(new ObservableOnSubscribe<JsonObject>() {
            @Override
            public void subscribe(ObservableEmitter<JsonObject> emitter) {
                // A null reply reaches subscribers as an error, since RxJava's emitter rejects
                // null values.
                emitter.onNext(apiClient.post(api.DeviceApi.BIND_DEVICE, requestMap));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> queryByMac(final String deviceMac) {
        return Observable.create(new ObservableOnSubscribe<JsonObject>() {
            @Override
            public void subscribe(ObservableEmitter<JsonObject> emitter) {
                network.RequestParams requestMap = new network.RequestParams();
                requestMap.put("mac", deviceMac);

                emitter.onNext(apiClient.delete(api.DeviceApi.UNBIND_DEVICE, requestMap));
                emitter.onComplete();
            }
        });
    }
}
