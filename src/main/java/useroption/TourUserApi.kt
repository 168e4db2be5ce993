/*
 * Declares two Retrofit POST endpoints for tour users. Each takes a ready-made JSON request body
 * and emits the server's JSON reply as an RxJava Observable.
 */
package useroption

import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Body

interface TourUserApi {

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST(value = "tour_users/tour_sign_up")
    fun signUp(@Body body: RequestBody): Observable<JsonObject>;

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST(value = "tour_users/finish_migration")
    fun finishMigration(@Body body: RequestBody): Observable<JsonObject>;

}
