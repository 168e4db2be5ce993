package store

import com.tormenix.app.domain.measure.dao.BabyMeasuredDataDao
import db.DbManager
import measure.BabyMeasuredData

/**
 * The baby growth records kept on the phone. One record per user and timestamp: saving a record
 * for a moment already stored replaces it.
 */
object GrowthRecordStore {
    private val dao: BabyMeasuredDataDao by lazy { DbManager.getDaoSession().babyMeasuredDataDao }

    @JvmStatic
    fun save(record: BabyMeasuredData) {
        val existing = dao.queryBuilder()
            .where(
                BabyMeasuredDataDao.Properties.UserId.eq(record.userId),
                BabyMeasuredDataDao.Properties.Timestamp.eq(record.timestamp)
            )
            .limit(1)
            .unique()
        if (existing != null) {
            record.id = existing.id
        }
        dao.insertOrReplace(record)
    }
}
