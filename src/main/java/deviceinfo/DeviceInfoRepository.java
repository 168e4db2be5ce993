package deviceinfo;

import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tormenix.app.domain.measure.dao.DeviceInfoDao;

import java.util.List;
import com.tormenix.app.measure.model.DeviceInfoModel;
import converter.DeviceInfoConverter;

import reactive.Observable;
import api.DeviceInfoService;

import async.AsyncResult;

import app.signin.ResultCallback;

import db.DbHelper;

import model.DeviceInfo;

import network.ApiClient;

import parser.DeviceInfoParser;

import prefs.SpStore;

import utils.LocaleUtils;

public class DeviceInfoRepository {
    DeviceInfoService apiService;
    SpStore spStore;
    DeviceInfoDao deviceInfoDao;
    DeviceInfoParser deviceParser;
    private ResultCallback<JsonObject> deviceModelCallback = json -> {
        saveDeviceModels(json);
    };
    private ResultCallback<JsonObject> deviceListCallback = json -> {
        saveDeviceLists(json);
    };
    public DeviceInfoRepository() {
        apiService = new DeviceInfoService(ApiClient.getInstance());
        spStore = SpStore.getInstance();
        deviceInfoDao = DbHelper.DaoHolder.getDeviceInfoDao();
        deviceParser = new DeviceInfoParser();
    }

    // Replaces each stored device with the same scale name and internal model
    private void saveDeviceModels(JsonObject json){

        // The code is compared as a string, ignoring case. Any other code leaves the table
        // untouched.
        if(json != null && json.get("status_code").getAsString().equalsIgnoreCase("20000")){
            JsonArray arr = json.get("device_model_ary").getAsJsonArray();
            // An empty array returns before parsing, so stored rows are kept.
            if(arr.size() == 0) return;
            for (DeviceInfo device : deviceParser.parse(arr)) {
                DeviceInfo deviceEntity = this.findDeviceInfo(device.getName(), device.getSerialNumber());
                // Taking over the stored row's id lets insertOrReplace replace it in one statement, so
                // a reader never finds the pair missing. At most one matching row is replaced.
                if(deviceEntity != null) device.setId(deviceEntity.getId());
                deviceInfoDao.insertOrReplace(device);
            }
        }
    }
    // Replaces the whole device table and records the list version
    private void saveDeviceLists(JsonObject json) {
        // Accepts both a wrapper holding device_data and the inner object itself.
        if(json != null && json.has("device_data")) {
            json = json.get("device_data").getAsJsonObject();
        }
        if(json != null && json.has("device_lists_ary")){
            JsonArray arr = json.get("device_lists_ary").getAsJsonArray();
            // Returning here keeps the existing table and the saved version.
            if(arr.size() == 0) return;
            List<DeviceInfo> deviceList = deviceParser.parse(arr);
            deviceInfoDao.deleteAll();
            deviceInfoDao.insertOrReplaceInTx(deviceList);
            // The version is written only after the new rows are in, and apply() saves it
            // asynchronously.
            String version = json.get("version").getAsString();
            SharedPreferences.Editor editor = spStore.edit();
            editor.putString("device_info_version", version);
            editor.putString("device_info_updated_stamp", LocaleUtils.getTimestamp());
            editor.apply();
        }
    }

    public AsyncResult<JsonObject> fetchDeviceInfo(String version){
        return apiService.getDeviceModels(version).doOnResult(deviceModelCallback);
    }
    public List<DeviceInfo> getAllDeviceInfo(){
        return deviceInfoDao.loadAll();
    }
    /**
     * Returns null when no row matches both columns.
     */
    public DeviceInfo findDeviceInfo(String scaleName, String model){
        return deviceInfoDao.queryBuilder().where(DeviceInfoDao.Properties.ScaleName.eq(scaleName), DeviceInfoDao.Properties.Internalmodel.eq(model)).limit(1).unique();
    }
    /** The info model for the pair; null when no local row matches. */
    public DeviceInfoModel findDeviceInfoModel(String scaleName, String model) {
        return new DeviceInfoConverter().toDeviceInfo(findDeviceInfo(scaleName, model));
    }
    /** The info model for the pair, read off the main thread; the pair's default model when none is stored. */
    public io.reactivex.Observable<DeviceInfoModel> queryScale(String scaleName, String internalModel) {
        return io.reactivex.Observable.fromCallable(() -> {
            DeviceInfoModel model = findDeviceInfoModel(scaleName, internalModel);
            return model != null ? model : DeviceInfoModel.defaultModel(scaleName, internalModel);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /** The stored info row for the pair; null when none matches. */
    public DeviceInfo getDeviceInfoEntity(String scaleName, String internalModel) {
        return findDeviceInfo(scaleName, internalModel);
    }

    /** Asks the server for the models of the pairs in body and stores the ones it returns. */
    public Observable<JsonObject> requestDeviceInfo(String body) {
        return new Observable<>(getDeviceInfoByInternalmodel(body));
    }

    /** requestDeviceInfo as a plain stream (the name the scale model sync calls). */
    public io.reactivex.Observable<JsonObject> getDeviceInfoByInternalmodel(String body) {
        return apiService.queryDeviceModels(body).doOnNext(this::saveDeviceModels);
    }

    /** Every stored scale model (the name the scale model sync calls). */
    public List<DeviceInfo> getAllScaleRecords() {
        return getAllDeviceInfo();
    }
}
