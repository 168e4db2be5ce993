package db

import database.DatabaseManager
import user.User

/** Reads the stored users (the USER table) for screens that clean up per-user state. */
class UserDao {
    /** Every user when accountName is blank, otherwise the users of that account. */
    fun queryUsers(accountName: String): List<User>? {
        val dao = DatabaseManager.daoSession.userDao
        return if (accountName.isBlank()) {
            dao.loadAll()
        } else {
            dao.queryBuilder()
                .where(com.tormenix.app.domain.user.dao.UserDao.Properties.AccountName.eq(accountName))
                .list()
        }
    }

    /** The stored user with the server id; null when none. */
    fun findUserByServerId(serverId: Long): User? = DatabaseManager.daoSession.userDao.queryBuilder()
        .where(com.tormenix.app.domain.user.dao.UserDao.Properties.ServerId.eq(serverId))
        .limit(1).unique()

    /** Empties the stored users (the USER table). */
    fun clearAll() = DatabaseManager.daoSession.userDao.deleteAll()
}
