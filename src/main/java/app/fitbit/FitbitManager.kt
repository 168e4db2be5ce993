/*
 * Links the app to a Fitbit account over OAuth and pushes scale measurements and profile data
 * there, all from one process-wide object. login opens the authorize page that buildAuthorizeUri
 * builds, and exchangeCodeForToken turns the returned code into tokens, stores them in SpStore and
 * copies the app user's profile to Fitbit through fetchUserData. checkAuthorization,
 * refreshUserWithValidity and fitbitUploadWithValidity each reload the stored tokens. When the
 * stored expiry is less than an hour away they first trade the refresh token for new ones, and
 * only then call the API. Results reach callers as Handler message codes or through an RxJava
 * Observer, and disconnect and clearCache remove the same five preference keys.
 */
package app.fitbit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import api.FitbitApi
import auth.AuthCallback
import auth.AuthLauncher
import authconfig.AuthConfig
import broadcast.LocalBroadcaster
import com.google.gson.JsonObject
import com.tormenix.app.base.BaseObserver
import config.FitbitConfig
import network.RequestParams
import kotlin.Pair
import java.util.Date
import com.yolanda.health.qnbaselibrary.utils.ListUtils
import utils.LocaleUtils
import logging.Logger
import com.tormenix.app.domain.measure.MeasuredData
import prefs.SpStore
import io.reactivex.Observable
import io.reactivex.Observer
import app.account.UserManager

/**
 * As an object this is static, so the Activity and Context kept in its fields stay reachable until
 * overwritten; the annotation only silences the lint check about that.
 */
@SuppressLint("StaticFieldLeak")
object FitbitManager {

    /**
     * Set by login and connect; being lateinit, reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    private lateinit var authConfig: AuthConfig
    /**
     * These two fields are set by exchangeCodeForToken and nulled by disconnect and clearCache;
     * the validity methods work on local copies read from preferences instead.
     */
    var accessToken: String? = null
    var refreshToken: String? = null
    /**
     * Shared by every API call here and reloaded from preferences at the start of each validity
     * method, so a request started later uses whatever the last load or refresh left.
     */
    var fitbitUserId = ""
    var tokenType = ""
    var spHelper: SpStore = SpStore.getInstance()
        private set
    private var supportedLocales = listOf("METRIC","en_US","en_GB")
    /**
     * Used only for the DEAL_FITBIT_ACTION switch-off broadcast; while it is null that broadcast
     * is skipped.
     */
    private var context: Context? = null

    // Keeps tokens out of the logs while still showing whether one is set.
    private fun maskSecret(secret: String?): String = if (secret.isNullOrEmpty()) "" else "***"

    /**
     * Builds the upload for one measurement: updateTime is epoch milliseconds and becomes separate
     * date and time strings, and the weight goes under weightField. Body fat is added as a second
     * request only for non-infants with a percentage in the inclusive range 5 to 75. For example,
     * 20.5 percent gives two merged requests and two responses, while 4.9 percent, 80 percent or
     * an infant gives the weight request alone.
     */
    private fun createMeasurementObservable(
        fitbitApi: FitbitApi,
        accessToken: String,
        weightField: String,
        weightKg: Float,
        fatField: String,
        fatPercent: Float,
        isInfant: Boolean,
        updateTime: Long
    ): Observable<JsonObject> {
        val weightParams = RequestParams()
        // One Date feeds both strings, so the date and time sent always describe the same instant.
        val updateDate =Date(updateTime)
        val dateStr = LocaleUtils.formatDate(updateDate, "yyyy-MM-dd")
        val timeStr = LocaleUtils.formatDate(updateDate, "HH:mm:ss")
        weightParams.put("date", dateStr)
        weightParams.put("time", timeStr)
        weightParams.put(weightField, weightKg)
        val weightObservable = fitbitApi.uploadData(weightParams, weightField, accessToken, "-",tokenType)
        if (isInfant) return weightObservable
        return if (fatPercent in 5f..75f) {
            val fatParams = RequestParams()
            fatParams.put("date", dateStr)
            fatParams.put("time", timeStr)
            fatParams.put(fatField, fatPercent)
            // merge passes on both responses in arrival order, and an error from either request
            // ends the merged stream.
            Observable.merge(weightObservable, fitbitApi.uploadData(fatParams, fatField, accessToken, "-",tokenType))
        } else weightObservable
    }

    /**
     * Reads the weight and height units from the Fitbit profile, then writes the app user's
     * gender, birthday and height back along with those same units. The handler hears 1 after the
     * update succeeds or when there is no app user to copy, and -1 when either request fails or
     * returns null. With no handler, as from refreshUserWithValidity, nobody is told the outcome.
     */
    private fun fetchUserData(api: FitbitApi, accessToken: String, handler: Handler? = null) {
        api.getUserData(RequestParams(), accessToken,fitbitUserId,tokenType).subscribe(object : BaseObserver<JsonObject?>() {
            override fun onNext(body: JsonObject?) {
                if (body != null) {
                    val weightUnit = body.getAsJsonObject("user").get("weightUnit").asString
                    val heightUnit = body.getAsJsonObject("user").get("heightUnit").asString
                    Logger.debug("FITBIT_DEBUG", "获取用户信息成功")
                    // Falls back to the locally saved user when no logged-in user is available.
                    var userModel = UserManager.getUser()
                    if (userModel == null) {
                        userModel = UserManager.getLocalUser()
                    }
                    if (userModel != null) {
                        val params = RequestParams()
                        // Only gender 1 maps to MALE; every other value, including 0, is sent as
                        // FEMALE.
                        params.put("gender", if (userModel.gender == 1) "MALE" else "FEMALE")
                        params.put("birthday", LocaleUtils.formatDate(userModel.birthday, "yyyy-MM-dd"))
                        params.put("height", userModel.height)
                        params.put("heightUnit", heightUnit)
                        params.put("weightUnit", weightUnit)
                        api.updateUserInfo(params, accessToken,fitbitUserId,tokenType)
                            .subscribe(object : BaseObserver<JsonObject?>() {
                                override fun onNext(b: JsonObject?) {
                                    if (b != null) {
                                        Logger.debug("FITBIT_DEBUG", "同步用户信息成功")
                                        handler?.sendEmptyMessage(1)
                                    } else handler?.sendEmptyMessage(-1)
                                }

                                override fun onError(e: Throwable?) {
                                    super.onError(e)
                                    handler?.sendEmptyMessage(-1)
                                }
                            })
                    } else {
                        // With no app user the profile copy is skipped but 1 is still sent, so the
                        // link itself is reported as complete.
                        Logger.log("FITBIT_DEBUG", "user同步用户信息失败")
                        handler?.sendEmptyMessage(1)
                    }
                } else handler?.sendEmptyMessage(-1)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                handler?.sendEmptyMessage(-1)
            }
        })
    }

    /**
     * Tells handler whether the stored link still works: -2 when any of the four stored values is
     * empty, when the refresh fails or returns null, or when the user lookup fails; otherwise
     * authorizeWithToken sends its result. The refresh path here saves the access token, refresh
     * token and expiry, while the new user id and token type go only to the fields.
     */
    fun checkAuthorization(handler: Handler?){
        var accessToken = spHelper.getString("fit_bit_access_token", "")
        var refreshToken = spHelper.getString("fit_bit_refresh_token", "")
        // Despite the name, this holds an absolute epoch-millisecond expiry, as the token handlers
        // write it: now plus expires_in seconds times 1000.
        var expires_in = spHelper.getLong("fit_bit_refresh_token_time", 0L)
        fitbitUserId = spHelper.getString("FIT_BIT_USERID", "")
        tokenType = spHelper.getString("FIT_BIT_BEAR", "")
        Logger.debug("FITBIT_DEBUG", "revokeAuthorization--refreshToken:${maskSecret(refreshToken)},expires_in:$expires_in")
        val fitApi = FitbitApi()
        if (accessToken.isNotEmpty() && refreshToken.isNotEmpty() && fitbitUserId.isNotEmpty() && tokenType.isNotEmpty()) {
            // Refreshes once the expiry is within one hour. With an expiry of 15:00, a check at
            // 14:10 refreshes because 14:10 is after 14:00, while one at 13:50 does not. A missing
            // key reads as 0, which always refreshes.
            if (System.currentTimeMillis() > expires_in - 60 * 60 * 1000) {
                Logger.debug("FITBIT_DEBUG", "revokeAuthorization--needRefreshToken")
                fitApi.refreshToken(refreshToken).subscribe(object : BaseObserver<JsonObject?>() {
                    override fun onNext(b: JsonObject?) {
                        if(b != null){
                            Logger.debug("FITBIT_DEBUG", "成功刷新授权")
                            accessToken = b["access_token"].asString
                            refreshToken = b["refresh_token"].asString
                            expires_in = b["expires_in"].asLong
                            tokenType = b["token_type"].asString
                            fitbitUserId = b["user_id"].asString
                            val et = spHelper.edit()
                            et.putString("fit_bit_access_token", accessToken)
                            et.putString("fit_bit_refresh_token", refreshToken)
                            // expires_in arrives in seconds; for example, 28800 is stored as now
                            // plus 28,800,000 ms, eight hours ahead.
                            et.putLong("fit_bit_refresh_token_time", System.currentTimeMillis() + expires_in * 1000)
                            et.commit()
                            authorizeWithToken(accessToken,handler)
                        }else{
                            handler?.sendEmptyMessage(-2)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        handler?.sendEmptyMessage(-2)
                    }
                })
            } else {
                authorizeWithToken(accessToken,handler)
            }
        }else{
            handler?.sendEmptyMessage(-2)
        }
    }

    /**
     * Probes the token by fetching the Fitbit user; any non-null body counts as success, whatever
     * it contains.
     */
    private fun authorizeWithToken(accessToken: String, handler: Handler?) {
        val fitApi = FitbitApi()
        fitApi.getUser(accessToken).subscribe(object : BaseObserver<JsonObject?>() {
            override fun onError(e: Throwable?) {
                super.onError(e)
                handler?.sendEmptyMessage(-2)
            }

            override fun onNext(b: JsonObject?) {
                if(b != null){
                    // Handler codes for the unlink: 2 means Fitbit revoked the token, -2 means the
                    // revoke failed or there was no token.
                    handler?.sendEmptyMessage(2)
                }else{
                    handler?.sendEmptyMessage(-2)
                }
            }
        })
    }

    /**
     * Runs the same token check as checkAuthorization but reports to no handler. With a usable
     * token it pushes the profile through fetchUserData. When any stored value is empty it
     * broadcasts DEAL_FITBIT_SWITCH false and logs the values, with the tokens masked. After a
     * refresh only the access token, refresh token and expiry are saved, and a null refresh body
     * does nothing further.
     */
    fun refreshUserWithValidity() {
        var accessToken = spHelper.getString("fit_bit_access_token", "")
        var refreshToken = spHelper.getString("fit_bit_refresh_token", "")
        var expires_in = spHelper.getLong("fit_bit_refresh_token_time", 0L)
        fitbitUserId = spHelper.getString("FIT_BIT_USERID", "")
        tokenType = spHelper.getString("FIT_BIT_BEAR", "")
        Logger.debug("FITBIT_DEBUG", "refreshUserWithValidity:${maskSecret(refreshToken)},expires_in:$expires_in")
        val fitApi = FitbitApi()
        if (accessToken.isNotEmpty() && refreshToken.isNotEmpty() && fitbitUserId.isNotEmpty() && tokenType.isNotEmpty()) {
            if (System.currentTimeMillis() > expires_in - 60 * 60 * 1000) {
                Logger.debug("FITBIT_DEBUG", "refreshUserWithValidity--needRefreshToken")
                fitApi.refreshToken(refreshToken).subscribe(object : BaseObserver<JsonObject?>() {
                    override fun onNext(b: JsonObject?) {
                        if(b != null){
                            Logger.debug("he", "成功刷新授权")
                            accessToken = b["access_token"].asString
                            refreshToken = b["refresh_token"].asString
                            expires_in = b["expires_in"].asLong
                            tokenType = b["token_type"].asString
                            fitbitUserId = b["user_id"].asString
                            val et = spHelper.edit()
                            et.putString("fit_bit_access_token", accessToken)
                            et.putString("fit_bit_refresh_token", refreshToken)
                            et.putLong("fit_bit_refresh_token_time", System.currentTimeMillis() + expires_in * 1000)
                            et.commit()
                            // The same FitbitApi instance and the freshly returned token go on to
                            // the profile sync.
                            fetchUserData(fitApi, accessToken)
                        }
                    }
                })
            } else {
                fetchUserData(fitApi, accessToken)
            }
        }else{
            context?.let {
                LocalBroadcaster.getInstance(it)
                    .send(Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false))
            }
            val pToken = accessToken
            val pRefresh = refreshToken
            val pFitbitUserId = fitbitUserId
            val pBearer = tokenType
            Logger.print("refreshUserWithValidity--accessToken:${maskSecret(pToken)},refreshToken:${maskSecret(pRefresh)},fitbitUserId:$pFitbitUserId,bearer:$pBearer")
        }
    }

    /**
     * Uploads every measurement, refreshing the token first when it is near expiry. observer
     * receives one Pair per Fitbit response, holding the response and the measurement it belongs
     * to, so a measurement with body fat yields two. An empty list returns before context or any
     * field is touched. This check does not require a stored Fitbit user id, and userType 1 marks
     * a measurement as an infant's.
     */
    fun fitbitUploadWithValidity(measuredDataList: List<MeasuredData>, weightName: String, fatName: String,context: Context,observer: Observer<Pair<JsonObject, MeasuredData>>?){
        if(measuredDataList.isEmpty()) return
        this.context = context
        var accessToken = spHelper.getString("fit_bit_access_token", "")
        var refreshToken = spHelper.getString("fit_bit_refresh_token", "")
        var expires_in = spHelper.getLong("fit_bit_refresh_token_time", 0L)
        fitbitUserId = spHelper.getString("FIT_BIT_USERID", "")
        tokenType = spHelper.getString("FIT_BIT_BEAR", "")
        Logger.debug("FITBIT_DEBUG", "fitbitUploadWithValidity--refreshToken:${maskSecret(refreshToken)},expires_in:$expires_in,fitbitUserId:$fitbitUserId,bearer:$tokenType")
        val fitApi = FitbitApi()
        // observer is dereferenced with !! on both branches below, so it must be non-null whenever
        // tokens are present and the list is not empty.
        if (accessToken.isNotEmpty() && refreshToken.isNotEmpty() && tokenType.isNotEmpty()) {
            if (System.currentTimeMillis() > expires_in - 60 * 60 * 1000) {
                Logger.debug("FITBIT_DEBUG", "fitbitUploadWithValidity--needRefreshToken")
                val fitbitRefreshToken = fitApi.refreshToken(refreshToken)
                // The uploads start inside the refresh callback so they carry the new token. This
                // branch also saves the user id and token type. The outer subscribe only logs a
                // refresh error, because each upload has its own subscription.
                fitbitRefreshToken.doOnNext { b->
                    if (b != null) {
                        Logger.debug("FITBIT_DEBUG", "成功刷新授权：${maskSecret(b.toString())}")
                        accessToken = b["access_token"].asString
                        refreshToken = b["refresh_token"].asString
                        expires_in = b["expires_in"].asLong
                        tokenType = b["token_type"].asString
                        fitbitUserId = b["user_id"].asString
                        val et = spHelper.edit()
                        et.putString("fit_bit_access_token", accessToken)
                        et.putString("fit_bit_refresh_token", refreshToken)
                        et.putLong("fit_bit_refresh_token_time", System.currentTimeMillis() + expires_in * 1000)
                        et.putString("FIT_BIT_USERID", fitbitUserId)
                        et.putString("FIT_BIT_BEAR", tokenType)
                        et.commit()
                        for (measuredData in measuredDataList) {
                            val fatbitCreateMeasurementEntity = createMeasurementObservable(fitApi, accessToken, weightName,
                                measuredData.weight.toFloat(), fatName,
                                measuredData.bodyfat.toFloat(), measuredData.userType == 1,measuredData.timeStamp.toLong())
                            // flatMap with just tags each response with its measurement. The same
                            // observer is subscribed once per measurement, so it can see
                            // onSubscribe and terminal events several times.
                            fatbitCreateMeasurementEntity.flatMap { b ->
                                Observable.just(
                                    Pair(b,measuredData)
                                )
                            }.subscribe(observer!!)
                        }
                    }
                }.subscribe({ }, { e -> Logger.debug("FITBIT_DEBUG", "fitbitUploadWithValidity--refreshToken error:$e") })
            } else {
                for (measuredData in measuredDataList) {
                    val fatbitCreateMeasurementEntity = createMeasurementObservable(fitApi, accessToken, weightName,
                        measuredData.weight.toFloat(), fatName,
                        measuredData.bodyfat.toFloat(), measuredData.userType == 1,measuredData.timeStamp.toLong())
                    fatbitCreateMeasurementEntity.flatMap { b ->
                        Observable.just(
                            Pair(b,measuredData)
                        )
                    }.subscribe(observer!!)
                }
            }
        }else {
            // Without usable tokens, tells listeners to turn the Fitbit switch off, if a context
            // has been set.
            this.context?.let {
                LocalBroadcaster.getInstance(it)
                    .send(Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH",false))
            }
            val pToken = accessToken
            val pRefresh = refreshToken
            val pFitbitUserId = fitbitUserId
            val pBearer = tokenType
            Logger.print("fitbitUploadWithValidity--accessToken:${maskSecret(pToken)},refreshToken:${maskSecret(pRefresh)},fitbitUserId:$pFitbitUserId,bearer:$pBearer")
        }
    }

    /**
     * Exchanges the authorization code for tokens, saves all five preference keys and sets the
     * fields, then copies the profile with the same handler. The handler hears -1 if the exchange
     * fails or returns null, and otherwise whatever fetchUserData reports.
     */
    fun exchangeCodeForToken(code: String,handler: Handler?) {
        val api = FitbitApi()
        api.exchangeCode(code).subscribe(object : BaseObserver<JsonObject?>() {
            override fun onNext(b: JsonObject?) {
                Logger.debug("he", maskSecret(b?.toString()))
                if (b == null) {
                    handler?.sendEmptyMessage(-1)
                    return
                }
                accessToken = b["access_token"].asString
                refreshToken = b["refresh_token"].asString
                fitbitUserId = b["user_id"].asString
                tokenType = b["token_type"].asString
                val expires_in = b["expires_in"].asLong
                // The same expires_in in seconds becomes the absolute millisecond expiry stored
                // below.
                Logger.debug("FITBIT_DEBUG", "fitbitGetHeader--expires_in:$expires_in")
                val et = spHelper.edit()
                et.putString("fit_bit_access_token", accessToken)
                et.putString("fit_bit_refresh_token", refreshToken)
                et.putString("FIT_BIT_USERID", fitbitUserId)
                et.putString("FIT_BIT_BEAR", tokenType)
                et.putLong("fit_bit_refresh_token_time", System.currentTimeMillis() + expires_in * 1000)
                et.apply()
                // The profile sync needs the token just stored, so it runs only after the fields
                // and preferences are written.
                fetchUserData(api, accessToken!!, handler)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                handler?.sendEmptyMessage(-1)
            }
        })
    }

    /**
     * Builds the authorization-code request: host plus oauth2/authorize, with the client id,
     * response_type code, three space-separated scopes and the redirect URI. appendQueryParameter
     * percent-encodes each value, so the spaces in scope are sent as %20.
     */
    fun buildAuthorizeUri(): Uri {
        val builder: Uri.Builder = Uri.parse(FitbitConfig.host + "oauth2/authorize").buildUpon()
        builder.appendQueryParameter("client_id", FitbitConfig.clientId)
        builder.appendQueryParameter("response_type", "code")
        builder.appendQueryParameter("scope", "weight profile settings")
        builder.appendQueryParameter("redirect_uri", FitbitConfig.redirectUri)
        return builder.build()
    }

    /**
     * Keeps the activity and a default AuthConfig, then hands the authorize URI to AuthLauncher.
     * Nothing is returned here; the outcome is left to the new AuthCallback.
     */
    fun login(activity: Activity) {
        this.activity = activity
        authConfig = AuthConfig.Builder().build()
        AuthLauncher.launch(
            activity,
            authConfig,
            buildAuthorizeUri(),
            AuthCallback()
        )
    }

    /**
     * Forgets the Fitbit link (on logout): the tokens, their expiry and the Fitbit user, in memory
     * and in the preferences. Nothing is reported to handler.
     */
    @Suppress("UNUSED_PARAMETER")
    fun disconnect(handler: Handler?) {
        accessToken = null
        refreshToken = null
        fitbitUserId = ""
        tokenType = ""
        // These are the five keys the token handlers write; a key left out here would survive and
        // be read back by the validity checks.
        spHelper.edit()
            .remove("fit_bit_access_token")
            .remove("fit_bit_refresh_token")
            .remove("fit_bit_refresh_token_time")
            .remove("FIT_BIT_USERID")
            .remove("FIT_BIT_BEAR")
            .commit()
    }

    /** Ties the manager to the screen that starts Fitbit work (login and broadcasts go through it). */
    fun connect(activity: Activity) {
        // The activity also becomes the context, so switch-off broadcasts go through it.
        this.activity = activity
        context = activity
    }

    /** Brings the linked Fitbit user up to date, refreshing the token when it is near expiry. */
    fun sync() = refreshUserWithValidity()

    /**
     * Replaces the broadcast context, like setCallback does, but never clears it.
     */
    fun setContext(mContext: Context) {
        context = mContext
    }

    /** Sets the context the switch-off broadcasts go through; null drops it (on logout). */
    fun setCallback(mContext: Context?) {
        context = mContext
    }

    /**
     * Forgets the Fitbit authorization (on logout or account deletion): the stored tokens and
     * the ones in memory. [handler], when given, hears -2 (not authorized).
     */
    fun clearCache(handler: Handler?) {
        // Removes the same five keys as disconnect, then clears the fields.
        spHelper.edit()
            .remove("fit_bit_access_token")
            .remove("fit_bit_refresh_token")
            .remove("fit_bit_refresh_token_time")
            .remove("FIT_BIT_USERID")
            .remove("FIT_BIT_BEAR")
            .apply()
        accessToken = null
        refreshToken = null
        fitbitUserId = ""
        tokenType = ""
        // -2 is the same code checkAuthorization sends when there is no token, so listeners treat
        // the link as gone.
        handler?.sendEmptyMessage(-2)
    }

}
