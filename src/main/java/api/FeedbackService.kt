package api

import com.google.gson.JsonObject
import io.reactivex.Observable
import schedulers.RxSchedulerBase
import network.ApiClient
import repository.FitbitApi
import retrofit2.http.GET
import retrofit2.http.Query
import service.ServerApis

/**
 * The feedback calls to the app's own server: the feedback sent earlier from an e-mail address
 * (reply key "previous_ary") and sending a new one (text, reply address, the names of the uploaded
 * screenshots, the feedback type). Replies come on the main thread, as the screens that subscribe expect.
 */
class FeedbackService : RxSchedulerBase() {

    private val api: Api by lazy { ServerApis.create(Api::class.java) }

    fun listPrevious(email: String?): Observable<JsonObject> = applySchedulers(api.listPrevious(email ?: ""))

    /** [fileName]: the uploaded screenshots' names; [age]: the feedback type. Sent by repository.FitbitApi. */
    fun sendFeedback(content: String?, email: String?, fileName: String?, age: Int): Observable<JsonObject> =
        applySchedulers(FitbitApi(ApiClient.getInstance()).submitFeedback(email ?: "", content ?: "", fileName, age))

    interface Api {
        @GET("feedbacks/list_previous.json")
        fun listPrevious(@Query("email") email: String): Observable<JsonObject>
    }
}
