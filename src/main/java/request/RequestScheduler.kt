/*
 * Builds Observables that make one HTTP call through the shared ApiClient when subscribed, and
 * passes them through applySchedulers from the base class. The path runs request, then
 * createObservable, then fetch, which builds the request parameters and picks GET or POST. The
 * client and parser are created lazily on first use and shared by all calls.
 */
package request

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.UrlConfig
import http.HttpConfig
import network.ApiClient
import network.RequestParams
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import schedulers.RxSchedulerBase
import org.json.JSONObject

object RequestScheduler : RxSchedulerBase() {
    private val httpConfig: HttpConfig by lazy {
        HttpConfig()
    }

    private val apiClient: ApiClient by lazy {
        ApiClient.getInstance()
    }

    private val jsonParser: JsonParser by lazy {
        JsonParser()
    }

    private fun createObservable(method: String, url: String, body: JSONObject?): Observable<JsonObject?> {
        // The call runs on each subscription, not here, so every subscriber sends its own request.
        val source = Observable.create<JsonObject?> {
            fetch(body, method, url, it)
        }
        return source
    }

    // Emits the client's result and completes; emits nothing when the client returns null.
    private fun fetch(body: JSONObject?,
                      method: String,
                      url: String,
                      emitter: ObservableEmitter<JsonObject?>) {
        val params: RequestParams
        if (body == null) {
            params = RequestParams()
        } else {
            // The org.json body is converted to a Gson JsonObject by writing it to text and
            // parsing it again.
            val jsonObject = jsonParser.parse(body.toString()).asJsonObject
            val map = UrlConfig.paramsParser.toMap(jsonObject)
            params = RequestParams(map)
        }
        // The method is matched case-insensitively, so "get" uses GET, while any other method such
        // as "PUT" goes to post.
        val result = if (method.equals("GET", ignoreCase = true)) {
            apiClient.get(url, params)
        } else {
            apiClient.post(url, params)
        }
        if (result != null) {
            emitter.onNext(result)
            emitter.onComplete()
        }

    }

    fun request(method: String, url: String, body: JSONObject?): Observable<JsonObject?> {
        return applySchedulers(createObservable(method, url, body))
    }
}
