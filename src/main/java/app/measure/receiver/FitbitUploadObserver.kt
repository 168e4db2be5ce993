/*
 * Handles a Fitbit upload reply paired with the MeasuredData that was sent. An error reply with
 * code 429 stores the current time in SpStore, and a reply without "errors" marks the matching
 * stored record as uploaded to Fitbit. onError keeps BaseSubscriber's handling and also logs the
 * message.
 */
package app.measure.receiver

import com.google.gson.JsonObject
import com.tormenix.app.base.BaseSubscriber
import com.tormenix.app.domain.measure.MeasuredData
import prefs.SpStore
import repository.MeasuredDataRepository
import logging.LogUtil

class FitbitUploadObserver : BaseSubscriber<Pair<JsonObject, MeasuredData>>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        LogUtil.d("FITBIT_DEBUG", "fitbit上传数据失败：${e.message}")
    }

    override fun onNext(pair: Pair<JsonObject, MeasuredData>) {
        val root: JsonObject? = pair.first
        val data = pair.second
        if (root != null) {
            if (root.has("errors")) {
                // A reply that has "errors" but no "code" gets -1, so it is dropped without
                // storing anything. For example, {"errors":[],"code":429} stores the time, while
                // {"errors":[]} does nothing.
                val code = if (root.has("code")) root.get("code").asInt else -1
                // 429: too many requests, the time of the refusal is stored
                if (code == 429) {
                    LogUtil.d("FITBIT_DEBUG", "fitbit请求过多")
                    SpStore.getInstance().edit().putLong("key_last_timestamp", System.currentTimeMillis()).commit()
                }
            } else {
                val weight = data.getWeight()
                val bodyFat = data.getBodyfat()
                LogUtil.d("FITBIT_DEBUG", "weight=${weight}成功上传数据到fitbit")
                LogUtil.d("FITBIT_DEBUG", "bodyfat=${bodyFat}成功上传数据到fitbit")
                val userId = data.getUserId().toLong()
                val timeStamp = data.getTimeStamp().toLong()
                // The row is fetched again by user and timestamp instead of flagging data itself,
                // so only an already saved row is updated. A miss leaves the store untouched.
                val model = MeasuredDataRepository.getMeasuredDataByUserAndTime(userId, timeStamp)
                if (model != null) {
                    model.setIs_upload_fitbit(1)
                    MeasuredDataRepository.saveMeasuredData(model)
                }
            }
        }
    }
}
