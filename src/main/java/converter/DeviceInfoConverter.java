package converter;

import com.tormenix.app.measure.model.DeviceInfoModel;

import model.DeviceInfo;

/**
 * Builds a DeviceInfoModel from a stored device info row, reading each column under the server
 * field it was parsed from (see parser.DeviceInfoParser). A null row gives null; an unset column
 * leaves the model's own default.
 */
public class DeviceInfoConverter {

    public DeviceInfoModel toDeviceInfo(DeviceInfo info) {
        if (info == null) {
            return null;
        }
        DeviceInfoModel model = new DeviceInfoModel();
        model.scaleName = info.getName();
        model.internalModel = info.getSerialNumber();
        model.showName = info.getImageUrl();
        model.logo = info.getProductName();
        model.icon = info.getFirmwareVersion();
        model.company = info.getDescription();
        model.method = or(info.getGroupCount(), model.method);
        model.bodyshape = or(info.getModelType(), model.bodyshape);
        model.ffm = or(info.getSortIndex(), model.ffm);
        model.weight = or(info.getBatteryLevel(), model.weight);
        model.bmi = or(info.getUnitType(), model.bmi);
        model.bodyfat = or(info.getColorIndex(), model.bodyfat);
        model.visfat = or(info.getRank(), model.visfat);
        model.water = or(info.getBodyType(), model.water);
        model.muscle = or(info.getMeasureMode(), model.muscle);
        model.bone = or(info.getHwLevel(), model.bone);
        model.bonePercentage = or(info.getSortOrder(), model.bonePercentage);
        model.skeletalMuscle = or(info.getPairState(), model.skeletalMuscle);
        model.skeletalMusclePercentage = or(info.getSensorType(), model.skeletalMusclePercentage);
        model.protein = or(info.getDeviceCode(), model.protein);
        model.bmr = or(info.getSceneId(), model.bmr);
        model.bodyage = or(info.getPairCount(), model.bodyage);
        model.forceFlag = or(info.getSensorCount(), model.forceFlag);
        model.updated_stamp = info.getCreateTime() == null ? 0 : info.getCreateTime();
        model.category = or(info.getCategory(), model.category);
        model.enableFlag = or(info.getEnableFlag(), model.enableFlag);
        model.scaleType = or(info.getScaleType(), model.scaleType);
        model.hwBleVersion = or(info.getHwBleVersion(), model.hwBleVersion);
        model.hwSoftwareVersion = or(info.getHwSoftwareVersion(), model.hwSoftwareVersion);
        model.bleBroadcastVersion = or(info.getBleBroadcastVersion(), model.bleBroadcastVersion);
        model.whr = or(info.getWhr(), model.whr);
        model.deviceType = or(info.getDeviceType(), model.deviceType);
        if (info.getDeviceLogo() != null) {
            model.deviceLogo = info.getDeviceLogo();
        }
        model.muscleStorageLevel = or(info.getMuscleStorageLevel(), model.muscleStorageLevel);
        model.skeletalMuscleRate = or(info.getSkeletalMuscleRate(), model.skeletalMuscleRate);
        model.girth = or(info.getGirth(), model.girth);
        // Binding is allowed unless the row says otherwise.
        model.allowBindFlag = or(info.getAllowBindFlag(), 1);
        return model;
    }

    private static int or(Integer value, int fallback) {
        return value == null ? fallback : value;
    }
}
