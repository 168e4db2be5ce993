package api

import com.google.gson.JsonObject
import io.reactivex.Observable
import quavivel.RxSchedulerBase
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import service.ServerApis

/**
 * The feedback calls to the app's own server: the feedback sent earlier from an e-mail address
 * (reply key "previous_ary") and sending a new one (text, reply address, the name of an uploaded
 * screenshot, the user's age). Replies come on the main thread, as the screens that subscribe expect.
 */
class FeedbackService : RxSchedulerBase() {

    private val api: Api by lazy { ServerApis.create(Api::class.java) }

    fun listPrevious(email: String?): Observable<JsonObject> = applySchedulers(api.listPrevious(email ?: ""))

    fun sendFeedback(content: String?, email: String?, fileName: String?, age: Int): Observable<JsonObject> =
        applySchedulers(api.sendFeedback(content ?: "", email ?: "", fileName ?: "", age))

    interface Api {
        @GET("feedbacks/list_previous.json")
        fun listPrevious(@Query("email") email: String): Observable<JsonObject>

        @FormUrlEncoded
        @POST("feedbacks/create.json")
        fun sendFeedback(
            @Field("content") content: String,
            @Field("email") email: String,
            @Field("file_name") fileName: String,
            @Field("age") age: Int,
        ): Observable<JsonObject>
    }
}
