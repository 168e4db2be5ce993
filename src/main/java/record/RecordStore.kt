package record

import com.tormenix.app.measure.model.DeviceInfoModel
import deviceinfo.DeviceInfoRepository

/** The locally stored device infos, looked up by DeviceKeyBuilder's key. */
class RecordStore {
    /** null when no stored info matches the key. */
    fun findDevice(key: Pair<String, String>): DeviceInfoModel? =
        DeviceInfoRepository().findDeviceInfoModel(key.first, key.second)
}
