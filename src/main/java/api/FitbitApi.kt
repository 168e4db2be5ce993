package api

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.AppConfig
import config.FitbitConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiConfig
import network.RequestParams
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * The Fitbit Web API calls the app makes: OAuth token exchange and refresh, the user's profile,
 * and body logs (weight, fat). The host is the system property "tormenix.fitbit", by default the
 * app server's stand-in under "fitbit/". Each call runs on the I/O scheduler and answers on the
 * main thread with the reply's JSON; an HTTP error becomes onError.
 */
class FitbitApi {

    private val baseUrl: String = System.getProperty("tormenix.fitbit", AppConfig.getBaseUrl() + "fitbit/")

    /** Logs a body value ([field] "weight" or "fat", with date and time in [params]) for [userId] ("-" = the token's user). */
    fun uploadData(params: RequestParams, field: String, accessToken: String, userId: String, tokenType: String): Observable<JsonObject> =
        call(Request.Builder().url(baseUrl + "1/user/$userId/body/log/$field.json")
            .header("Authorization", "$tokenType $accessToken").post(params.body).build())

    /** The user's profile, with its weight and height units. */
    fun getUserData(params: RequestParams, accessToken: String, userId: String, tokenType: String): Observable<JsonObject> =
        call(Request.Builder().url(baseUrl + "1/user/$userId/profile.json?" + params.query)
            .header("Authorization", "$tokenType $accessToken").get().build())

    /** Updates the user's profile (gender, birthday, height, units). */
    fun updateUserInfo(params: RequestParams, accessToken: String, userId: String, tokenType: String): Observable<JsonObject> =
        call(Request.Builder().url(baseUrl + "1/user/$userId/profile.json")
            .header("Authorization", "$tokenType $accessToken").post(params.body).build())

    /** The token's own profile; it answers only while the access token is valid. */
    fun getUser(accessToken: String): Observable<JsonObject> =
        call(Request.Builder().url(baseUrl + "1/user/-/profile.json")
            .header("Authorization", "Bearer $accessToken").get().build())

    /** New tokens for [refreshToken]: access_token, refresh_token, expires_in, token_type, user_id. */
    fun refreshToken(refreshToken: String): Observable<JsonObject> =
        token(FormBody.Builder().add("grant_type", "refresh_token").add("refresh_token", refreshToken).build())

    /** The tokens for the authorization [code] the Fitbit sign-in page returned. */
    fun exchangeCode(code: String): Observable<JsonObject> =
        token(FormBody.Builder().add("grant_type", "authorization_code").add("code", code)
            .add("client_id", FitbitConfig.clientId).add("redirect_uri", FitbitConfig.redirectUri).build())

    private fun token(body: FormBody): Observable<JsonObject> =
        call(Request.Builder().url(baseUrl + "oauth2/token")
            .header("Authorization", Credentials.basic(FitbitConfig.clientId, ApiConfig.fitbitClientSecret))
            .post(body).build())

    private fun call(request: Request): Observable<JsonObject> =
        Observable.fromCallable {
            client.newCall(request).execute().use { response ->
                val text = response.body()?.string() ?: ""
                if (!response.isSuccessful) throw IOException("Fitbit ${response.code()}: $text")
                JsonParser().parse(text).asJsonObject
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private companion object {
        val client = OkHttpClient()
    }
}
