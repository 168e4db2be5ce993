/*
 * Exposes the privacy-policy endpoint through BaseApi: the retrofit interface is created by the
 * supplied creator, and each request for a locale's policy is passed through ApiHelper before the
 * caller subscribes.
 */
package api

import com.tormenix.app.main.model.PrivacyPolicyResult
import com.tormenix.app.base.ApiHelper
import com.tormenix.app.base.BaseApi
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

object PrivacyPolicyApi : BaseApi<PrivacyPolicyApi.Service>() {

    private val creator: () -> Service =
        { retrofit.create(Service::class.java) }

    override fun createService(): () -> Service {
        return creator
    }

    interface Service {
        @GET("user/home/privacy_policy")
        fun getPrivacyPolicy(@Query("locale") locale: String): Observable<PrivacyPolicyResult>
    }

    /**
     * Returns the service observable wrapped by ApiHelper.wrap, so callers get whatever handling
     * that wrapper adds, not the raw Retrofit stream.
     */
    fun fetchPrivacyPolicy(locale: String): Observable<PrivacyPolicyResult> {
        return ApiHelper.wrap(service.getPrivacyPolicy(locale))
    }
}
