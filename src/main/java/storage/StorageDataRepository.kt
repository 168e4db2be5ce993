/*
 * Reads and writes StorageData rows in the local database through one DAO taken from
 * DatabaseManager's session. The batch methods make one DAO call per element, so an empty list
 * does nothing.
 */
package storage

import com.tormenix.app.domain.measure.dao.StorageDataDao
import database.DatabaseManager
import model.StorageData

/**
 * Description 本地存储测量数据的操作
 */
object StorageDataRepository {

    /**
     * The DAO is fetched on first use, so DatabaseManager's session must be ready by then.
     */
    private val storageDataDao: StorageDataDao by lazy {
        DatabaseManager.daoSession.storageDataDao
    }

    fun deleteAll() {
        storageDataDao.deleteAll()
    }

    fun delete(list: List<StorageData>) {
        for (data in list) {
            storageDataDao.delete(data)
        }
    }

    /**
     * Matches timestamps inclusively at both ends, so with start 100 and end 200 a row at 200 is
     * returned. A start after the end yields an empty list.
     */
    fun queryBetween(startTime: Long, endTime: Long): List<StorageData> {
        return storageDataDao.queryBuilder()
                .where(StorageDataDao.Properties.Timestamp.between(
                        startTime,
                        endTime
                ))
                .list()
    }

    /**
     * Returns every row whose receive column equals the given value, or an empty list if none
     * does.
     */
    fun queryByReceive(receive: Int): List<StorageData> {
        val list = storageDataDao.queryBuilder()
                .where(
                        StorageDataDao.Properties.Receive.eq(receive)
                )
                .list()
        return list
    }

    /**
     * Overwrites rows whose key already exists and adds the others.
     */
    fun insertOrReplace(list: List<StorageData>) {
        for (data in list) {
            storageDataDao.insertOrReplace(data)
        }
    }
}
