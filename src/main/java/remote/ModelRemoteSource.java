package remote;

import com.google.gson.JsonObject;

import o0O00O.tormenixO00oOoOo_2;
import o0O00O.tormenixOrenpho0Oo0_2;
import o0O00O.tormenixOrenpho0Oo_2;

public class ModelRemoteSource implements api.ModelApi {
    network.ApiClient apiClient;

    public ModelRemoteSource(network.ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public tormenixOrenpho0Oo0_2<JsonObject> fetchByModel(final String internalModelJson) {
        return tormenixOrenpho0Oo0_2.tormenixOrenpho0Oo(new tormenixO00oOoOo_2<JsonObject>() {
            @Override
            public void tormenix0Orenphorenphoo(tormenixOrenpho0Oo_2<JsonObject> emitter) {
                network.RequestParams requestMap = new network.RequestParams();
                // The whole model JSON goes as one string parameter.
                requestMap.put("internal_model_json", internalModelJson);

                JsonObject data = apiClient.get(api.ModelApi.QUERY_MODEL, requestMap);
                // A null response emits nothing, not even completion, so subscribers see neither
                // item nor end.
                if (data != null) {
                    emitter.onNext(data);
                    emitter.onComplete();
                }
            }
        });
    }
}
