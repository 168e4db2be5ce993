package scale

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClient
import network.ApiConfig
import network.RequestParams
import repository.DeviceRepository
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.measure.model.TorraVelDeviceModel
import devicemanager.TorraVelDeviceManager

/** The weight page's link to the user's scales: their stored list and the broadcasts about them. */
object NewScaleControl {

    private const val ACTION_DEVICE_UPDATE = "action_scale_device_update"
    private const val ACTION_DEVICE_STATE = "com.dravanex.ble.BROADCAST_CONNECTION_STATE"

    /** Sent after the stored list of the user's scales changed. */
    @JvmStatic
    fun getDeviceUpdateAction(): String = ACTION_DEVICE_UPDATE

    /** The scale connection-state broadcast. */
    @JvmStatic
    fun getDeviceStateAction(): String = ACTION_DEVICE_STATE

    /**
     * Reads the scales bound to the user with this server id, stores them and sends
     * [getDeviceUpdateAction] (a failed request changes nothing); the user's records come in
     * (ScaleDataSync.syncUserData: a Wi-Fi scale's own uploads, which its push announces).
     * A guest (no session) has none on the server: nothing is asked.
     */
    @JvmStatic
    fun checkBindDevice(context: Context, userId: Long) {
        if (!app.account.UserManager.isLoggedIn()) return
        val appContext = context.applicationContext
        Observable.fromCallable {
            ApiClient.getInstance().get(ApiConfig.baseUrl + "scales/list_user_scales.json", RequestParams().put("user_id", userId))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ json ->
                if (json.has("scales") && json.get("scales").isJsonArray) {
                    DeviceRepository().saveDevicesFromJson(json.getAsJsonArray("scales"))
                    // the models of scales bound elsewhere are fetched before the list is announced
                    TorraVelDeviceManager().loadDevicesWithInfo().subscribe(object : BaseObserver<List<TorraVelDeviceModel>>() {
                        override fun onNext(t: List<TorraVelDeviceModel>?) {
                            LocalBroadcastManager.getInstance(appContext).sendBroadcast(Intent(ACTION_DEVICE_UPDATE))
                        }
                    })
                }
            }, { })
        sync.ScaleDataSync.syncUserData(userId, appContext)
    }
}
