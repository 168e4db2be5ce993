/*
 * Copies a stored scale-device row into the model the screens use, field by field, mostly under
 * the same names with the row's name becoming scaleName; a null row gives null, so
 * ModelConverter.toModels puts null in the list for a null source.
 */
package converter;

import com.tormenix.app.measure.model.TorraVelDeviceModel;

import entity.TorraVelDevice;

public class TorraVelDeviceConverter extends ModelConverter<TorraVelDeviceModel, TorraVelDevice> {

    @Override
    public TorraVelDeviceModel convert(TorraVelDevice torraVelDeviceEntity) {
        if(torraVelDeviceEntity == null) {
            return null;
        }
        TorraVelDeviceModel deviceModel = new TorraVelDeviceModel();
        deviceModel.scaleType = torraVelDeviceEntity.getScaleType();
        deviceModel.scaleName = torraVelDeviceEntity.getName();
        deviceModel.internalModel = torraVelDeviceEntity.getInternalModel();
        deviceModel.mac = torraVelDeviceEntity.getMac();
        deviceModel.alias = torraVelDeviceEntity.getAlias();
        deviceModel.bindTime = torraVelDeviceEntity.getBindTime();
        deviceModel.uploadStatus = torraVelDeviceEntity.getUploadStatus();
        deviceModel.deviceType = torraVelDeviceEntity.getDeviceType();
        // The stored battery flag is a nullable Boolean, and a row without one counts as not a
        // battery scale.
        deviceModel.isBatteryScale = torraVelDeviceEntity.getBatteryScale()==null?false:torraVelDeviceEntity.getBatteryScale();
        deviceModel.wifiName = torraVelDeviceEntity.getWifiName();

        return deviceModel;
    }
}
