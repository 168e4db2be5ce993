package service

import api.MarketCommentUrls
import com.google.gson.Gson
import com.tormenix.app.system.model.DeviceMarketInfo
import io.reactivex.Observable
import network.ApiClient
import network.RequestParams
import schedulers.RxSchedulerBase

/** Asks the app's server which app markets list the app for a brand. */
class MarketService : RxSchedulerBase() {

    /**
     * The server answers {"market_comments": [{title, banner, jump_link, model}, ...]}; a reply
     * without that array gives an empty list.
     */
    fun fetchMarkets(brand: String): Observable<List<DeviceMarketInfo>> =
        applySchedulers(Observable.create<List<DeviceMarketInfo>> { emitter ->
            val params = RequestParams()
            params.put("brand", brand)
            val json = ApiClient.getInstance().get(MarketCommentUrls.MARKET_COMMENTS_LIST, params)
            val array = if (json != null && json.has("market_comments") && json.get("market_comments").isJsonArray)
                json.getAsJsonArray("market_comments") else null
            val gson = Gson()
            emitter.onNext(array?.map { gson.fromJson(it, DeviceMarketInfo::class.java) } ?: emptyList())
            emitter.onComplete()
        })
}
