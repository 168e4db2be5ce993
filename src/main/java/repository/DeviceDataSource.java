package repository;

import com.google.gson.JsonObject;
import com.tormenix.app.domain.measure.dao.TorraVelDeviceDao;

import java.util.List;

import reactive.Observable;

import entity.TorraVelDevice;

import network.RequestParams;

/**
 * The stored devices as TorraVelDeviceManager reads them: the repository's visible rows (status
 * -1 hidden) and its server calls as API Observables.
 */
public class DeviceDataSource extends DeviceRepository {

    /** The visible devices stored under the given user. */
    public List<TorraVelDevice> getDevicesByUser(long userId) {
        return deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.UseId.eq(userId), TorraVelDeviceDao.Properties.UploadStatus.notEq(-1)).list();
    }

    public List<TorraVelDevice> getAllDevices() {
        return getUnuploadedDevices();
    }

    public TorraVelDevice getLatestDevice() {
        return getCurrentDevice();
    }

    public TorraVelDevice getDeviceByMac(String mac) {
        return findDeviceByMac(mac);
    }

    public Observable<JsonObject> queryDeviceByMac(String mac) {
        return new Observable<>(deviceRemoteSource.queryByMac(mac));
    }

    public Observable<JsonObject> uploadDevice(TorraVelDevice device, RequestParams params) {
        return new Observable<>(saveDevice(device, params));
    }
}
