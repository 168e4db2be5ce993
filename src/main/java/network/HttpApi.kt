package network

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import params.CommonParams
import java.io.IOException

/**
 * Plain HTTP requests on behalf of the web pages (the JS bridge's sendHttpReq): a GET sends the
 * parameters in the query, any other method as a form; the signed-in session key and area code
 * are added. The reply must be a JSON object.
 */
object HttpApi {

    private val client: OkHttpClient by lazy { OkHttpClient() }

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
            val values = LinkedHashMap<String, String>(CommonParams.getParams())
            params?.keys()?.forEach { key -> values[key] = params.opt(key)?.toString() ?: "" }
            val builder = Request.Builder()
            if (method == "GET") {
                val httpUrl = HttpUrl.parse(url)?.newBuilder() ?: throw IOException("bad url: $url")
                values.forEach { (k, v) -> httpUrl.addQueryParameter(k, v) }
                builder.url(httpUrl.build()).get()
            } else {
                val form = FormBody.Builder()
                values.forEach { (k, v) -> form.add(k, v) }
                builder.url(url).method(method, form.build())
            }
            client.newCall(builder.build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP " + response.code())
                val body = response.body()?.string() ?: throw IOException("empty reply")
                return JsonParser().parse(body).asJsonObject
            }
        }
    }
}
