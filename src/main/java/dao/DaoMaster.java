/*
 * Defines the greenDAO schema at version 63 for twelve entity tables. The static helpers create or
 * drop all of them in one fixed order. The constructor registers each DAO class so that its
 * configuration lands in the inherited config map, and newSession hands that map to a DaoSession,
 * which builds the working DAOs. OpenHelper connects the schema to Android's SQLiteOpenHelper: it
 * creates every table on a fresh database and leaves onUpgrade to its subclasses.
 */
package dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.tormenix.app.domain.chart.dao.ChartDataDao;
import com.tormenix.app.domain.measure.dao.BabyMeasuredDataDao;
import com.tormenix.app.domain.measure.dao.DeviceInfoDao;
import com.tormenix.app.domain.measure.dao.GirthGoalDao;
import com.tormenix.app.domain.measure.dao.GirthMeasuredDataDao;
import com.tormenix.app.domain.measure.dao.TorraVelDeviceDao;
import com.tormenix.app.domain.measure.dao.MeasuredDataDao;
import com.tormenix.app.domain.measure.dao.StorageDataDao;
import com.tormenix.app.domain.user.dao.ScaleSecretInfoDao;
import com.tormenix.app.domain.user.dao.ScaleUserInfoDao;
import com.tormenix.app.domain.user.dao.UserDao;
import com.tormenix.app.domain.user.dao.UserTermsDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * With ifNotExists true, each DAO adds IF NOT EXISTS, so on a database that already has some
     * of the tables only the missing ones are created; with false, an existing table makes its
     * CREATE statement fail.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        TorraVelDeviceDao.createTable(db, ifNotExists);
        DeviceInfoDao.createTable(db, ifNotExists);
        MeasuredDataDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        ChartDataDao.createTable(db, ifNotExists);
        UserTermsDao.createTable(db, ifNotExists);
        GirthMeasuredDataDao.createTable(db, ifNotExists);
        GirthGoalDao.createTable(db, ifNotExists);
        ScaleSecretInfoDao.createTable(db, ifNotExists);
        ScaleUserInfoDao.createTable(db, ifNotExists);
        StorageDataDao.createTable(db, ifNotExists);
        BabyMeasuredDataDao.createTable(db, ifNotExists);
    }

    /**
     * Drops the same tables that createAllTables creates; with ifExists false, a table that is
     * already gone makes its drop fail.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        TorraVelDeviceDao.dropTable(db, ifExists);
        DeviceInfoDao.dropTable(db, ifExists);
        MeasuredDataDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        ChartDataDao.dropTable(db, ifExists);
        UserTermsDao.dropTable(db, ifExists);
        GirthMeasuredDataDao.dropTable(db, ifExists);
        GirthGoalDao.dropTable(db, ifExists);
        ScaleSecretInfoDao.dropTable(db, ifExists);
        ScaleUserInfoDao.dropTable(db, ifExists);
        StorageDataDao.dropTable(db, ifExists);
        BabyMeasuredDataDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // 63 is the schema version recorded by the master; OpenHelper passes the same number to
        // Android and prints it in its log line, so a schema change means raising all three
        // together.
        super(db, 63);
        // Each registration builds a DaoConfig for that DAO in daoConfigMap; DaoSession looks up
        // every one of them and fails for any class left out here.
        registerDaoClass(TorraVelDeviceDao.class);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(MeasuredDataDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass((Class) ChartDataDao.class); // ChartDataDao extends the raw AbstractDao
        registerDaoClass(UserTermsDao.class);
        registerDaoClass(GirthMeasuredDataDao.class);
        registerDaoClass(GirthGoalDao.class);
        registerDaoClass(ScaleSecretInfoDao.class);
        registerDaoClass(ScaleUserInfoDao.class);
        registerDaoClass(StorageDataDao.class);
        registerDaoClass(BabyMeasuredDataDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so repeated loads of the same row within
        // one session return the same object.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(this.db, type, this.daoConfigMap);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Android calls onCreate only for a database that has no stored version yet, and
            // onUpgrade when the stored version is below 63; this class does not implement
            // onUpgrade, so every concrete helper must.
            super(context, name, factory, 63);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version 63");
            DaoMaster.createAllTables(db, false);
        }
    }
}
