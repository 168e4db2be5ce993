/*
 * Builds JSON arrays of scale descriptors and uses them to fetch device info from the server. Each
 * descriptor is a map from buildScaleMap, and Gson turns a list of them into the request body.
 * syncMissingDevices sends only the models that have no stored device info, while
 * syncAllDeviceInfo sends every stored scale record. Both pass the request through applySchedulers
 * from RxSchedulerBase and subscribe an observer whose success and failure handling ends in a
 * toast.
 */
package sync

import android.content.Context
import com.google.gson.GsonBuilder
import datasync.MeasuredDataManager

import deviceinfo.DeviceInfoRepository

import cache.DeviceCache

import model.DeviceInfo

import repository.MeasuredDataRepository

import schedulers.RxSchedulerBase

object ScaleDataSync : RxSchedulerBase() {
  val deviceInfoRepository: DeviceInfoRepository by lazy { DeviceInfoRepository() }
  val deviceCache: DeviceCache by lazy { DeviceCache() }
  private val scaleRecords: List<DeviceInfo> by lazy { deviceInfoRepository.getAllScaleRecords() }

  /**
   * Always yields a one-element array; for example, ("S1", "M1", 5) gives a single object with
   * scale_name S1, internal_model M1 and updated_stamp 5.
   */
  fun buildScaleJson(scaleName: String, internalModel: String, updatedStamp: Long): String {
    val list = mutableListOf<Any>()
    val scale = buildScaleMap(scaleName, internalModel, updatedStamp)
    list.add(scale)
    return GsonBuilder().create().toJson(list)
  }

  /**
   * The stamp stays a Long, so Gson writes it as a JSON number; HashMap gives no fixed key order.
   */
  fun buildScaleMap(scaleName: String, internalModel: String, updatedStamp: Long): MutableMap<String, Any> {
    val map = HashMap<String, Any>()
    map.put("scale_name", scaleName)
    map.put("internal_model", internalModel)
    map.put("updated_stamp", updatedStamp)
    return map
  }

  /**
   * Produces one object per triple in list order, and an empty list gives [].
   */
  fun buildScaleListJson(list: List<Triple<String, String, Long>>): String {
    val scales = mutableListOf<Any>()
    for (item in list) {
      val scale = buildScaleMap(item.first, item.second, item.third)
      scales.add(scale)
    }
    return GsonBuilder().create().toJson(scales)
  }

  /**
   * A user's records as the server holds them now (a Wi-Fi scale's own uploads too) come in, and the
   * models of the scales the user's records were measured on.
   */
  fun syncUserData(userId: Long, context: Context) {
    MeasuredDataManager.updateMeasuredData(context, userId)
    syncMissingDevices(userId)
  }

  fun syncMissingDevices(stamp: Long) {
    val map = MeasuredDataRepository.getLatestInternalModelMap(stamp)
    // internal models that have no stored device info yet
    val unKnowInternalMap = HashMap<String, String>()
    // Each key is used as the internal model and each value as the scale name, which matches the
    // argument order of buildScaleMap below.
    for (key in map.entries) {
      val deviceInfo = deviceInfoRepository.findDeviceInfo(key.value, key.key)
      deviceInfo ?: run {
        unKnowInternalMap.put(key.key, key.value)
      }
    }
    // No request is sent when every model already has device info.
    if (unKnowInternalMap.size > 0) {
      val scales = mutableListOf<Any>()
      for (key in unKnowInternalMap.entries) {
        // The stamp is 0 because these models have no stored record to take a stamp from.
        val scale = buildScaleMap(key.value, key.key, 0)
        scales.add(scale)
      }
      val json = GsonBuilder().create().toJson(scales)
      // Subscribing starts the request, and its result reaches the observer.
      deviceInfoRepository.getDeviceInfoByInternalmodel(json)
        .run { applySchedulers(this) }
        .subscribe(UpdateAllDeviceInfoObserver())
    }
  }

  fun syncAllDeviceInfo() {
    val records = deviceInfoRepository.getAllScaleRecords()
    // A null or empty record list sends no request.
    if (null != records && records.size > 0) {
      val scales = mutableListOf<Any>()
      for (record in records) {
        // A null updated_stamp falls back to 0, the same value used for unknown models.
        val scale = buildScaleMap(record.scaleName, record.internalmodel, record.updated_stamp?:0)
        scales.add(scale)
      }
      val json = GsonBuilder().create().toJson(scales)
      deviceInfoRepository.getDeviceInfoByInternalmodel(json)
        .run { applySchedulers(this) }
        .subscribe(UpdateAllDevicesObserver())
    }
  }
}
