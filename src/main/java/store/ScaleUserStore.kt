/*
 * Wraps the ScaleUserInfo DAO from the shared DbManager session with queries by MAC, index, user
 * id and upload flag. Deletions load the matching rows and delete them one at a time. save treats
 * user id plus MAC as the identity of a record.
 */
package store

import com.tormenix.app.domain.user.dao.ScaleUserInfoDao

import db.DbManager

import user.ScaleUserInfo

/**
 * 本地数据库中秤用户信息（[ScaleUserInfo]）的增删查。
 */
object ScaleUserStore {

    /**
     * Resolved lazily, so the DAO session is first requested when the store is first used.
     */
    private val dao: ScaleUserInfoDao by lazy {
        DbManager.getDaoSession().getScaleUserInfoDao()
    }

    fun clearAll() {
        dao.deleteAll()
    }

    fun deleteByMac(mac: String) {
        dao.queryBuilder()
            .where(ScaleUserInfoDao.Properties.Mac.eq(mac))
            .build().list().orEmpty().forEach { dao.delete(it) }
    }

    fun getNotUploaded(): List<ScaleUserInfo> =
        dao.queryBuilder()
            .where(ScaleUserInfoDao.Properties.HasUpload.eq(false))
            .build().list().orEmpty()

    fun deleteByIndex(index: Int) {
        dao.queryBuilder()
            .where(ScaleUserInfoDao.Properties.Index.eq(index))
            .build().list().orEmpty().forEach { dao.delete(it) }
    }

    /**
     * limit(1) keeps unique() to at most one row, and the call yields null when nothing matches.
     */
    fun findByUserAndMac(userId: String, mac: String): ScaleUserInfo? =
        dao.queryBuilder()
            .where(ScaleUserInfoDao.Properties.User_id.eq(userId), ScaleUserInfoDao.Properties.Mac.eq(mac))
            .limit(1).unique()

    fun findByUserId(userId: String): List<ScaleUserInfo> =
        dao.queryBuilder()
            .where(ScaleUserInfoDao.Properties.User_id.eq(userId))
            .build().list().orEmpty()

    /** 已有同一用户与同一秤的记录时沿用其主键，使保存覆盖旧记录。 */
    fun save(bean: ScaleUserInfo) {
        val uid = bean.userId
        val mac = bean.mac
        val existing = dao.queryBuilder()
            .where(ScaleUserInfoDao.Properties.User_id.eq(uid), ScaleUserInfoDao.Properties.Mac.eq(mac))
            .limit(1)
            .unique()
            ?: run {
                dao.insertOrReplace(bean)
                return
            }
        // Example: if a row with id 7 exists for this user and MAC, bean takes id 7 and
        // insertOrReplace overwrites that row instead of adding a second one.
        bean.id = existing.id
        dao.insertOrReplace(bean)
    }
}
