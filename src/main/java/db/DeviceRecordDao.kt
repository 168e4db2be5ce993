package db

import com.tormenix.app.domain.user.dao.ScaleUserInfoDao

/**
 * The users a scale has stored (its scale-user slots, table SCALE_USER_INFO), by scale mac.
 */
class DeviceRecordDao private constructor() {

    /** Forgets every scale-user record of the scale with this mac (used when it is unbound). */
    fun clearByMac(mac: String) {
        DbManager.getDaoSession().scaleUserInfoDao.queryBuilder()
            .where(ScaleUserInfoDao.Properties.Mac.eq(mac))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    companion object {
        @JvmStatic
        val instance = DeviceRecordDao()
    }
}
