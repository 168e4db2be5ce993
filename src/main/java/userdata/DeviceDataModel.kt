package userdata

import com.tormenix.app.measure.model.TorraVelDeviceModel
import repository.DeviceRepository

/** The scales stored on this phone for the account, as the weight page's menu lists them. */
class DeviceDataModel {

    private val repository by lazy { DeviceRepository() }

    fun getDevices(): List<TorraVelDeviceModel>? = repository.getDevices().blockingFirst()
}
