/*
 * On each subscription, sends the internal model JSON string to QUERY_MODEL via GET and emits the
 * JSON reply once, then completes.
 */
package remote;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ModelRemoteSource implements api.ModelApi {
    network.ApiClient apiClient;

    public ModelRemoteSource(network.ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public Observable<JsonObject> fetchByModel(final String internalModelJson) {
        return Observable.create(new ObservableOnSubscribe<JsonObject>() {
            @Override
            public void subscribe(ObservableEmitter<JsonObject> emitter) {
                network.RequestParams requestMap = new network.RequestParams();
                requestMap.put("internal_model_json", internalModelJson);

                JsonObject data = apiClient.get(api.ModelApi.QUERY_MODEL, requestMap);
                // When the client returns null, the Observable neither emits nor completes,
                // leaving subscribers waiting.
                if (data != null) {
                    emitter.onNext(data);
                    emitter.onComplete();
                }
            }
        });
    }
}
