/*
 * Stores one secret key per pair of server id and MAC address in the local database. The server id
 * is matched against the User_id column. Callers can read all entries for a server id, delete a
 * given list of entries in one transaction, or save a key. Saving updates the key of an existing
 * pair in place and otherwise inserts a new entry.
 */
package repository

import com.tormenix.app.domain.user.dao.ScaleSecretInfoDao
import database.DatabaseManager
import entity.ScaleSecretInfo

object ScaleSecretInfoRepository {

    private val scaleSecretInfoDao: ScaleSecretInfoDao by lazy {
        DatabaseManager.daoSession.getScaleSecretInfoDao()
    }

    /**
     * Returns every MAC entry for the server id; a null result becomes an empty list.
     */
    fun getByServerId(serverId: String): List<ScaleSecretInfo> {
        return scaleSecretInfoDao.queryBuilder()
            .where(ScaleSecretInfoDao.Properties.User_id.eq(serverId))
            .build()
            .list() ?: emptyList()
    }

    /**
     * Deletes all the given entries in a single DAO transaction.
     */
    fun deleteSecretInfos(infos: List<ScaleSecretInfo>) {
        scaleSecretInfoDao.deleteInTx(infos)
    }

    /** Same as saveSecretKey. */
    fun write(serverId: String, secretKey: String, mac: String) = saveSecretKey(serverId, secretKey, mac)

    fun saveSecretKey(serverId: String, secretKey: String, mac: String) {
        val existing = scaleSecretInfoDao.queryBuilder()
            .where(
                ScaleSecretInfoDao.Properties.User_id.eq(serverId),
                ScaleSecretInfoDao.Properties.Mac.eq(mac)
            )
            .limit(1)
            .unique()
            
        if (existing != null) {
            existing.secretKey = secretKey
            // Only secretKey changes; the row's id, MAC and user id are kept.
            scaleSecretInfoDao.update(existing)
        } else {
            val newSecretInfo = ScaleSecretInfo().apply {
                this.mac = mac
                this.userId = serverId
                this.secretKey = secretKey
            }
            scaleSecretInfoDao.insertOrReplace(newSecretInfo)
        }
    }
}
