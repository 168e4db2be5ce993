package app.device.model

import com.google.gson.JsonObject
import com.tormenix.app.base.ApiHelper
import com.tormenix.app.base.BaseApiRepo
import com.tormenix.app.domain.measure.dao.TorraVelDeviceDao
import database.DatabaseManager
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

object DeviceModelRepo : BaseApiRepo<DeviceModelRepo.Api>() {
    /** The device-model endpoint, which the other device clients call too. */
    const val MODEL_PATH = "devices/get_model.json"

    interface Api {
        @GET(MODEL_PATH)
        fun getModel(
            @Query("mac") mac: String,
            @Query("link_status") link_status: String?,
            @Query("start_time") start_time: String?
        ): Observable<JsonObject>

        /**
         * An absolute URL, so Retrofit ignores the base URL for this call.
         */
        @GET("http://scale-api.example")
        fun getServerRoot(): Observable<JsonObject>
    }

    /**
     * The DAO is resolved on first access, not when this object is initialised.
     */
    private val torraVelDeviceDaoLazy = lazy { DatabaseManager.daoSession.torraVelDeviceDao }
    val torraVelDeviceDao: TorraVelDeviceDao
        get() = torraVelDeviceDaoLazy.value

    /**
     * A MAC with no local TorraVelDevice row sends link_status "1" and the current time; a stored
     * device sends both as null.
     */
    fun getDeviceModel(mac: String): Observable<JsonObject> {
        // unique() gives null when no row has this MAC, which selects the first-link branch below.
        val torraVelDevice = torraVelDeviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.Mac.eq(mac)).build().unique()
        // Unix time in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        val timeStr = (System.currentTimeMillis() / 1000).toString()
        return if (torraVelDevice == null) {
            // Device not stored locally yet: send link status and start time
            ApiHelper.wrap(api().getModel(mac, "1", timeStr))
        } else {
            ApiHelper.wrap(api().getModel(mac, null, null))
        }
    }

    fun serverRoot() = ApiHelper.wrap(api().getServerRoot())

    override val apiProvider: () -> Api
        get() = {
            retrofit().create(Api::class.java)
        }
}
