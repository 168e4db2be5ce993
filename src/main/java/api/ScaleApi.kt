package api

import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The Wi-Fi (WSP) scale calls on the app's server: the scale users kept on a scale, their secret
 * keys, and the network settings a scale is given when it joins Wi-Fi. Each reply is the server's
 * JSON object (status_code "20000" on success).
 */
class ScaleApi(private val service: Service) {

    /** The account's scale users: "scale_users" and "measure_scale_users". */
    fun fetchWspScaleUsers(): Observable<JsonObject> = service.fetchWspScaleUsers()

    /** [json] is the new scale user as a JSON object. */
    fun createWspScaleUser(json: String): Observable<JsonObject> = service.createWspScaleUser(json)

    /** The "key" the user [userId] has on the scale [mac]. */
    fun fetchWspSecretKey(userId: String, mac: String): Observable<JsonObject> =
        service.fetchWspSecretKey(userId, mac)

    /** [scalesJson] is a JSON array of the scale users with their new keys. */
    fun updateSecretKey(scalesJson: String): Observable<JsonObject> = service.updateSecretKey(scalesJson)

    /** The server and OTA addresses and secret key for the scale [mac]. */
    fun applyNetworkInfo(scaleName: String, internalModel: String, mac: String): Observable<JsonObject> =
        service.applyNetworkInfo(scaleName, internalModel, mac)

    /** [scaleUserIds] is comma-separated. */
    fun deleteWspScaleUsers(scaleUserIds: String, mac: String): Observable<JsonObject> =
        service.deleteWspScaleUsers(scaleUserIds, mac)

    /** The scale users of [mac] that were deleted on the server and must go from the scale too. */
    fun fetchWspNeedDeleteUsers(mac: String): Observable<JsonObject> = service.fetchWspNeedDeleteUsers(mac)

    interface Service {
        @GET("wsp_scales/list_scale_users.json")
        fun fetchWspScaleUsers(): Observable<JsonObject>

        @FormUrlEncoded
        @POST("wsp_scales/create_scale_user.json")
        fun createWspScaleUser(@Field("scale_user") json: String): Observable<JsonObject>

        @GET("wsp_scales/show_secret_key.json")
        fun fetchWspSecretKey(@Query("user_id") userId: String, @Query("mac") mac: String): Observable<JsonObject>

        @FormUrlEncoded
        @POST("wsp_scales/update_secret_key.json")
        fun updateSecretKey(@Field("scales") scalesJson: String): Observable<JsonObject>

        @FormUrlEncoded
        @POST("wsp_scales/apply_network_info.json")
        fun applyNetworkInfo(
            @Field("scale_name") scaleName: String,
            @Field("internal_model") internalModel: String,
            @Field("mac") mac: String,
        ): Observable<JsonObject>

        @FormUrlEncoded
        @POST("wsp_scales/delete_scale_users.json")
        fun deleteWspScaleUsers(@Field("scale_user_ids") scaleUserIds: String, @Field("mac") mac: String): Observable<JsonObject>

        @GET("wsp_scales/list_need_delete_users.json")
        fun fetchWspNeedDeleteUsers(@Query("mac") mac: String): Observable<JsonObject>
    }
}
