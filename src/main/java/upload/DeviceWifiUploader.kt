package upload

import android.util.Log
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import service.ServerApis
import wifi.DeviceWifiRecord

/**
 * Tells the server which Wi-Fi network a scale was just paired to (the scale's mac, the network
 * name, the record type), for the given user. The result is only logged; the device list shows
 * the server's wifi name on its next refresh.
 */
class DeviceWifiUploader {

    private val api: Api by lazy { ServerApis.create(Api::class.java) }

    /** An empty record for the scale with this mac. */
    fun createRecord(mac: String): DeviceWifiRecord = DeviceWifiRecord(mac)

    fun upload(record: DeviceWifiRecord, userId: Long) {
        api.updateWifi(record.mac ?: "", record.wifiName ?: "", record.type, userId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { reply -> Log.d(TAG, "wifi of ${record.mac} saved: ${reply.get("status_code")}") },
                { e -> Log.w(TAG, "wifi of ${record.mac} not saved: $e") },
            )
    }

    interface Api {
        @FormUrlEncoded
        @POST("devices/update_wifi.json")
        fun updateWifi(
            @Field("mac") mac: String,
            @Field("wifi_name") wifiName: String,
            @Field("type") type: Int,
            @Field("user_id") userId: Long,
        ): Observable<JsonObject>
    }

    private companion object {
        const val TAG = "DeviceWifiUploader"
    }
}
