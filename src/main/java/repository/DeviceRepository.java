/*
 * Keeps the stored scale devices in step with the server and splits them into two partitions by
 * use id: rows under the fixed local id belong to the user who is not logged in, and all other
 * rows belong to the account. accountHelper picks the partition each visible-device query reads.
 * Status -1 marks a row being deleted, and those queries skip it. The chosen device's MAC lives in
 * preferences under current_device. Several methods write to the table before the returned
 * Observable is subscribed; remote calls run only on subscription.
 */
package repository;

import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tormenix.app.domain.measure.dao.TorraVelDeviceDao;
import com.tormenix.app.measure.model.TorraVelDeviceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import entity.TorraVelDevice;

import remote.DeviceRemoteSource;

import prefs.SpStore;

import account.AccountHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import parser.DeviceParser;

public class DeviceRepository {
    SpStore spStore;
    TorraVelDeviceDao deviceDao;
    DeviceRemoteSource deviceRemoteSource;
    DeviceParser deviceParser;
    // Use id under which the devices of the local, not logged-in user are stored
    private long useId;

    /**
     * hasAccountUser is asked on every call, so the partition is chosen per query rather than
     * fixed at construction.
     */
    private AccountHelper accountHelper = new AccountHelper();

    public DeviceRepository() {
        spStore = SpStore.getInstance();
        deviceDao = db.DbHelper.DaoHolder.getTorraVelDeviceDao();
        deviceRemoteSource = new DeviceRemoteSource(network.ApiClient.getInstance());
        deviceParser = new DeviceParser();
        useId = 8888123456789L;
    }

    /** The use id the devices of the local, not logged-in user are stored under. */
    public long getLocalUseId() {
        return useId;
    }

    /**
     * Replaces any stored row with the same MAC, under any use id, with the given device at call
     * time. With an account, the returned Observable posts the bind request, copies wifi_name from
     * the first bind entry and stores the device with status 2. Without one, it marks status 2,
     * updates the row and completes with no item.
     */
    public Observable<JsonObject> saveDevice(TorraVelDevice device, network.RequestParams requestMap) {
        deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.Mac.eq(device.getMac())).buildDelete().executeDeleteWithoutDetachingEntities();
        deviceDao.insert(device);

        if (accountHelper.hasAccountUser()) {
            return deviceRemoteSource.fetchDevice(requestMap).doOnNext(new Consumer<JsonObject>() {
                @Override
                public void accept(JsonObject data) {
                    // An empty or absent device_binds_ary makes this line throw, which doOnNext
                    // passes on as onError, so the status-2 write is skipped.
                    JsonObject deviceObject = data.getAsJsonArray("device_binds_ary").get(0).getAsJsonObject();
                    if (deviceObject.has("wifi_name")) {
                        device.setWifiName(deviceObject.get("wifi_name").getAsString());
                    }

                    device.setUploadStatus(2);
                    deviceDao.insertOrReplace(device);
                }
            });
        } else {
            return Observable.create(new ObservableOnSubscribe<JsonObject>() {
                @Override
                public void subscribe(ObservableEmitter<JsonObject> emitter) {
                    device.setUploadStatus(2);
                    deviceDao.update(device);
                    emitter.onComplete();
                }
            });
        }
    }

    /**
     * Hides the row at once by setting status -1 and clearing its bind info, then removes it when
     * the returned Observable runs: after the unbind request completes with an account, or
     * straight away without one. An unknown MAC yields a single empty JsonObject and changes
     * nothing.
     */
    public Observable<JsonObject> deleteDevice(String deviceMac) {
        TorraVelDevice device = findDeviceByMac(deviceMac);
        if (device == null) {
            return Observable.just(new JsonObject());
        }

        device.setUploadStatus(-1);
        device.setBindInfo(null);
        deviceDao.update(device);

        if (accountHelper.hasAccountUser()) {
            // doOnComplete runs only on success; if the request errors, the row stays in the table
            // with status -1.
            return deviceRemoteSource.queryByMac(deviceMac).doOnComplete(new Action() {
                @Override
                public void run() {
                    deviceDao.delete(device);
                }
            });
        } else {
            return Observable.create(new ObservableOnSubscribe<JsonObject>() {
                @Override
                public void subscribe(ObservableEmitter<JsonObject> emitter) {
                    deviceDao.delete(device);
                    emitter.onComplete();
                }
            });
        }
    }

    /**
     * Every row of the active partition except those marked -1, whatever their upload status.
     */
    public List<TorraVelDevice> getUnuploadedDevices() {
        List<TorraVelDevice> devices;
        if (accountHelper.hasAccountUser()) {
            devices = deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.UploadStatus.notEq(-1), TorraVelDeviceDao.Properties.UseId.notEq(useId)).build().forCurrentThread().list();
        } else {
            devices = deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.UploadStatus.notEq(-1), TorraVelDeviceDao.Properties.UseId.eq(useId)).build().forCurrentThread().list();
        }

        return devices;
    }

    /**
     * Removes every row whose use id differs from the local one, that is, all account rows,
     * leaving the logged-out user's devices.
     */
    public void deleteOtherUsers() {
        deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.UseId.notEq(useId)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    }

    /** The info of the scale with this name and internal model, read off the main thread. */
    public io.reactivex.Observable<com.tormenix.app.measure.model.DeviceInfoModel> fetchDeviceInfo(String scaleName, String internalModel) {
        return new deviceinfo.DeviceInfoRepository().queryScale(scaleName, internalModel);
    }

    /**
     * Returns the device whose saved MAC is visible in the active partition. Otherwise it falls
     * back to one visible row and saves that row's MAC, so the next call finds it directly.
     * Returns null, with the preference unchanged, when no device is visible.
     */
    public TorraVelDevice getCurrentDevice() {
        String deviceMac = spStore.getString("current_device", "", true);

        TorraVelDevice device = findDeviceByMac(deviceMac);
        if (device != null) {
            return device;
        }

        if (accountHelper.hasAccountUser()) {
            // No ordering is set, so which row limit(1) returns is up to the database.
            device = deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.UploadStatus.notEq(-1), TorraVelDeviceDao.Properties.UseId.notEq(useId)).limit(1).unique();
        } else {
            device = deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.UploadStatus.notEq(-1), TorraVelDeviceDao.Properties.UseId.eq(useId)).limit(1).unique();
        }

        if (device != null) {
            SharedPreferences.Editor editor = spStore.getEditor();
            editor.putString("current_device", device.getMac());
            editor.apply();
        }

        return device;
    }

    /**
     * Null when the MAC is unknown, marked -1, or stored under the other partition.
     */
    public TorraVelDevice findDeviceByMac(String deviceMac) {
        if (accountHelper.hasAccountUser()) {
            return deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.Mac.eq(deviceMac), TorraVelDeviceDao.Properties.UploadStatus.notEq(-1), TorraVelDeviceDao.Properties.UseId.notEq(useId)).limit(1).unique();
        } else {
            return deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.Mac.eq(deviceMac), TorraVelDeviceDao.Properties.UploadStatus.notEq(-1), TorraVelDeviceDao.Properties.UseId.eq(useId)).limit(1).unique();
        }
    }

    /**
     * Reads the given user's rows with status 0, such as those updateUseIds has just moved; it
     * ignores the active partition.
     */
    public List<TorraVelDevice> getPendingDevices(long userId) {
        return deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.UseId.eq(userId), TorraVelDeviceDao.Properties.UploadStatus.eq(0)).list();
    }

    /**
     * Stores the parsed server devices. If no current device is saved, the last parsed one becomes
     * current: for devices A, B, C with an empty preference, C is chosen. A null or empty parse
     * leaves both the table and the preference alone.
     */
    public void saveDevicesFromJson(JsonArray body) {
        List<TorraVelDevice> devices = deviceParser.parseDevices(body);
        if (devices == null || devices.size() == 0) {
            return;
        }
        // One row per MAC (as saveDevice keeps it): the server's row takes the stored one's place.
        for (TorraVelDevice device : devices) {
            deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.Mac.eq(device.getMac())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        deviceDao.insertOrReplaceInTx(devices);

        String deviceMac = spStore.getString("current_device", "", true);
        if (deviceMac.isEmpty()) {
            deviceMac = devices.get(devices.size() - 1).getMac();
            SharedPreferences.Editor editor = spStore.getEditor();
            editor.putString("current_device", deviceMac);
            editor.apply();
        }
    }

    /**
     * The map's keys are old use ids and its values are new ones. With {5 → 42}, every row stored
     * under 5 moves to 42 and gets status 0, so getPendingDevices(42) lists it; the moved rows are
     * returned.
     */
    public List<TorraVelDevice> updateUseIds(Map<Long, Long> deviceIdUserIdMap) {
        Set<Long> deviceIds = deviceIdUserIdMap.keySet();

        List<TorraVelDevice> devices = deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.UseId.in(deviceIds)).list();
        for (int i = 0; i < devices.size(); i++) {
            TorraVelDevice device = devices.get(i);
            device.setUseId(deviceIdUserIdMap.get(device.getUseId()));
            device.setUploadStatus(0);
        }

        deviceDao.insertOrReplaceInTx(devices);
        return devices;
    }

    /**
     * If a row with this MAC exists under originUseId, the device takes that row's id so it
     * overwrites it; otherwise insertOrReplace goes by the device's own id.
     */
    public void mergeDevice(TorraVelDevice device, long originUseId) {
        TorraVelDevice originDevice = deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.Mac.eq(device.getMac()), TorraVelDeviceDao.Properties.UseId.eq(originUseId)).limit(1).unique();
        if (originDevice != null) {
            // Take over the stored row's id so that insertOrReplace overwrites it
            device.setId(originDevice.getId());
        }

        deviceDao.insertOrReplace(device);
    }
    /** The visible stored devices (those getUnuploadedDevices lists) as list models, emitted once. */
    public Observable<List<TorraVelDeviceModel>> getDevices() {
        List<TorraVelDeviceModel> models = new ArrayList<>();
        for (TorraVelDevice device : getUnuploadedDevices()) {
            models.add(toModel(device));
        }
        return Observable.just(models);
    }

    /** getCurrentDevice as a model; null when there is no device. */
    public TorraVelDeviceModel getCurrentDeviceModel() {
        TorraVelDevice device = getCurrentDevice();
        return device == null ? null : toModel(device);
    }

    /** The row as a model, with its scale model's info (the default model when none is stored). */
    private TorraVelDeviceModel toModel(TorraVelDevice device) {
        TorraVelDeviceModel model = new converter.TorraVelDeviceConverter().toModel(device);
        model.deviceInfo = new devicemanager.TorraVelDeviceManager().getDeviceInfo(model.scaleName, model.internalModel);
        return model;
    }
}
