/*
 * Copies a DeviceInfo entity into a newly built DeviceInfoModel through convert, which
 * toDeviceInfo simply wraps. Fields are moved in three ways: plain copies, copies where a null
 * becomes 0, and copies done only when the source value is non-null, so the model's initial value
 * survives. allowBindFlag is set to 1 first and then replaced by any stored value. Each call
 * builds its own model and reads no fields of the converter.
 */
package converter;

import com.tormenix.app.measure.model.DeviceInfoModel;

import model.DeviceInfo;

/**
 * Builds a DeviceInfoModel from the entity. A null entity gives null.
 */
public class DeviceInfoConverter extends ModelConverter<DeviceInfoModel,DeviceInfo> {
    @Override
    public DeviceInfoModel convert(DeviceInfo modelSource) {
        // A null input returns before any getter is called, so callers get null rather than an
        // empty model and must handle that.
        if (modelSource == null) {
            return null;
        }
        // Each call gets its own model, and any field not assigned below keeps whatever value the
        // model is constructed with.
        DeviceInfoModel modelSink = new DeviceInfoModel();
        // The plain copies start here: each model field takes the value of the getter on its right
        // as it stands, with no check for null.
        modelSink.scaleName = modelSource.getName();
        modelSink.internalModel = modelSource.getInternalModel();
        modelSink.logo = modelSource.getLogo();
        modelSink.company = modelSource.getCompany();
        modelSink.icon = modelSource.getIcon();
        modelSink.showName = modelSource.getImageUrl();
        modelSink.decoderType = modelSource.getDecoderType();
        modelSink.method = modelSource.getMethod();
        modelSink.bodyshape = modelSource.getBodyshape();
        modelSink.ffm = modelSource.getFfm();
        modelSink.weight = modelSource.getBatteryLevel();
        modelSink.bmi = modelSource.getBmi();
        modelSink.bodyfat = modelSource.getBodyfat();
        modelSink.subfat = modelSource.getBrandId();
        modelSink.visfat = modelSource.getRank();
        modelSink.water = modelSource.getBodyType();
        modelSink.muscle = modelSource.getMuscle();
        modelSink.bone = modelSource.getBone();
        // A null here would throw when unboxed, so missing values fall back to 0.
        modelSink.bonePercentage = modelSource.getBonePercentage()==null?0:modelSource.getBonePercentage();
        modelSink.skeletalMuscle = modelSource.getSkeletalMuscle();
        // This uses the same fallback as bonePercentage: getSensorType returning null gives
        // skeletalMusclePercentage 0, while 12 gives 12.
        modelSink.skeletalMusclePercentage = modelSource.getSensorType()==null?0:modelSource.getSensorType();
        modelSink.protein = modelSource.getProtein();
        modelSink.bmr = modelSource.getBmr();
        modelSink.bodyage = modelSource.getBodyage();
        // With no creation time stored, updated_stamp is 0.
        modelSink.updated_stamp = modelSource.getCreateTime()==null?0:modelSource.getCreateTime();
        // The optional fields below are copied only when set. Otherwise the model keeps the value
        // it was created with.
        if (modelSource.getForceFlag() != null) {
            modelSink.forceFlag = modelSource.getForceFlag();
        }
        if (modelSource.getCategory() != null) {
            modelSink.category = modelSource.getCategory();
        }
        if (modelSource.getEnableFlag() != null) {
            modelSink.enableFlag = modelSource.getEnableFlag();
        }
        if (modelSource.getScaleType() != null) {
            modelSink.scaleType = modelSource.getScaleType();
        }
        if (modelSource.getHwBleVersion() != null) {
            modelSink.hwBleVersion = modelSource.getHwBleVersion();
        }
        if (modelSource.getHwSoftwareVersion() != null) {
            modelSink.hwSoftwareVersion = modelSource.getHwSoftwareVersion();
        }
        if (modelSource.getBleBroadcastVersion() != null) {
            modelSink.bleBroadcastVersion = modelSource.getBleBroadcastVersion();
        }
        if (modelSource.getWhr() != null) {
            modelSink.whr = modelSource.getWhr();
        }
        if (modelSource.getDeviceType() != null) {
            modelSink.deviceType = modelSource.getDeviceType();
        }

        // For example, if getDeviceLogo returns null, deviceLogo keeps its constructed value and
        // is not cleared.
        if (modelSource.getDeviceLogo() != null) {
            modelSink.deviceLogo = modelSource.getDeviceLogo();
        }

        if (modelSource.getMuscleStorageLevel() != null) {
            modelSink.muscleStorageLevel = modelSource.getMuscleStorageLevel();
        }

        if (modelSource.getSkeletalMuscleRate() != null) {
            modelSink.skeletalMuscleRate = modelSource.getSkeletalMuscleRate();
        }

        if (modelSource.getGirth() != null) {
            modelSink.girth = modelSource.getGirth();
        }
        // allowBindFlag is 1 unless the entity stores its own value, which then overrides it.
        modelSink.allowBindFlag = 1;
        // For example, a stored 0 gives allowBindFlag 0, and a stored null leaves it at 1.
        if (modelSource.getAllowBindFlag() != null) {
            modelSink.allowBindFlag = modelSource.getAllowBindFlag();
        }

        // The model is returned with every assignment above applied, and the converter keeps no
        // reference to it.
        return modelSink;
    }

    /** The stored row as a model; null for no row. */
    public DeviceInfoModel toDeviceInfo(DeviceInfo row) {
        // This method adds no logic of its own, so a non-null row yields a new model built by
        // convert on each call.
        return convert(row);
    }
}
