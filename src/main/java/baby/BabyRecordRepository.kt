package baby

import android.content.Context
import com.tormenix.app.domain.measure.dao.BabyMeasuredDataDao
import database.DatabaseManager
import java.util.Date
import measure.BabyMeasuredData

/** Baby growth records taken on a scale, kept locally until they are synced. */
object BabyRecordRepository {

    private val babyMeasuredDataDao: BabyMeasuredDataDao by lazy { DatabaseManager.daoSession.babyMeasuredDataDao }

    /**
     * Stores the weighing of userId at date (second time stamps) as a record not yet on the
     * server (no growth record id, state 0). A record of the same user at the same time is
     * replaced.
     */
    @Suppress("UNUSED_PARAMETER")
    fun saveRecord(context: Context, userId: Long, weight: Float, mac: String?, date: Date) {
        val record = BabyMeasuredData()
        record.userId = userId
        record.timestamp = date.time / 1000
        record.recordTimestamp = System.currentTimeMillis() / 1000
        record.weight = weight
        record.mac = mac ?: ""
        record.growthRecordId = 0L
        record.onlineType = 0
        record.state = 0
        val existing = babyMeasuredDataDao.queryBuilder()
            .where(
                BabyMeasuredDataDao.Properties.UserId.eq(userId),
                BabyMeasuredDataDao.Properties.Timestamp.eq(record.timestamp)
            )
            .limit(1)
            .unique()
        if (existing != null) {
            record.id = existing.id
        }
        babyMeasuredDataDao.insertOrReplace(record)
    }
}
