package locale

import com.tormenix.app.base.ApiCalls
import com.tormenix.app.base.BaseService
import retrofit2.http.Field
import retrofit2.http.POST
import retrofit2.http.FormUrlEncoded
import app.base.activity.ApiResult
import io.reactivex.Observable

/**
 * Account-locale reset endpoint: sends the given locale to the server.
 */
object LocaleService : BaseService<LocaleService.Api>() {

    /**
     * Held in a val so serviceFactory() hands back the same lambda each call.
     */
    private val apiCreator: () -> Api = { retrofit.create(Api::class.java) }

    override fun serviceFactory(): () -> Api = apiCreator

    fun resetLocale(locale: String): Observable<ApiResult> =
        ApiCalls.wrap(service.resetLocale(locale))

    /** Tells the server the app language changed (the same locale reset). */
    fun updateLanguage(language: String): Observable<ApiResult> = resetLocale(language)

    /** Saves the app language on the account (the same locale reset); none saved sends "". */
    fun saveLanguage(language: String?): Observable<ApiResult> = resetLocale(language ?: "")

    interface Api {
        // The locale goes out as a url-encoded form field named "locale".
        @FormUrlEncoded @POST("users/reset_locale.json")
        fun resetLocale(@Field("locale") locale: String): Observable<ApiResult>
    }
}
