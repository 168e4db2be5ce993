package api

import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClient
import network.RequestParams

/**
 * The Fitbit calls as FitbitManager makes them, each made by repository.FitbitApi (whose hosts
 * config.FitbitConfig sets) on the I/O scheduler and answered on the main thread. A call whose
 * client answers nothing ends in onError.
 */
class FitbitApi {
    private val api = repository.FitbitApi(ApiClient.getInstance())

    /** Logs a body value ([field] "weight" or "fat", with date and time in [params]) for [userId] ("-" = the token's user). */
    fun uploadData(params: RequestParams, field: String, accessToken: String, userId: String, tokenType: String) =
        io(api.logBodyMeasurement(field, accessToken, userId, tokenType, params))

    fun getUserData(params: RequestParams, accessToken: String, userId: String, tokenType: String) =
        io(api.fetchProfile(params, accessToken, userId, tokenType))

    fun updateUserInfo(params: RequestParams, accessToken: String, userId: String, tokenType: String) =
        io(api.fetchProfileDetails(params, accessToken, userId, tokenType))

    /** Revokes the access token (the Fitbit link ends). */
    fun getUser(accessToken: String) = io(api.revokeToken(accessToken))

    fun refreshToken(refreshToken: String) = io(api.refreshToken(refreshToken))

    fun exchangeCode(code: String) = io(api.exchangeAuthCode(code))

    private fun io(call: Observable<JsonObject>): Observable<JsonObject> =
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
