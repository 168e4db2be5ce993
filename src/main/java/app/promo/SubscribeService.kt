package app.promo

import com.google.gson.JsonObject
import config.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClient
import network.RequestParams
import api.ApiService

/** The account's choice to receive offers by mail ("sell_flag" on the server). */
class SubscribeService {
    /** Sends 1 to subscribe, 0 to unsubscribe; the reply comes back on the main thread. */
    fun updateSubscribeSetting(setting: Int): Observable<JsonObject> =
        Observable.fromCallable {
            val params = RequestParams().put("sell_flag", setting)
            ApiClient.getInstance().post(AppConfig.getBaseUrl() + ApiService.NOTIFICATION_FLAG, params) ?: JsonObject()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
