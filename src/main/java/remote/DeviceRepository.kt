/*
 * Looks up the server's record of one scale by MAC address. fetchDevice sends a GET to
 * SCALE_BY_MAC with the mac query through the Retrofit Api, and ApiCalls.wrap returns its
 * ApiResult stream.
 */
package remote

import app.base.activity.ApiResult
import com.tormenix.app.base.ApiCalls
import com.tormenix.app.base.BaseService
import io.reactivex.Observable
import api.ApiService
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The server's record of one scale, looked up by its MAC address.
 */
object DeviceRepository : BaseService<DeviceRepository.Api>() {

    /**
     * Builds the Api from BaseService's retrofit; serviceFactory hands this lambda to BaseService.
     */
    private val apiCreator: () -> Api = { retrofit.create(Api::class.java) }

    override fun serviceFactory(): () -> Api = apiCreator

    fun fetchDevice(mac: String): Observable<ApiResult> = ApiCalls.wrap(service.fetchDevice(mac))

    interface Api {
        @GET(ApiService.SCALE_BY_MAC)
        fun fetchDevice(@Query("mac") mac: String): Observable<ApiResult>
    }
}
