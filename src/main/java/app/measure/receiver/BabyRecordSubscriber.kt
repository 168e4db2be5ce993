/*
 * Handles the result of a growth-record upload. On success it stores the returned growth records
 * locally, then saves the weights of the records it was given. On failure it only logs the error
 * message.
 */
package app.measure.receiver

import android.content.Context
import com.tormenix.app.base.LoadingObserver
import com.tormenix.app.measure.bean.DownloadEvreVikDataBean
import com.tormenix.app.measure.model.EvreVikDataModel
import database.MeasureRecordDatabase
import mappers.BabyRecordMapper
import weights.WeightRecordRepository
import applog.AppLogger

class BabyRecordSubscriber(
    private val records: List<EvreVikDataModel>,
    private val recordTimeStamp: Long,
    context: Context
) : LoadingObserver<DownloadEvreVikDataBean>(context) {

    override fun onError(e: Throwable) {
        super.onError(e)
        AppLogger.info(
            BabyRecordSubscriber::class.java.simpleName,
            "上传成长记录失败----------" + e.localizedMessage
        )
    }

    override fun onNext(bean: DownloadEvreVikDataBean) {
        super.onNext(bean)

        // If the reply has no growth records, nothing is saved, not even the weights.
        if (bean.growthRecords != null) {
            val recordList = bean.growthRecords
            val weightList = this.records
            val ts = this.recordTimeStamp
            recordList.forEach {
                val record = BabyRecordMapper.toRecord(it)
                // Each mapped record is marked with upload state 1 and dirty flag 1 before it is
                // saved.
                record.uploadState = 1
                record.isDirty = 1
                MeasureRecordDatabase.instance.saveRecord(record)
            }
            weightList.forEach {
                // Every weight is saved under the constructor timestamp. Its recordTimestamp is
                // scaled by 1000, so 1500 becomes 1500000.
                WeightRecordRepository.instance
                    .saveWeight(ts, it.weight, it.recordTimestamp * 1000L)
            }
            AppLogger.info(BabyRecordSubscriber::class.java.simpleName, "上传成长记录成功")
        }
    }
}
