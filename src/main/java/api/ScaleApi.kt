package api

import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The Wi-Fi (WSP) scale calls of the server: the scale's user slots, their secret keys and the
 * network settings a scale is given when paired. Every answer is the raw JSON reply, whose
 * "status_code" "20000" means success.
 */
class ScaleApi(private val service: Service) {

    interface Service {
        @GET("wsp/scale_users.json")
        fun fetchScaleUsers(): Observable<JsonObject>

        @FormUrlEncoded
        @POST("wsp/create_scale_user.json")
        fun createScaleUser(@Field("scale_user") json: String): Observable<JsonObject>

        @GET("wsp/secret_key.json")
        fun fetchSecretKey(@Query("user_id") userId: String, @Query("mac") mac: String): Observable<JsonObject>

        @FormUrlEncoded
        @POST("wsp/update_secret_key.json")
        fun updateSecretKey(@Field("scales") scalesJson: String): Observable<JsonObject>

        @GET("wsp/network_info.json")
        fun fetchNetworkInfo(
            @Query("scale_name") scaleName: String,
            @Query("internal_model") internalModel: String,
            @Query("mac") mac: String,
        ): Observable<JsonObject>

        @FormUrlEncoded
        @POST("wsp/delete_scale_users.json")
        fun deleteScaleUsers(@Field("scale_user_ids") scaleUserIds: String, @Field("mac") mac: String): Observable<JsonObject>

        @GET("wsp/need_delete_users.json")
        fun fetchNeedDeleteUsers(@Query("mac") mac: String): Observable<JsonObject>
    }

    fun fetchWspScaleUsers(): Observable<JsonObject> = service.fetchScaleUsers()

    fun createWspScaleUser(json: String): Observable<JsonObject> = service.createScaleUser(json)

    fun fetchWspSecretKey(userId: String, mac: String): Observable<JsonObject> = service.fetchSecretKey(userId, mac)

    fun updateSecretKey(scalesJson: String): Observable<JsonObject> = service.updateSecretKey(scalesJson)

    fun applyNetworkInfo(scaleName: String, internalModel: String, mac: String): Observable<JsonObject> =
        service.fetchNetworkInfo(scaleName, internalModel, mac)

    fun deleteWspScaleUsers(scaleUserIds: String, mac: String): Observable<JsonObject> =
        service.deleteScaleUsers(scaleUserIds, mac)

    fun fetchWspNeedDeleteUsers(mac: String): Observable<JsonObject> = service.fetchNeedDeleteUsers(mac)
}
