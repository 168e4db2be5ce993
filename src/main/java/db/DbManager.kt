package db

import database.DatabaseManager

/** Access to the app database's DAO session, which [DatabaseManager] opens at start-up. */
class DbManager private constructor() {

    companion object {
        /** The open session; [DatabaseManager.initDaoSession] must have run. */
        @JvmStatic
        fun getDaoSession() = DatabaseManager.daoSession
    }
}
