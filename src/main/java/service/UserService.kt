package service

import com.google.gson.Gson
import android.content.Intent
import broadcast.LocalBroadcaster
import com.google.gson.JsonObject
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.domain.base.exception.BizErrorException
import io.reactivex.Observable
import model.UserProfile
import api.ApiService
import okhttp3.RequestBody
import params.MultipartParams
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The account, user and message calls to the app's own server ([ServerApis]). Replies are the
 * server's JSON objects ({status_code, status_message, ...}).
 */
class UserService {

    private val api: Api by lazy { ServerApis.create(Api::class.java) }

    fun loginWithType(userId: String, userType: Int): Observable<JsonObject> = api.loginWithType(userId, userType)

    /** Posts [params] (a form, or multipart when it holds files) to [path] on the app server. */
    fun post(path: String, params: network.RequestParams): Observable<JsonObject> = api.post(path, params.body).checked()

    fun loginWithPassword(password: String): Observable<JsonObject> = api.loginWithPassword(password)

    fun loginWithEmail(code: String): Observable<JsonObject> = api.loginWithEmail(code)

    fun sendSmsCode(phone: String): Observable<JsonObject> = api.sendSmsCode(phone)

    fun verifyPassword(phone: String, code: String): Observable<JsonObject> = api.verifyPassword(phone, code)

    /** Sends the user's answers to the terms of use (a JSON list of {agree_flag, timestamp, user_id}). */
    fun uploadUserTerms(termsJson: String): Observable<JsonObject> = api.uploadUserTerms(termsJson)

    /** Sets the note of the measurement with server id [measurementId]. */
    fun updateRemark(measurementId: String, remark: String): Observable<JsonObject> = api.updateRemark(measurementId, remark)

    /** Asks whether [email] can be registered (status_code 20000 when it can). */
    fun checkEmail(email: String): Observable<JsonObject> = api.checkEmail(email)

    /** Sets a new password for [account]; [token] is the id verifyPassword returned. */
    fun changeData(token: String, account: String, password: String): Observable<JsonObject> =
        api.changeData(token, account, password)

    fun registerAccount(email: String, password: String, language: String?): Observable<JsonObject> =
        api.registerAccount(email, password, language ?: "")

    fun submitCredentials(areaCode: String?, userName: String?, token: String?): Observable<JsonObject> =
        api.submitCredentials(areaCode ?: "", userName ?: "", token ?: "")

    /** Saves the profile form; [isAuthRegister] when the account comes from a third-party sign-in. */
    fun authenticate(params: MultipartParams, isAuthRegister: Boolean): Observable<JsonObject> =
        (if (isAuthRegister) api.authRegister(params.build()) else api.saveProfile(params.build())).checked()

    fun fetchAccountInfo(appSessionKey: String?): Observable<JsonObject> = api.fetchAccountInfo(appSessionKey ?: "")

    fun fetchAppConfig(appSessionKey: String?): Observable<JsonObject> = api.fetchAppConfig(appSessionKey ?: "")

    fun fetchLoggedInUser(): Observable<JsonObject> = api.fetchLoggedInUser()

    /** Deletes the signed-in account on the server (status_code 20000 when done). */
    fun deleteAccount(): Observable<JsonObject> = api.deleteAccount()

    /** Changes the signed-in account's password; both passwords come already encrypted. */
    fun changePassword(oldPassword: String, newPassword: String): Observable<JsonObject> =
        api.changePassword(newPassword, oldPassword, 1).checked()

    fun updateAccountField(field: String, value: String?): Observable<JsonObject> =
        api.updateAccountField(field, value ?: "")

    /** Marks the messages with these comma-separated ids as read. */
    fun markMessages(ids: String): Observable<JsonObject> = api.markMessages(ids)

    fun fetchMessages(messageTypes: String): Observable<JsonObject> = api.fetchMessages(messageTypes)

    /** One page of the message centre: the messages after [lastId] (0 starts from the newest). */
    fun fetchMessagesAfter(lastId: Long): Observable<JsonObject> = api.fetchMessagesAfter(lastId)

    /** Deletes the messages with these comma-separated ids. */
    fun deleteMessages(ids: String): Observable<JsonObject> = api.deleteMessages(ids)

    fun fetchMessageDetail(messageId: String): Observable<JsonObject> = api.fetchMessageDetail(messageId)

    fun fetchNotifications(pageNum: String): Observable<JsonObject> = api.fetchNotifications(pageNum)

    fun fetchUserProfile(clientUserId: Long?): Observable<JsonObject> = api.fetchUserProfile(clientUserId ?: 0L)

    fun fetchHomeData(): Observable<JsonObject> = api.fetchHomeData()

    /** The account's users with these server ids, fetched on the calling thread. */
    fun listUsersByServerIds(serverIds: List<Long>): List<UserProfile> =
        usersOf(api.listUsersByIds(serverIds.joinToString(",")))

    /** The account's users whose data is synced with the scale, fetched on the calling thread. */
    fun listSyncableUsers(): List<UserProfile> = usersOf(api.listSyncableUsers())

    /** The account's users whose account or nick name contains [keyword], on the calling thread. */
    fun searchUsers(keyword: String): List<UserProfile> = usersOf(api.searchUsers(keyword))

    /** The account's users with their latest measurement. */
    fun fetchUserSummary(): Observable<JsonObject> = api.fetchUserSummary()

    fun fetchUserRecords(serverUserId: Long): Observable<JsonObject> = api.fetchUserRecords(serverUserId)

    fun fetchDeviceList(serverUserId: Long): Observable<JsonObject> = api.fetchDeviceList(serverUserId)

    fun fetchUserSettings(serverUserId: Long, includeSmartWeb: Boolean, includeDeviceSynced: Boolean): Observable<JsonObject> =
        api.fetchUserSettings(serverUserId, if (includeSmartWeb) 1 else 0, if (includeDeviceSynced) 1 else 0)

    /**
     * A reply whose status_code is not 20000 fails with the server's message; an expired session
     * (40302) also broadcasts the logout, as network.ApiClient's replies do.
     */
    private fun Observable<JsonObject>.checked(): Observable<JsonObject> = map { reply ->
        val code = reply.get("status_code")?.asInt ?: 20000
        val message = reply.get("status_message")?.asString ?: ""
        if (code == 40302) LocalBroadcaster.getInstance(BaseApplication.appContext).send(
            Intent("kit_new_action_user_logout").putExtra("key_other_login", true).putExtra("key_other_login_message", message))
        if (code != 20000) throw BizErrorException(code, message)
        reply
    }

    /** The "users" array of a reply, read into profiles (an empty list when it has none). */
    private fun usersOf(reply: Observable<JsonObject>): List<UserProfile> {
        val users = reply.blockingFirst().getAsJsonArray("users") ?: return emptyList()
        return Gson().fromJson(users, Array<UserProfile>::class.java).toList()
    }

    /** Measurements taken in the [hours] hours from [fromTime] (seconds). */
    fun fetchMeasurements(fromTime: Long, hours: Int): Observable<JsonObject> = api.fetchMeasurements(fromTime, hours)

    /** One page of notifications, [pageSize] long, after the one with id [lastId] (0 starts from the newest). */
    fun fetchNotificationsAfter(lastId: Long, pageSize: Int): Observable<JsonObject> =
        api.fetchNotificationsAfter(lastId, pageSize)

    /** Marks the notifications with these comma-separated ids as read. */
    fun markNotificationsRead(ids: String): Observable<JsonObject> = api.markNotificationsRead(ids)

    interface Api {
        @POST("{path}")
        fun post(@Path(value = "path", encoded = true) path: String, @Body body: RequestBody): Observable<JsonObject>

        @FormUrlEncoded
        @POST("accounts/login_with_type.json")
        fun loginWithType(@Field("user_id") userId: String, @Field("user_type") userType: Int): Observable<JsonObject>

        @FormUrlEncoded
        @POST("accounts/login.json")
        fun loginWithPassword(@Field("password") password: String): Observable<JsonObject>

        @FormUrlEncoded
        @POST("accounts/login_with_code.json")
        fun loginWithEmail(@Field("code") code: String): Observable<JsonObject>

        @FormUrlEncoded
        @POST("accounts/send_code.json")
        fun sendSmsCode(@Field("phone") phone: String): Observable<JsonObject>

        @FormUrlEncoded
        @POST("users/upload_user_terms.json")
        fun uploadUserTerms(@Field("user_terms") termsJson: String): Observable<JsonObject>

        @FormUrlEncoded
        @POST(ApiService.UPDATE_REMARK)
        fun updateRemark(@Field("measurement_id") measurementId: String, @Field("remark") remark: String): Observable<JsonObject>

        @FormUrlEncoded
        @POST("accounts/verify_code.json")
        fun verifyPassword(@Field("phone") phone: String, @Field("code") code: String): Observable<JsonObject>

        @FormUrlEncoded
        @POST(ApiService.CHECK_EMAIL)
        fun checkEmail(@Field("email") email: String): Observable<JsonObject>

        @FormUrlEncoded
        @POST(ApiService.CHANGE_PASSWORD)
        fun changeData(
            @Field("token") token: String,
            @Field("account") account: String,
            @Field("password") password: String,
        ): Observable<JsonObject>

        @FormUrlEncoded
        @POST("accounts/register.json")
        fun registerAccount(
            @Field("email") email: String,
            @Field("password") password: String,
            @Field("language") language: String,
        ): Observable<JsonObject>

        @FormUrlEncoded
        @POST("accounts/submit_credentials.json")
        fun submitCredentials(
            @Field("area_code") areaCode: String,
            @Field("account_name") userName: String,
            @Field("token") token: String,
        ): Observable<JsonObject>

        @POST("users/save_profile.json")
        fun saveProfile(@Body body: RequestBody): Observable<JsonObject>

        @POST("users/auth_register.json")
        fun authRegister(@Body body: RequestBody): Observable<JsonObject>

        @GET("accounts/account_info.json")
        fun fetchAccountInfo(@Query("app_session_key") appSessionKey: String): Observable<JsonObject>

        @GET(ApiService.CONFIG)
        fun fetchAppConfig(@Query("app_session_key") appSessionKey: String): Observable<JsonObject>

        @GET("accounts/session_user.json")
        fun fetchLoggedInUser(): Observable<JsonObject>

        @POST("accounts/delete_account.json")
        fun deleteAccount(): Observable<JsonObject>

        @FormUrlEncoded
        @POST(ApiService.CHANGE_PASSWORD)
        fun changePassword(
            @Field("password") password: String,
            @Field("old_password") oldPassword: String,
            @Field("secure_flag") secureFlag: Int
        ): Observable<JsonObject>

        @FormUrlEncoded
        @POST("accounts/update_field.json")
        fun updateAccountField(@Field("field") field: String, @Field("value") value: String): Observable<JsonObject>

        @FormUrlEncoded
        @POST("messages/mark_read.json")
        fun markMessages(@Field("ids") ids: String): Observable<JsonObject>

        @GET(ApiService.MESSAGES)
        fun fetchMessages(@Query("message_types") messageTypes: String): Observable<JsonObject>

        @GET(ApiService.MESSAGES)
        fun fetchMessagesAfter(@Query("last_id") lastId: Long): Observable<JsonObject>

        @FormUrlEncoded
        @POST("notifications/delete_notifications.json")
        fun deleteMessages(@Field("ids") ids: String): Observable<JsonObject>

        @GET("messages/show.json")
        fun fetchMessageDetail(@Query("message_id") messageId: String): Observable<JsonObject>

        @GET(ApiService.MESSAGE_NOTIFICATIONS)
        fun fetchNotifications(@Query("page") pageNum: String): Observable<JsonObject>

        @GET("users/profile.json")
        fun fetchUserProfile(@Query("client_user_id") clientUserId: Long): Observable<JsonObject>

        @GET("users/home.json")
        fun fetchHomeData(): Observable<JsonObject>

        @GET("users/list_by_ids.json")
        fun listUsersByIds(@Query("user_ids") userIds: String): Observable<JsonObject>

        @GET("users/list_syncable.json")
        fun listSyncableUsers(): Observable<JsonObject>

        @GET("users/search.json")
        fun searchUsers(@Query("keyword") keyword: String): Observable<JsonObject>

        @GET("users/summary.json")
        fun fetchUserSummary(): Observable<JsonObject>

        @GET("users/records.json")
        fun fetchUserRecords(@Query("user_id") userId: Long): Observable<JsonObject>

        @GET("devices/list_user_devices.json")
        fun fetchDeviceList(@Query("user_id") userId: Long): Observable<JsonObject>

        @GET("users/settings.json")
        fun fetchUserSettings(
            @Query("user_id") userId: Long,
            @Query("smart_web_flag") smartWebFlag: Int,
            @Query("device_synced_flag") deviceSyncedFlag: Int,
        ): Observable<JsonObject>

        @GET("measurements/recent.json")
        fun fetchMeasurements(@Query("from_time") fromTime: Long, @Query("hours") hours: Int): Observable<JsonObject>

        @GET(ApiService.MESSAGE_NOTIFICATIONS)
        fun fetchNotificationsAfter(@Query("last_id") lastId: Long, @Query("page_size") pageSize: Int): Observable<JsonObject>

        @FormUrlEncoded
        @POST(ApiService.MARK_READ)
        fun markNotificationsRead(@Field("ids") ids: String): Observable<JsonObject>
    }
}
