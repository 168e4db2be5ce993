/*
 * Posts an area code to the server as a form-encoded request through the Retrofit service that
 * BaseApi gets from createService, and returns the wrapped Observable<AreaResult>.
 */
package api

import com.tormenix.app.base.ApiHelper
import com.tormenix.app.base.BaseApi

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

object AreaApi : BaseApi<AreaApi.AreaService>() {
    interface AreaService {
        @FormUrlEncoded
        @POST("commons/set_area_code.json")
        fun setAreaCode(@Field("area_code") areaCode: String): Observable<AreaResult>
    }

    override fun createService(): () -> AreaService = serviceLazy

    /**
     * Each call of this lambda builds a new service proxy from retrofit.
     */
    private val serviceLazy: () -> AreaService = {
        retrofit.create(AreaService::class.java)
    }

    /**
     * Sends area_code as a form field and returns the call after ApiHelper.wrap.
     */
    fun setAreaCode(areaCode: String): Observable<AreaResult> {
        return ApiHelper.wrap(service.setAreaCode(areaCode))
    }
}
