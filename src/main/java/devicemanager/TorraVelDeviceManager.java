/*
 * Lists the stored scales with their device info attached, and saves and flags them. Stored
 * records become models through one converter. Their info comes from looking up the scale name and
 * internal model in the device info repository and converting the result. When the lookup finds
 * nothing, most paths fill in a default info model. The asynchronous paths first query the remote
 * service and then read the repository again. Most returned observables pass through
 * applySchedulers from the base class.
 */
package devicemanager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tormenix.app.domain.measure.dao.TorraVelDeviceDao;
import com.tormenix.app.domain.measure.dao.MeasuredDataDao;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.TorraVelDeviceModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import de.greenrobot.dao.AbstractDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import database.DatabaseManager;

import entity.TorraVelDevice;

import deviceinfo.DeviceInfoRepository;
import repository.DeviceDataSource;

import app.account.UserManager;

import converter.TorraVelDeviceConverter;
import converter.DeviceInfoConverter;

import app.AppContext;

import reactive.Observable;

import devicequery.UnrecognizedDevice;

import schedulers.RxSchedulerBase;

import functions.Mapper;

import logging.AppLog;

import request.RequestBuilder;

public class TorraVelDeviceManager extends RxSchedulerBase {

    private DeviceDataSource deviceDataSource = new DeviceDataSource();
    private DeviceInfoRepository deviceInfoRepository = new DeviceInfoRepository();
    private TorraVelDeviceConverter deviceConverter = new TorraVelDeviceConverter();
    private DeviceInfoConverter deviceInfoConverter = new DeviceInfoConverter();
    /**
     * The handle is taken once from the DatabaseManager singleton's session when the manager is
     * built, and only the raw query in getMeasuredDataGroups uses it.
     */
    private SQLiteDatabase database = DatabaseManager.INSTANCE.getDaoSession().getDatabase();
    private UserManager userManager = new UserManager();

    /**
     * Fallback built from the caller's own pair, used wherever the repository lookup converts to
     * null.
     */
    private DeviceInfoModel defaultDeviceInfo(String scaleName, String internalModel) {
        return DeviceInfoModel.defaultModel(scaleName, internalModel);
    }

    /**
     * Each stored device of the user gets its info, or the default when the lookup converts to
     * null. A device the converter turns into null is still added as null, so the list has one
     * entry per stored row.
     */
    public List<TorraVelDeviceModel> getDevicesForUser(long userId) {
        List<TorraVelDeviceModel> result = new ArrayList<>();
        for (TorraVelDevice device : deviceDataSource.getDevicesByUser(userId)) {
            TorraVelDeviceModel model = deviceConverter.toModel(device);
            if (model != null) {
                model.deviceInfo = deviceInfoConverter.toDeviceInfo(deviceInfoRepository.getDeviceInfoEntity(model.scaleName, model.internalModel));
                if (model.deviceInfo == null) {
                    model.deviceInfo = defaultDeviceInfo(model.scaleName, model.internalModel);
                }
            }
            result.add(model);
        }
        return result;
    }

    public Observable<JsonObject> queryDeviceByMac(TorraVelDeviceModel model) {
        return applySchedulers(deviceDataSource.queryDeviceByMac(model.mac));
    }

    /**
     * Splits all stored devices into those with local info (knewDevices) and those without
     * (unknewDevices). With none unknown, the known list is emitted at once. Otherwise a single
     * request carries every unknown pair, each with a 0 value. Both mappers then append the
     * unknown devices to knewDevices, so three stored devices with one unknown still yield three
     * models either way.
     */
    public Observable<List<TorraVelDeviceModel>> loadDevicesWithInfo() {
        List<TorraVelDeviceModel> models = deviceConverter.toModels(deviceDataSource.getAllDevices());
        final List<TorraVelDeviceModel> knewDevices = new ArrayList<>();
        final List<TorraVelDeviceModel> unknewDevices = new ArrayList<>();
        List<UnrecognizedDevice> unrecognizedDevices = new ArrayList<>();
        for(TorraVelDeviceModel model : models) {
            DeviceInfoModel deviceInfo = deviceInfoConverter.toDeviceInfo(deviceInfoRepository.getDeviceInfoEntity(model.scaleName, model.internalModel));
            if (deviceInfo == null) {
                unrecognizedDevices.add(new UnrecognizedDevice(model.scaleName, model.internalModel, 0L));
                unknewDevices.add(model);
            }  else {
                model.deviceInfo = deviceInfo;
                knewDevices.add(model);
            }
        }
        if (unrecognizedDevices.size() > 0) {
            String body = RequestBuilder.builder.toJson(unrecognizedDevices);
            Observable<JsonObject> apiObservable = deviceInfoRepository.requestDeviceInfo(body);
            // Once the request finishes (or fails), the local device info is read again
            Mapper<JsonObject, List<TorraVelDeviceModel>> transformFunc = new Mapper<JsonObject, List<TorraVelDeviceModel>>() {
                @Override
                public List<TorraVelDeviceModel> apply(JsonObject deviceInfo) {
                    // The response body is never read. A device whose pair is still missing after
                    // the fresh lookup gets the default model built from its own pair.
                    for (TorraVelDeviceModel model : unknewDevices) {
                        DeviceInfoModel deviceInfo1 = deviceInfoConverter.toDeviceInfo(deviceInfoRepository.getDeviceInfoEntity(model.scaleName, model.internalModel));
                        if (deviceInfo1 == null) {
                            model.deviceInfo = DeviceInfoModel.defaultModel(model.scaleName, model.internalModel);
                        } else {
                            model.deviceInfo = deviceInfo1;
                        }
                        knewDevices.add(model);
                    }
                    return knewDevices;
                }
            };
            // Repeats the success mapper's steps, so a failed request still yields every device,
            // with default info where none is stored.
            Mapper<Throwable, List<TorraVelDeviceModel>> errorFunc = new Mapper<Throwable, List<TorraVelDeviceModel>>() {
                @Override
                public List<TorraVelDeviceModel> apply(Throwable throwable) {
                    for (TorraVelDeviceModel model : unknewDevices) {
                        DeviceInfoModel deviceInfo1 = deviceInfoConverter.toDeviceInfo(deviceInfoRepository.getDeviceInfoEntity(model.scaleName, model.internalModel));
                        if (deviceInfo1 == null) {
                            model.deviceInfo = DeviceInfoModel.defaultModel(model.scaleName, model.internalModel);
                        } else {
                            model.deviceInfo = deviceInfo1;
                        }
                        knewDevices.add(model);
                    }
                    return knewDevices;
                }
            };
            // onErrorReturn sits after map, so an exception thrown inside the success mapper is
            // also turned into the error mapper's list.
            Observable<List<TorraVelDeviceModel>> devicesObservable = new Observable<>(apiObservable.map(transformFunc).onErrorReturn(errorFunc));
            return applySchedulers(devicesObservable);
        } else {
            // This branch is not passed through applySchedulers, unlike the request branch.
            return Observable.just(knewDevices);
        }
    }

    /**
     * Unlike the other lookups, no default is filled in, so a device whose pair has no repository
     * entry keeps whatever toDeviceInfo returned, null included.
     */
    public List<TorraVelDeviceModel> getLocalDevices() {
        List<TorraVelDeviceModel> models = deviceConverter.toModels(deviceDataSource.getAllDevices());
        for(TorraVelDeviceModel model : models) {
            model.deviceInfo = deviceInfoConverter.toDeviceInfo(deviceInfoRepository.getDeviceInfoEntity(model.scaleName, model.internalModel));
        }
        return models;
    }

    /**
     * Info is looked up only when both scale name and internal model are non-null. Otherwise the
     * default is built from those same values, so it may carry nulls. A null device is returned as
     * null.
     */
    public TorraVelDeviceModel getLatestDevice() {
        TorraVelDeviceModel torraVelDeviceModel = deviceConverter.toModel(deviceDataSource.getLatestDevice());
        if (torraVelDeviceModel != null
            && torraVelDeviceModel.scaleName != null
            && torraVelDeviceModel.internalModel != null) {
            DeviceInfoModel model = deviceInfoConverter.toDeviceInfo(deviceInfoRepository.getDeviceInfoEntity(torraVelDeviceModel.scaleName, torraVelDeviceModel.internalModel));
            if (model != null) {
                torraVelDeviceModel.deviceInfo = model;
            } else {
                torraVelDeviceModel.deviceInfo = defaultDeviceInfo(torraVelDeviceModel.scaleName, torraVelDeviceModel.internalModel);
            }
        } else {
            if (torraVelDeviceModel != null) {
                torraVelDeviceModel.deviceInfo = DeviceInfoModel.defaultModel(torraVelDeviceModel.scaleName, torraVelDeviceModel.internalModel);
            }
        }
        return torraVelDeviceModel;
    }

    public DeviceInfoModel getDeviceInfo(String scaleName, String internalModel) {
        DeviceInfoModel model = deviceInfoConverter.toDeviceInfo(deviceInfoRepository.getDeviceInfoEntity(scaleName, internalModel));
        if (model == null) {
            model = defaultDeviceInfo(scaleName, internalModel);
        }
        return model;
    }

    /**
     * The fixed manual pair gives the manual model and a pair found locally is emitted directly.
     * Any other pair triggers a remote query with a 0 value, and the answer decides the result.
     */
    public Observable<DeviceInfoModel> fetchDeviceInfo(final String scaleName, final String internalModel) {
        String MANUALNAME_STR = "MANUALINPUT";
        String INTERNALMODEL_STR_MANUAL = "0000";
        if (MANUALNAME_STR.equals(scaleName) && INTERNALMODEL_STR_MANUAL.equals(internalModel)) {
            return applySchedulers(Observable.just(DeviceInfoModel.manuallyModel()));
        }
        AppLog.e("BleCase", "蓝牙名是:" + scaleName + "-----------" + "设备内部型号是:" + internalModel);
        DeviceInfoModel model = deviceInfoConverter.toDeviceInfo(deviceInfoRepository.getDeviceInfoEntity(scaleName, internalModel));
        if (model == null) {
            String body = RequestBuilder.builder.buildDeviceInfoQuery(scaleName, internalModel, 0L);
            Observable<JsonObject> result = deviceInfoRepository.requestDeviceInfo(body);
            Observable<DeviceInfoModel> apiObservable = new Observable<>(result.map(new Mapper<JsonObject, DeviceInfoModel>() {
                @Override
                public DeviceInfoModel apply(JsonObject jsonObject) {
                    // Only a non-null response whose status_code equals 20000, case ignored,
                    // counts as success. Any other status gives the default model.
                    if (jsonObject != null &&
                        jsonObject.get("status_code").getAsString().equalsIgnoreCase("20000")) {
                        JsonArray deviceModels = jsonObject.get("device_model_ary").getAsJsonArray();
                        // An empty device_model_ary yields the default. Otherwise the result comes
                        // from a fresh repository read rather than from the array itself.
                        if (deviceModels.size() == 0) {
                            AppLog.e("BleCase", "getDeviceInfoByInternalmodel 成功返回,未识别设备信息");
                            return DeviceInfoModel.defaultModel(scaleName, internalModel);
                        } else {
                            AppLog.e("BleCase", "getDeviceInfoByInternalmodel 成功返回: ");
                            return deviceInfoConverter.toDeviceInfo(deviceInfoRepository.getDeviceInfoEntity(scaleName, internalModel));
                        }
                    } else {
                        AppLog.e("BleCase", "getDeviceInfoByInternalmodel 成功返回,状态码非20000");
                        return DeviceInfoModel.defaultModel(scaleName, internalModel);
                    }
                }
            }));
            // Any error on the request stream is logged and replaced by the default built from the
            // given pair, so subscribers receive a value instead of an error.
            return applySchedulers(apiObservable).onErrorReturn(new Mapper<Throwable, DeviceInfoModel>() {
                @Override
                public DeviceInfoModel apply(Throwable throwable) {
                    AppLog.e("BleCase", "getDeviceInfoByInternalmodel 错误返回原因: " + throwable.getLocalizedMessage());
                    return DeviceInfoModel.defaultModel(scaleName, internalModel);
                }
            });
        } else {
            return applySchedulers(Observable.just(model));
        }
    }

    /**
     * Uses the same lookup-then-default steps as getDevicesForUser for the device stored under
     * this MAC, and returns null when nothing converts.
     */
    public TorraVelDeviceModel getDeviceByMac(String mac) {
        TorraVelDeviceModel model = deviceConverter.toModel(deviceDataSource.getDeviceByMac(mac));
        if (model != null) {
            model.deviceInfo = deviceInfoConverter.toDeviceInfo(deviceInfoRepository.getDeviceInfoEntity(model.scaleName, model.internalModel));
            if (model.deviceInfo == null) {
                model.deviceInfo = defaultDeviceInfo(model.scaleName, model.internalModel);
            }
        }
        return model;
    }

    /**
     * Unlike getDeviceInfo, the fallback ignores the caller's pair and is built from the fixed
     * pair UNKNOW and 0000.
     */
    public DeviceInfoModel getDeviceInfoOrUnknown(String deviceName, String internalModel) {
        String MANUALNAME_STR = "MANUALINPUT";
        String INTERNALMODEL_STR_MANUAL = "0000";
        if (MANUALNAME_STR.equals(deviceName) && INTERNALMODEL_STR_MANUAL.equals(internalModel)) {
            return DeviceInfoModel.manuallyModel();
        }
        DeviceInfoModel model = deviceInfoConverter.toDeviceInfo(deviceInfoRepository.getDeviceInfoEntity(deviceName, internalModel));
        if (model == null) {
            model = defaultDeviceInfo("UNKNOW", "0000");
        }
        return model;
    }

    // Latest weight and resistance per user; with a positive argument only rows with a resistance are used
    public List<MeasuredDataModel> getMeasuredDataGroups(int resistance) {
        List<MeasuredDataModel> models = new ArrayList<>();

        String select = MeasuredDataDao.Properties.Weight.columnName + ","
                + MeasuredDataDao.Properties.UserId.columnName + ","
                + MeasuredDataDao.Properties.Resistance.columnName;
        // In an aggregate query with max(), SQLite takes the bare columns from the row holding the
        // maximum. Each user's group therefore yields the newest row's weight, user id and
        // resistance. For user 5 with rows at timestamps 100 (weight 60) and 200 (weight 61), the
        // weight returned is 61.
        String selectWithTimestamp = select + ",max(" + MeasuredDataDao.Properties.TimeStamp.columnName + ")";
        String sql = "select " + selectWithTimestamp + " from MEASURED_DATA";
        if (resistance > 0) {
            sql += " where " + MeasuredDataDao.Properties.Resistance.name + " > 0";
        }
        sql += " group by " + MeasuredDataDao.Properties.UserId.columnName;
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            MeasuredDataModel data = new MeasuredDataModel();
            // Column indexes 0 to 2 follow the select order. The fourth column, the max timestamp,
            // only picks the row and is never read.
            data.setWeight(cursor.getFloat(0));
            data.setUserId(cursor.getLong(1));
            data.setResistance(cursor.getInt(2));
            models.add(data);
        }
        cursor.close();
        return models;
    }


    /**
     * Builds a new entity with upload status 0 and copies the model's fields into it. A missing
     * bind time becomes the current time and a null device type becomes 0. The entity goes to the
     * data source upload along with the model's params.
     */
    public Observable<JsonObject> saveDevice(TorraVelDeviceModel model) {
        TorraVelDevice device = new TorraVelDevice();
        device.setUploadStatus(0);
        device.setMac(model.mac);
        device.setScaleName(model.scaleName);
        device.setInternalModel(model.internalModel);
        device.setScaleType(model.scaleType);
        device.setAlias(model.alias);
        device.setHwSoftwareVersion(model.hwSoftwareVersion);
        if (model.bindTime != null) {
            device.setBindTime(model.bindTime);
        } else {
            device.setBindTime(new Date(System.currentTimeMillis()));
        }

        if (!TextUtils.isEmpty(model.wifiName)) device.setWifiName(model.wifiName);
        // The owner id is the logged-in account user's id, or the data source's local id when
        // there is no account user.
        if (userManager.hasAccountUser()) {
            device.setUseId(userManager.getCurrentUser().getUserId());
        } else {
            device.setUseId(deviceDataSource.getLocalUseId());
        }
        if (model.deviceType != null) {
            device.setDeviceType(model.deviceType);
        } else {
            device.setDeviceType(0);
        }
        return applySchedulers(deviceDataSource.uploadDevice(device, model.toParams()));
    }

    /**
     * Loads the first stored device with the model's MAC and writes upload status 2 when uploaded,
     * else 0, the same value saveDevice starts with.
     */
    public void updateDeviceFlag(TorraVelDeviceModel deviceModel, boolean isUpload) {
        AbstractDao dao = DatabaseManager.INSTANCE.getDaoSession().getTorraVelDeviceDao();
        TorraVelDevice device = (TorraVelDevice) dao.queryBuilder()
            .where(TorraVelDeviceDao.Properties.Mac.eq(deviceModel.mac))
            .limit(1)
            .unique();
        device.setUploadStatus(isUpload ? 2 : 0);
        dao.update(device);
    }
}
