package advert

import com.google.gson.JsonObject
import io.reactivex.Observable
import network.ApiClient
import network.ApiConfig
import network.RequestParams
import schedulers.RxSchedulerBase

/**
 * Advertising banners served by the app's server. bannerType names the page the banner belongs to
 * (2 = girth-tape home page); the server answers {"banner": {"picture": ..., "jump_link": ...}}.
 */
class AdRepository : RxSchedulerBase() {

    private val bannerUrl get() = ApiConfig.baseUrl + "banners/show_banner"

    fun getBanner(bannerType: Int): Observable<JsonObject> = applySchedulers(Observable.create<JsonObject> {
        val params = RequestParams()
        params.put("banner_type", bannerType)
        it.onNext(ApiClient.getInstance().get(bannerUrl, params))
        it.onComplete()
    })

    /** What the server holds pending for the current user: {"pending": {...}} or no "pending". */
    fun fetchPending(): Observable<JsonObject> = applySchedulers(Observable.create<JsonObject> {
        it.onNext(ApiClient.getInstance().get(ApiConfig.baseUrl + "banners/show_pending", RequestParams()))
        it.onComplete()
    })
}
