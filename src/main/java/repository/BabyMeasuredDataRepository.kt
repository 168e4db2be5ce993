/*
 * Keeps baby measurement rows in the local database through a DAO that is looked up from
 * DatabaseManager's session on first use. The object answers queries for rows that have no growth
 * record yet, for one user's visible history, and for earlier rows that carry a given kind of
 * measurement. It also writes rows: save upserts on (userId, timestamp), remapUserIds moves rows
 * between user ids, and deleteByUserIdAndGrowthRecordId removes one row. Rows with State -1 are
 * left out of every history query but are still returned by remapUserIds.
 */
package repository

import com.tormenix.app.domain.measure.dao.BabyMeasuredDataDao
import database.DatabaseManager
import measure.BabyMeasuredData

object BabyMeasuredDataRepository {

    /**
     * The DAO is resolved on first access, so DatabaseManager.daoSession must be ready before any
     * method here runs.
     */
    private val babyMeasuredDataDao: BabyMeasuredDataDao by lazy {
        DatabaseManager.daoSession.babyMeasuredDataDao
    }

    /**
     * Returns rows whose Growth_record_id and State are both 0, across all users; a null result
     * from the query becomes an empty list.
     */
    fun getUnsynced(): List<BabyMeasuredData> {
        return babyMeasuredDataDao.queryBuilder()
            .where(
                BabyMeasuredDataDao.Properties.Growth_record_id.eq(0),
                BabyMeasuredDataDao.Properties.State.eq(0)
            )
            .build()
            .list() ?: emptyList()
    }
    
    /**
     * Uses the same filter as getUnsynced, limited to one user id.
     */
    fun getUnsyncedByUserId(userId: Long): List<BabyMeasuredData> {
        return babyMeasuredDataDao.queryBuilder()
            .where(
                BabyMeasuredDataDao.Properties.Growth_record_id.eq(0),
                BabyMeasuredDataDao.Properties.State.eq(0),
                BabyMeasuredDataDao.Properties.UserId.eq(userId)
            )
            .build()
            .list() ?: emptyList()
    }

    /**
     * A row with the same userId and timestamp is treated as the same reading, so saving twice
     * does not create a duplicate.
     */
    fun save(data: BabyMeasuredData) {
        val existing = babyMeasuredDataDao.queryBuilder()
            .where(
                BabyMeasuredDataDao.Properties.UserId.eq(data.userId),
                BabyMeasuredDataDao.Properties.Timestamp.eq(data.timestamp)
            )
            .limit(1)
            .unique()

        if (existing != null) {
            // Copying the stored id makes insertOrReplace overwrite that row instead of adding a
            // new one.
            data.id = existing.id
        }
        
        babyMeasuredDataDao.insertOrReplace(data)
    }

    /**
     * Each row whose userId is a key of the map gets the mapped id and State 0, and the whole list
     * is written in one transaction. For example, with the map {5 to 12}, a row with userId 5
     * becomes userId 12. The changed rows are returned.
     */
    fun remapUserIds(userIdMap: Map<Long, Long>): List<BabyMeasuredData> {
        val list = babyMeasuredDataDao.queryBuilder()
            .where(BabyMeasuredDataDao.Properties.UserId.`in`(userIdMap.keys))
            .list()
        list.forEach { 
            // The query only matched keys of the map, so this lookup always finds a value.
            it.userId = userIdMap[it.userId]
            it.state = 0
        }
        babyMeasuredDataDao.insertOrReplaceInTx(list)
        return list
    }

    /**
     * Only the first matching row is deleted because of limit(1); other rows with the same pair
     * stay.
     */
    fun deleteByUserIdAndGrowthRecordId(userId: Long, growthRecordId: Long) {
        val data = babyMeasuredDataDao.queryBuilder()
            .where(
                BabyMeasuredDataDao.Properties.UserId.eq(userId),
                BabyMeasuredDataDao.Properties.Growth_record_id.eq(growthRecordId)
            )
            .limit(1)
            .unique()
        if (data != null) {
            babyMeasuredDataDao.delete(data)
        }
    }

    /**
     * Newest Timestamp first, leaving out rows with State -1.
     */
    fun getByUserId(userId: Long): List<BabyMeasuredData> {
        return babyMeasuredDataDao.queryBuilder()
            .where(
                BabyMeasuredDataDao.Properties.State.notEq(-1),
                BabyMeasuredDataDao.Properties.UserId.eq(userId)
            )
            .orderDesc(BabyMeasuredDataDao.Properties.Timestamp)
            .build()
            .list() ?: emptyList()
    }

    // dataType: 0 = weight, 1 = height, 2 = head circumference
    fun getRecordsBefore(userId: Long, recordTimestamp: Long, timestamp: Long, dataType: Int): List<BabyMeasuredData> {
        // Each branch keeps one user's rows where State is not -1 and the chosen field is above 0,
        // and that come before the reference point. A row comes before it when its
        // Record_timestamp is smaller, or equal with a smaller Timestamp. With recordTimestamp 100
        // and timestamp 50, rows (90, 999) and (100, 40) match but (100, 60) does not. No ordering
        // is applied, and any other dataType gives an empty list.
        return when (dataType) {
            0 -> babyMeasuredDataDao.queryBuilder()
                .where(
                    babyMeasuredDataDao.queryBuilder().and(
                        BabyMeasuredDataDao.Properties.State.notEq(-1),
                        BabyMeasuredDataDao.Properties.UserId.eq(userId),
                        BabyMeasuredDataDao.Properties.Weight.gt(0)
                    ),
                    babyMeasuredDataDao.queryBuilder().or(
                        BabyMeasuredDataDao.Properties.Record_timestamp.lt(recordTimestamp),
                        babyMeasuredDataDao.queryBuilder().and(
                            BabyMeasuredDataDao.Properties.Record_timestamp.eq(recordTimestamp),
                            BabyMeasuredDataDao.Properties.Timestamp.lt(timestamp)
                        )
                    )
                )
                .build()
                .list() ?: emptyList()
            1 -> babyMeasuredDataDao.queryBuilder()
                .where(
                    babyMeasuredDataDao.queryBuilder().and(
                        BabyMeasuredDataDao.Properties.State.notEq(-1),
                        BabyMeasuredDataDao.Properties.UserId.eq(userId),
                        BabyMeasuredDataDao.Properties.Height.gt(0)
                    ),
                    babyMeasuredDataDao.queryBuilder().or(
                        BabyMeasuredDataDao.Properties.Record_timestamp.lt(recordTimestamp),
                        babyMeasuredDataDao.queryBuilder().and(
                            BabyMeasuredDataDao.Properties.Record_timestamp.eq(recordTimestamp),
                            BabyMeasuredDataDao.Properties.Timestamp.lt(timestamp)
                        )
                    )
                )
                .build()
                .list() ?: emptyList()
            // This branch filters on the Headline field.
            2 -> babyMeasuredDataDao.queryBuilder()
                .where(
                    babyMeasuredDataDao.queryBuilder().and(
                        BabyMeasuredDataDao.Properties.State.notEq(-1),
                        BabyMeasuredDataDao.Properties.UserId.eq(userId),
                        BabyMeasuredDataDao.Properties.Headline.gt(0)
                    ),
                    babyMeasuredDataDao.queryBuilder().or(
                        BabyMeasuredDataDao.Properties.Record_timestamp.lt(recordTimestamp),
                        babyMeasuredDataDao.queryBuilder().and(
                            BabyMeasuredDataDao.Properties.Record_timestamp.eq(recordTimestamp),
                            BabyMeasuredDataDao.Properties.Timestamp.lt(timestamp)
                        )
                    )
                )
                .build()
                .list() ?: emptyList()
            else -> emptyList()
        }
    }
}
