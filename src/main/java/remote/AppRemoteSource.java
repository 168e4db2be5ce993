package remote;

import com.google.gson.JsonObject;

import prefs.SpStore;

import o0O00O.tormenixO00oOoOo_2;
import o0O00O.tormenixOrenpho0Oo0_2;
import o0O00O.tormenixOrenpho0Oo_2;

public class AppRemoteSource implements api.AppApi {
    network.ApiClient apiClient;

    public AppRemoteSource(network.ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public tormenixOrenpho0Oo0_2<JsonObject> fetchByAppId(final String appId) {
        return tormenixOrenpho0Oo0_2.tormenixOrenpho0Oo(new tormenixO00oOoOo_2<JsonObject>() {
            @Override
            public void tormenix0Orenphorenphoo(tormenixOrenpho0Oo_2<JsonObject> emitter) {
                network.RequestParams requestMap = new network.RequestParams();
                // The area code is read from prefs on every request, so a changed value applies to
                // the next call; it is sent as "" when unset.
                String areaCode = SpStore.getInstance().getString("sp_key_area_code", "");
                requestMap.put("area_code", areaCode);
                requestMap.put("app_id", appId);

                JsonObject data = apiClient.get(api.AppApi.QUERY_APP, requestMap);
                // A null response emits neither an item nor completion.
                if (data != null) {
                    emitter.onNext(data);
                    emitter.onComplete();
                }
            }
        });
    }
}
