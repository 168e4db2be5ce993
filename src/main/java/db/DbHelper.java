/*
 * Gives Java callers the device DAOs. Each getter asks DatabaseManager for its session on every
 * call, so no DAO or session is held here.
 */
package db;

import com.tormenix.app.domain.measure.dao.DeviceInfoDao;
import com.tormenix.app.domain.measure.dao.TorraVelDeviceDao;

import database.DatabaseManager;

/** The DAOs of the app's database session (DatabaseManager.initDaoSession must have run). */
public final class DbHelper {
    private DbHelper() {
    }

    public static final class DaoHolder {
        private DaoHolder() {
        }

        public static DeviceInfoDao getDeviceInfoDao() {
            return DatabaseManager.INSTANCE.getDaoSession().getDeviceInfoDao();
        }

        public static TorraVelDeviceDao getTorraVelDeviceDao() {
            return DatabaseManager.INSTANCE.getDaoSession().getTorraVelDeviceDao();
        }
    }
}
