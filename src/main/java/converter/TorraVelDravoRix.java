package converter;

import com.tormenix.app.measure.model.TorraVelDeviceModel;

import java.util.ArrayList;
import java.util.List;

import entity.TorraVelDevice;

/**
 * Maps stored device rows onto the model the measure screens use, copying each field unchanged.
 */
public class TorraVelDravoRix {

    /** A null row gives null, not an empty model. */
    public TorraVelDeviceModel toModel(TorraVelDevice device) {
        if (device == null) {
            return null;
        }
        TorraVelDeviceModel model = new TorraVelDeviceModel();
        model.mac = device.getMac();
        model.uploadStatus = device.getUploadStatus();
        model.wifiName = device.getWifiName();
        model.scaleName = device.getScaleName();
        model.internalModel = device.getInternalModel();
        model.scaleType = device.getScaleType();
        model.alias = device.getAlias();
        model.hwSoftwareVersion = device.getHwSoftwareVersion();
        model.bindTime = device.getBindTime();
        if (device.getDeviceType() != null) {
            model.deviceType = device.getDeviceType();
        }
        return model;
    }

    public List<TorraVelDeviceModel> toModels(List<TorraVelDevice> devices) {
        List<TorraVelDeviceModel> models = new ArrayList<>();
        if (devices != null) {
            for (TorraVelDevice device : devices) {
                models.add(toModel(device));
            }
        }
        return models;
    }
}
