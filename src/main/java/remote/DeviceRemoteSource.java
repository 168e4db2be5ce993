package remote;

import com.google.gson.JsonObject;

import o0O00O.tormenixO00oOoOo_2;
import o0O00O.tormenixOrenpho0Oo0_2;
import o0O00O.tormenixOrenpho0Oo_2;

/**
 * Each method sends one ApiClient request inside its callback and emits the response as one item,
 * then completes.
 */
public class DeviceRemoteSource implements api.DeviceApi {
    network.ApiClient apiClient;

    public DeviceRemoteSource(network.ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public tormenixOrenpho0Oo0_2<JsonObject> fetchDevice(final network.RequestParams requestMap) {
        return tormenixOrenpho0Oo0_2.tormenixOrenpho0Oo(new tormenixO00oOoOo_2<JsonObject>() {
            @Override
            public void tormenix0Orenphorenphoo(tormenixOrenpho0Oo_2<JsonObject> emitter) {
                JsonObject data = apiClient.post(api.DeviceApi.BIND_DEVICE, requestMap);
                emitter.onNext(data);
                emitter.onComplete();
            }
        });
    }

    /**
     * This sends a DELETE to UNBIND_DEVICE carrying only the MAC; the response is emitted
     * unchanged.
     */
    public tormenixOrenpho0Oo0_2<JsonObject> queryByMac(final String deviceMac) {
        return tormenixOrenpho0Oo0_2.tormenixOrenpho0Oo(new tormenixO00oOoOo_2<JsonObject>() {
            @Override
            public void tormenix0Orenphorenphoo(tormenixOrenpho0Oo_2<JsonObject> emitter) {
                network.RequestParams requestMap = new network.RequestParams();
                requestMap.put("mac", deviceMac);

                JsonObject data = apiClient.delete(api.DeviceApi.UNBIND_DEVICE, requestMap);
                emitter.onNext(data);
                emitter.onComplete();
            }
        });
    }
}
