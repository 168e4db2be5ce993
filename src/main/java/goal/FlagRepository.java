package goal;

import com.google.gson.JsonObject;

import reactive.Observable;
import config.AppConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ApiClient;
import network.RequestParams;
import api.ApiService;

/**
 * The user's "goal reached" flags on the server (weight and body fat).
 */
public class FlagRepository {

    /**
     * Stores both flags for the user, sent as 1 or 0. The request runs when subscribed, off the
     * main thread; the reply comes back on the main thread.
     */
    public Observable<JsonObject> updateFlags(final long userId, final boolean reachWeight, final boolean reachBodyfat) {
        return new Observable<>(Observable.fromCallable(() -> {
            RequestParams params = new RequestParams()
                    .put("user_id", userId)
                    .put("reach_goal_weight_flag", reachWeight ? 1 : 0)
                    .put("reach_goal_bodyfat_flag", reachBodyfat ? 1 : 0);
            JsonObject reply = ApiClient.getInstance().post(AppConfig.getBaseUrl() + ApiService.UPDATE_FLAGS, params);
            return reply != null ? reply : new JsonObject();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
    }
}
