package network

import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.IOException

/**
 * Requests on behalf of the web pages (the JS bridge's sendHttpReq), sent through the app's own
 * client (ApiClient: its common parameters, session and reply checks). The page's params are the
 * request's fields: the query of a GET, the form of any other method.
 */
object HttpApi {

    fun request(method: String?, url: String, params: JSONObject?): Call =
        Call(method?.uppercase() ?: "GET", url, params)

    class Call internal constructor(
        private val method: String,
        private val url: String,
        private val params: JSONObject?,
    ) {
        /** Sends the request off the main thread and reports the reply to [observer] on it. */
        fun execute(observer: Observer<in JsonObject>) {
            toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }

        fun toObservable(): Observable<JsonObject> = Observable.fromCallable { send() }

        private fun send(): JsonObject {
            val fields = RequestParams()
            params?.keys()?.forEach { key -> fields.put(key, params.opt(key)) }
            val client = ApiClient.getInstance()
            val reply = when (method) {
                "POST" -> client.post(url, fields)
                "PUT" -> client.put(url, fields)
                "DELETE" -> client.delete(url, fields)
                else -> client.get(url, fields)
            }
            // ApiClient answers null when the session has expired (it has broadcast the logout).
            return reply ?: throw IOException("session expired")
        }
    }
}
