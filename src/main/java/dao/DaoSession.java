/*
 * Builds one DAO per session for each of the twelve tables registered by DaoMaster and exposes
 * most of them through getters. The constructor works in three passes. First it clones each of the
 * master's DaoConfigs and gives the clone the requested identity scope. Then it constructs each
 * DAO on its clone with this session as owner. Finally it maps each entity class to its DAO, so
 * the inherited generic session methods can find a DAO by entity type. As a result, each session
 * keeps its own entity cache while sharing the master's database.
 */
package dao;

import android.database.sqlite.SQLiteDatabase;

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

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import measure.BabyMeasuredData;
import model.DeviceInfo;
import girth.GirthGoal;
import girth.GirthRecord;
import entity.TorraVelDevice;
import com.tormenix.app.domain.measure.MeasuredData;
import model.StorageData;
import entity.ScaleSecretInfo;
import user.ScaleUserInfo;
import user.User;
import user.UserTerms;
import metrics.BodyMetrics;

public class DaoSession extends AbstractDaoSession {
    /**
     * Each DAO is paired with the cloned config it was built on; that config carries this
     * session's identity scope and lives as long as the session.
     */
    private final ScaleSecretInfoDao scaleSecretInfoDao;
    private final DaoConfig scaleSecretInfoDaoConfig;
    private final ScaleUserInfoDao scaleUserInfoDao;
    private final DaoConfig scaleUserInfoDaoConfig;
    private final StorageDataDao storageDataDao;
    private final DaoConfig storageDataDaoConfig;
    private final UserDao userDao;
    private final DaoConfig userDaoConfig;
    private final UserTermsDao userTermsDao;
    private final DaoConfig userTermsDaoConfig;

    private final TorraVelDeviceDao torraVelDeviceDao;
    private final DaoConfig torraVelDeviceDaoConfig;
    private final DeviceInfoDao deviceInfoDao;
    private final DaoConfig deviceInfoDaoConfig;
    private final MeasuredDataDao measuredDataDao;
    private final DaoConfig measuredDataDaoConfig;
    private final ChartDataDao chartDataDao;
    private final DaoConfig chartDataDaoConfig;
    private final GirthMeasuredDataDao girthMeasuredDataDao;
    private final DaoConfig girthMeasuredDataDaoConfig;
    private final GirthGoalDao girthGoalDao;
    private final DaoConfig girthGoalDaoConfig;
    private final BabyMeasuredDataDao babyMeasuredDataDao;
    private final DaoConfig babyMeasuredDataDaoConfig;

    /**
     * daoConfigMap must contain an entry for every DAO class used below; for a class that
     * DaoMaster did not register, get returns null and the clone call throws a
     * NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps initIdentityScope from touching the master's shared config, so sessions
        // created with different scope types never share or overwrite each other's caches.
        this.torraVelDeviceDaoConfig = daoConfigMap.get(TorraVelDeviceDao.class).clone();
        this.torraVelDeviceDaoConfig.initIdentityScope(type);
        this.deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        this.deviceInfoDaoConfig.initIdentityScope(type);
        this.measuredDataDaoConfig = daoConfigMap.get(MeasuredDataDao.class).clone();
        this.measuredDataDaoConfig.initIdentityScope(type);
        this.userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        this.userDaoConfig.initIdentityScope(type);
        this.chartDataDaoConfig = daoConfigMap.get(ChartDataDao.class).clone();
        this.chartDataDaoConfig.initIdentityScope(type);
        this.userTermsDaoConfig = daoConfigMap.get(UserTermsDao.class).clone();
        this.userTermsDaoConfig.initIdentityScope(type);
        this.girthMeasuredDataDaoConfig = daoConfigMap.get(GirthMeasuredDataDao.class).clone();
        this.girthMeasuredDataDaoConfig.initIdentityScope(type);
        this.girthGoalDaoConfig = daoConfigMap.get(GirthGoalDao.class).clone();
        this.girthGoalDaoConfig.initIdentityScope(type);
        this.scaleSecretInfoDaoConfig = daoConfigMap.get(ScaleSecretInfoDao.class).clone();
        this.scaleSecretInfoDaoConfig.initIdentityScope(type);
        this.scaleUserInfoDaoConfig = daoConfigMap.get(ScaleUserInfoDao.class).clone();
        this.scaleUserInfoDaoConfig.initIdentityScope(type);
        this.storageDataDaoConfig = daoConfigMap.get(StorageDataDao.class).clone();
        this.storageDataDaoConfig.initIdentityScope(type);
        this.babyMeasuredDataDaoConfig = daoConfigMap.get(BabyMeasuredDataDao.class).clone();
        this.babyMeasuredDataDaoConfig.initIdentityScope(type);

        // All configs are prepared before any DAO is built, because each DAO constructor takes a
        // config whose identity scope must already be set.
        this.torraVelDeviceDao = new TorraVelDeviceDao(this.torraVelDeviceDaoConfig, this);
        this.deviceInfoDao = new DeviceInfoDao(this.deviceInfoDaoConfig, this);
        this.measuredDataDao = new MeasuredDataDao(this.measuredDataDaoConfig, this);
        this.userDao = new UserDao(this.userDaoConfig, this);
        this.chartDataDao = new ChartDataDao(this.chartDataDaoConfig, this);
        this.userTermsDao = new UserTermsDao(this.userTermsDaoConfig, this);
        this.girthMeasuredDataDao = new GirthMeasuredDataDao(this.girthMeasuredDataDaoConfig, this);
        this.girthGoalDao = new GirthGoalDao(this.girthGoalDaoConfig, this);
        this.scaleSecretInfoDao = new ScaleSecretInfoDao(this.scaleSecretInfoDaoConfig, this);
        this.scaleUserInfoDao = new ScaleUserInfoDao(this.scaleUserInfoDaoConfig, this);
        this.storageDataDao = new StorageDataDao(this.storageDataDaoConfig, this);
        this.babyMeasuredDataDao = new BabyMeasuredDataDao(this.babyMeasuredDataDaoConfig, this);

        // These keys are entity classes, not DAO classes, and some differ in name from their DAO:
        // BodyMetrics is served by ChartDataDao and GirthRecord by GirthMeasuredDataDao. A generic
        // session call such as insert or load with an entity type not listed here finds no DAO and
        // fails.
        registerDao(TorraVelDevice.class, this.torraVelDeviceDao);
        registerDao(DeviceInfo.class, this.deviceInfoDao);
        registerDao(MeasuredData.class, this.measuredDataDao);
        registerDao(User.class, this.userDao);
        registerDao(BodyMetrics.class, this.chartDataDao);
        registerDao(UserTerms.class, this.userTermsDao);
        registerDao(GirthRecord.class, this.girthMeasuredDataDao);
        registerDao(GirthGoal.class, this.girthGoalDao);
        registerDao(ScaleSecretInfo.class, this.scaleSecretInfoDao);
        registerDao(ScaleUserInfo.class, this.scaleUserInfoDao);
        registerDao(StorageData.class, this.storageDataDao);
        registerDao(BabyMeasuredData.class, this.babyMeasuredDataDao);
    }

    /**
     * Each getter returns the single instance built in the constructor, so every call on one
     * session yields the same DAO and the same identity scope.
     */
    public BabyMeasuredDataDao getBabyMeasuredDataDao() {
        return this.babyMeasuredDataDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return this.deviceInfoDao;
    }

    public GirthMeasuredDataDao getGirthMeasuredDataDao() {
        return this.girthMeasuredDataDao;
    }

    public GirthGoalDao getGirthGoalDao() {
        return this.girthGoalDao;
    }

    public TorraVelDeviceDao getTorraVelDeviceDao() {
        return this.torraVelDeviceDao;
    }

    public MeasuredDataDao getMeasuredDataDao() {
        return this.measuredDataDao;
    }

    public ScaleSecretInfoDao getScaleSecretInfoDao() {
        return this.scaleSecretInfoDao;
    }

    public ScaleUserInfoDao getScaleUserInfoDao() {
        return this.scaleUserInfoDao;
    }

    public UserDao getUserDao() {
        return this.userDao;
    }

    public StorageDataDao getStorageDataDao() {
        return this.storageDataDao;
    }

    public UserTermsDao getUserTermsDao() {
        return this.userTermsDao;
    }
}
