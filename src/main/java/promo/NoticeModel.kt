package promo

import com.google.gson.Gson
import com.google.gson.JsonObject
import config.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClient
import network.RequestParams
import noticemodel.NoticeInfo

/**
 * The notice bar on the measure screen: the newest notice for the account, and closing the
 * notices of a category ("1,2" closes both) so they stop showing.
 */
class NoticeModel {

    /** Closes the notices of [category]; the reply carries status_code 20000 when done. */
    fun fetchNotice(category: String): Observable<JsonObject> = request(CLOSE_PATH, RequestParams().put("category", category))

    /** The newest notice, or nothing when the server has none. */
    fun fetchLatestNotice(): Observable<NoticeInfo> =
        request(LATEST_PATH, RequestParams()).flatMap { json ->
            val notice = json.get("notice")
            if (notice == null || !notice.isJsonObject) Observable.empty()
            else Observable.just(Gson().fromJson(notice, NoticeInfo::class.java))
        }

    private fun request(path: String, params: RequestParams): Observable<JsonObject> =
        Observable.fromCallable {
            ApiClient.getInstance().post(AppConfig.getBaseUrl() + path, params) ?: JsonObject()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private companion object {
        const val CLOSE_PATH = "notices/close_notice.json"
        const val LATEST_PATH = "notices/latest_notice.json"
    }
}
