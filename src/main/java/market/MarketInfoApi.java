package market;

import com.google.gson.JsonObject;

import api.MarketCommentUrls;

import io.reactivex.Observable;
import network.ApiClient;
import network.RequestParams;

/**
 * The app-market comment entries of the app's server: which markets list the app for a device.
 * The call is made when subscribed; no reply gives an empty object.
 */
public class MarketInfoApi {

    /** {"status_code", "market_comments": [{title, banner, jump_link, model}, ...]} for the device's IMEI. */
    public Observable<JsonObject> getMarketInfo(String imei) {
        return Observable.fromCallable(() -> {
            JsonObject reply = ApiClient.getInstance().get(MarketCommentUrls.MARKET_COMMENTS_LIST, new RequestParams().put("imei", imei));
            return reply != null ? reply : new JsonObject();
        });
    }
}
