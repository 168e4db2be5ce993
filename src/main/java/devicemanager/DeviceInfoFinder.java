/*
 * Maps a scale name and internal model to a device info model: one exact name and model pair gets
 * the fixed manual-entry model, and every other pair gets whatever the converter makes of the
 * repository's entity for it.
 */
package devicemanager;

import com.tormenix.app.measure.model.DeviceInfoModel;


import deviceinfo.DeviceInfoRepository;

import converter.DeviceInfoConverter;

import schedulers.RxSchedulerBase;

public class DeviceInfoFinder extends RxSchedulerBase {
    DeviceInfoRepository deviceInfoRepository = new DeviceInfoRepository();
    DeviceInfoConverter deviceInfoConverter = new DeviceInfoConverter();

    public DeviceInfoModel findDeviceInfo(String scaleName, String internaModel) {
        if ("MANUALINPUT".equals(scaleName) && "0000".equals(internaModel)) {
            return DeviceInfoModel.manuallyModel();
        }
        return deviceInfoConverter.toDeviceInfo(deviceInfoRepository.getDeviceInfoEntity(scaleName, internaModel));
    }

}
