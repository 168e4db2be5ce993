package session

import com.google.gson.JsonObject
import com.tormenix.app.base.BaseService
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import useroption.TourUserService

/**
 * The tourist-session calls made around login: registering the tourist's local users with the
 * account (useroption.TourUserService), and checking that a tourist (terminal user) session key is still valid.
 */
class SessionApi private constructor() : BaseService<SessionApi.Api>() {

    companion object {
        @JvmField
        val instance = SessionApi()
    }

    override fun serviceFactory(): () -> Api = { retrofit.create(Api::class.java) }

    /** Sends {users: [...]}, the tourist's users to register with the account. */
    fun uploadTouristUsers(json: JsonObject): Observable<JsonObject> = TourUserService.signUp(json)

    /** Sends {terminal_user_session_key}; status_code 20000 when the key is valid. */
    fun checkSessionKey(json: JsonObject): Observable<JsonObject> = service.checkSessionKey(bodyOf(json))

    private fun bodyOf(json: JsonObject): RequestBody =
        RequestBody.create(MediaType.get("application/json;charset=UTF-8"), json.toString())

    interface Api {
        @Headers("Content-type:application/json;charset=UTF-8")
        @POST("tour_users/check_session_key.json")
        fun checkSessionKey(@Body body: RequestBody): Observable<JsonObject>
    }
}
