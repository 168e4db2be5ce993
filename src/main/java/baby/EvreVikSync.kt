/*
 * Saves a weight measurement locally and, when an account user exists, uploads it and stores the
 * growth records the server returns. uploadMeasurement builds one EvreVikDataModel, turns it into
 * both an upload bean and a local entity, and saves the entity before checking for an account, so
 * offline users still keep the record. After a successful upload it calls updateLatestWeight,
 * which writes the weight onto the user only when the measurement is not older than the user's
 * last measurement day.
 */
package baby

import android.content.Context
import api.ApiClient
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.measure.bean.DownloadEvreVikDataBean
import com.tormenix.app.measure.bean.UploadEvreVikDataBean
import com.tormenix.app.measure.model.EvreVikDataModel
import converter.EvreVikConverter
import java.util.Date
import locale.LocaleUtils
import logging.LogUtil
import repository.EvreVikRepository
import repository.UserRepository

object EvreVikSync {

    private val userRepository by lazy { UserRepository() }

    fun uploadMeasurement(
        context: Context,
        userId: Long,
        weight: Float,
        mac: String,
        date: Date
    ) {
        // recordTimestamp is stored in seconds (day-start milliseconds divided by 1000), while
        // timestamp keeps the full value from LocaleUtils.getTimestamp.
        val dataModel = EvreVikDataModel().apply {
            setUserId(userId)
            setMac(mac)
            setWeight(weight)
            setRecordTimestamp(LocaleUtils.getZeroTimestamp(date) / 1000)
            setTimestamp(LocaleUtils.getTimestamp(date))
        }

        val uploadBean = EvreVikConverter.toUploadBean(dataModel)
        val measurement = EvreVikConverter.toEntity(dataModel)
        EvreVikRepository.save(measurement)

        // Without an account user the measurement stays local only and nothing is sent.
        if (!UserRepository().hasAccountUser()) {
            return
        }
        val beans = mutableListOf<UploadEvreVikDataBean>()
        beans.add(uploadBean)

        ApiClient.service.uploadEvreVikData(beans)
            .subscribe(object :
                BaseObserver<DownloadEvreVikDataBean>(context) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtil.log(
                        javaClass.simpleName,
                        "上传成长记录失败----------" + e.localizedMessage
                    )
                }

                override fun onNext(bean: DownloadEvreVikDataBean) {
                    super.onNext(bean)
                    val growthRecords = bean.getGrowthRecords()
                    if (growthRecords != null) {
                        for (downloadEvreVikDataBean in growthRecords) {
                            val model =
                                EvreVikConverter.toEntity(
                                    downloadEvreVikDataBean
                                )
                            // Records returned by the server are marked as both synced and
                            // uploaded (status 1) before being saved over the local copies.
                            model.setSyncStatus(1)
                            model.setUploadStatus(1)
                            EvreVikRepository.save(model)
                        }
                        // The user's latest weight is updated only when the response carries a
                        // growth record list, and a null list skips it.
                        updateLatestWeight(
                            dataModel.getUserId(),
                            dataModel.getWeight(),
                            dataModel.getRecordTimestamp() * 1000
                        )
                        LogUtil.log(
                            javaClass.simpleName,
                            "上传成长记录成功"
                        )
                    }
                }

            })
    }

    /**
     * Does nothing for a weight of zero or less or for a userId with no matching user on the
     * server-id lookup.
     */
    fun updateLatestWeight(
        userId: Long,
        weight: Float,
        timestamp: Long
    ) {
        if (weight <= 0f) return

        val user = userRepository.findUserByServerId(userId)
        if (user == null) {
            return
        }

        // only measurements not older than the start of the last measurement day update the user
        val date = user.measureTime ?: Date()
        val latestWeightTime = LocaleUtils.getZeroTimestamp(date)
        if (timestamp >= latestWeightTime) {
            user.setWeight(weight)
            user.measureTime = Date(timestamp)
            userRepository.updateUser(user)
            return
        }
    }
}
