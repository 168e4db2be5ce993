/*
 * Describes one scale model's capabilities: identity strings, numeric codes for decoder, measuring
 * method and report, and one int switch per body metric, where any nonzero value makes the
 * matching showXxx method return true. Three static factories build preset instances from a
 * broadcast name and an internal model. useMethod combines forceFlag, method and a value kept in
 * SpStore to choose how to measure. The category predicates sort devices by category code. The
 * class is Parcelable, and writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.tormenix.app.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import prefs.SpStore;

import logging.AppLog;

import debug.DebugLog;

/**
 * 体脂设备信息
 */
public class DeviceInfoModel implements Parcelable {

    /**
     * 设备Id
     */
    public long id;

    /**
     * 使用的蓝牙广播名
     */
    public String scaleName;

    /**
     * 设备的内部型号
     */
    public String internalModel;

    /**
     * 设备品牌的Logo
     */
    public String logo;

    /**
     * 设备的图片
     */

    public String icon;

    /**
     * 公司的名称
     */
    public String company;

    /**
     * 解析器类型
     */
    public int decoderType;

    /**
     * 测量方式
     */
    public int method;

    /**
     * 设备显示的名称
     */
    public String showName;

    /**
     * 测量结果页的类型
     */
    public int reportType;

    /**
     * 身材
     */
    public int bodyshape;

    /**
     * 去脂体重
     */
    public int ffm;

    /**
     * 体重
     */
    public int weight;

    /**
     * BMI
     */
    public int bmi;

    /**
     * 体脂
     */
    public int bodyfat;

    /**
     * 皮下脂肪
     */
    public int subfat;

    /**
     * 内脏脂肪
     */
    public int visfat;

    /**
     * 水分
     */
    public int water;

    /**
     * 肌肉
     */
    public int muscle;

    /**
     * 骨量
     */
    public int bone;

    /**
     * 骨量百分比
     */
    public int bonePercentage;

    /**
     * 骨骼肌
     */
    public int skeletalMuscle;

    /**
     * 骨骼肌百分比
     */
    public int skeletalMusclePercentage;

    /**
     * 蛋白质
     */
    public int protein;

    /**
     * 基础代谢
     */
    public int bmr;

    /**
     * 身体年龄
     */
    public int bodyage;

    /**
     * 为1时强制使用设备协议默认测量方式
     */
    public int forceFlag;

    /**
     * update time
     */
    public long updated_stamp;

    /**
     * 设备类型
     */
    public int category = 0;

    /**
     * Every new instance starts with enableFlag at 1, and each factory sets it to 1 again; it is
     * carried through toString and the parcel.
     */
    public int enableFlag = 1;

    /**
     * ScaleType for device
     */
    public int scaleType = 0;

    /**
     * 设备硬件版本
     */
    public int hwBleVersion = 0;

    /**
     * 设备软件版本
     */
    public int hwSoftwareVersion = 0;
    /**
     * 广播包版本
     */
    public int bleBroadcastVersion = 0;

    /**
     * 腰臀比类型
     */
    public int whr = 0;

    /**
     * Starts at 0 and, in this class, is only stored, parcelled and printed; no method here reads
     * it.
     */
    public int deviceType = 0;

    /**
     * 设备logo
     */
    public String deviceLogo = "";

    /**
     * 肌肉存储
     */
    public int muscleStorageLevel = 0;

    /**
     * 骨骼肌比率
     */
    public int skeletalMuscleRate = 0;

    /**
     * 腰围
     */
    public int girth = 0;

    /**
     * 是否允许绑定
     */

    public int allowBindFlag = 0;

    /**
     * Leaves every metric switch at 0, so each showXxx method returns false until a switch is set;
     * the factories below rely on this and set only the switches they need.
     */
    public DeviceInfoModel() {

    }

    /**
     * Restores fields in exactly the order writeToParcel writes them, with each readLong, readInt
     * and readString matching a write of the same type. If a field is added, removed or moved in
     * one method but not the other, every later value is read from the wrong slot.
     */
    protected DeviceInfoModel(Parcel in) {
        id = in.readLong();
        scaleName = in.readString();
        internalModel = in.readString();
        logo = in.readString();
        icon = in.readString();
        company = in.readString();
        decoderType = in.readInt();
        method = in.readInt();
        showName = in.readString();
        reportType = in.readInt();
        bodyshape = in.readInt();
        ffm = in.readInt();
        weight = in.readInt();
        bmi = in.readInt();
        bodyfat = in.readInt();
        subfat = in.readInt();
        visfat = in.readInt();
        water = in.readInt();
        muscle = in.readInt();
        bone = in.readInt();
        bonePercentage = in.readInt();
        skeletalMuscle = in.readInt();
        skeletalMusclePercentage = in.readInt();
        protein = in.readInt();
        bmr = in.readInt();
        bodyage = in.readInt();
        forceFlag = in.readInt();
        updated_stamp = in.readLong();
        category = in.readInt();
        enableFlag = in.readInt();
        scaleType = in.readInt();
        hwBleVersion = in.readInt();
        hwSoftwareVersion = in.readInt();
        bleBroadcastVersion = in.readInt();
        whr = in.readInt();
        deviceType = in.readInt();
        deviceLogo = in.readString();
        muscleStorageLevel = in.readInt();
        skeletalMuscleRate = in.readInt();
        girth = in.readInt();
        allowBindFlag = in.readInt();
    }

    /**
     * Full-metric preset: method 5, so useMethod may use the stored measure_method value;
     * decoderType 7; showName "Scale"; and thirteen metric switches (weight through visfat) set to
     * 1. Switches not set here, such as bodyshape, bonePercentage and skeletalMusclePercentage,
     * stay 0, so their showXxx methods return false.
     */
    public static DeviceInfoModel defaultModel(String scaleName, String internalModel) {
        DeviceInfoModel model = new DeviceInfoModel();
        model.scaleName = scaleName;
        model.internalModel = internalModel;
        model.method = 5;
        DebugLog.log("DeviceInfoModel", "内部型号是:" + internalModel);
        model.showName = "Scale";
        model.forceFlag = 0;
        model.updated_stamp = 0;
        model.decoderType = 7;
        model.weight = 1;
        model.bodyfat = 1;
        model.water = 1;
        model.bmr = 1;
        model.bodyage = 1;
        model.muscle = 1;
        model.bone = 1;
        model.bmi = 1;
        model.skeletalMuscle = 1;
        model.protein = 1;
        model.ffm = 1;
        model.subfat = 1;
        model.visfat = 1;
        model.enableFlag = 1;
        AppLog.info("DeviceInfoModel", "使用的默认设备信息");
        return model;
    }


    /**
     * Weight preset: it turns on six metrics (weight, bmi, bodyfat, ffm, skeletalMuscle, bodyage)
     * and uses method 1, so useMethod returns 1 without reading the stored value. Unlike
     * defaultModel, it leaves showName null and decoderType 0.
     */
    public static DeviceInfoModel defaultWeightModel(String scaleName, String internalModel) {
        DeviceInfoModel model = new DeviceInfoModel();
        model.scaleName = scaleName;
        model.internalModel = internalModel;
        model.weight = 1;
        model.bmi = 1;
        model.bodyfat = 1;
        model.ffm = 1;
        model.skeletalMuscle = 1;
        model.bodyage = 1;
        model.method = 1;
        model.enableFlag = 1;
        AppLog.info("DeviceInfoModel", "使用的默认体重设备信息");
        return model;
    }


    /**
     * Preset for manually entered readings with a fixed scaleName and internal model "0000". It
     * shares method 5 and decoderType 7 with defaultModel but turns on only weight, bmi and
     * bodyfat.
     */
    public static DeviceInfoModel manuallyModel() {
        DeviceInfoModel model = new DeviceInfoModel();
        model.scaleName = "MANUALINPUT";
        model.internalModel = "0000";
        model.method = 5;
        model.showName = "Scale";
        model.updated_stamp = 0;
        model.decoderType = 7;
        model.weight = 1;
        model.bmi = 1;
        model.bodyfat = 1;
        model.enableFlag = 1;
        AppLog.info("DeviceInfoModel", "使用的手动输入体重设备信息");
        return model;
    }

    @Override
    public String toString() {
        return "DeviceInfoModel{" +
                "id=" + id +
                ", scaleName='" + scaleName + '\'' +
                ", internalModel='" + internalModel + '\'' +
                ", logo='" + logo + '\'' +
                ", icon='" + icon + '\'' +
                ", company='" + company + '\'' +
                ", decoderType=" + decoderType +
                ", method=" + method +
                ", showName='" + showName + '\'' +
                ", reportType=" + reportType +
                ", bodyshape=" + bodyshape +
                ", ffm=" + ffm +
                ", weight=" + weight +
                ", bmi=" + bmi +
                ", bodyfat=" + bodyfat +
                ", subfat=" + subfat +
                ", visfat=" + visfat +
                ", water=" + water +
                ", muscle=" + muscle +
                ", bone=" + bone +
                ", bonePercentage=" + bonePercentage +
                ", skeletalMuscle=" + skeletalMuscle +
                ", skeletalMusclePercentage=" + skeletalMusclePercentage +
                ", protein=" + protein +
                ", bmr=" + bmr +
                ", bodyage=" + bodyage +
                ", forceFlag=" + forceFlag +
                ", updated_stamp=" + updated_stamp +
                ", category=" + category +
                ", enableFlag=" + enableFlag +
                ", scaleType=" + scaleType +
                ", hwBleVersion=" + hwBleVersion +
                ", hwSoftwareVersion=" + hwSoftwareVersion +
                ", bleBroadcastVersion=" + bleBroadcastVersion +
                ", whr=" + whr +
                ", deviceType=" + deviceType +
                ", deviceLogo=" + deviceLogo +
                ", muscleStorageLevel=" + muscleStorageLevel +
                ", skeletalMuscleRate=" + skeletalMuscleRate +
                ", girth=" + girth +
                ", allowBindFlag=" + allowBindFlag +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them: a long, five Strings, then
     * the ints, another long for updated_stamp, and deviceLogo as the last String before the final
     * four ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(scaleName);
        dest.writeString(internalModel);
        dest.writeString(logo);
        dest.writeString(icon);
        dest.writeString(company);
        dest.writeInt(decoderType);
        dest.writeInt(method);
        dest.writeString(showName);
        dest.writeInt(reportType);
        dest.writeInt(bodyshape);
        dest.writeInt(ffm);
        dest.writeInt(weight);
        dest.writeInt(bmi);
        dest.writeInt(bodyfat);
        dest.writeInt(subfat);
        dest.writeInt(visfat);
        dest.writeInt(water);
        dest.writeInt(muscle);
        dest.writeInt(bone);
        dest.writeInt(bonePercentage);
        dest.writeInt(skeletalMuscle);
        dest.writeInt(skeletalMusclePercentage);
        dest.writeInt(protein);
        dest.writeInt(bmr);
        dest.writeInt(bodyage);
        dest.writeInt(forceFlag);
        dest.writeLong(updated_stamp);
        dest.writeInt(category);
        dest.writeInt(enableFlag);
        dest.writeInt(scaleType);
        dest.writeInt(hwBleVersion);
        dest.writeInt(hwSoftwareVersion);
        dest.writeInt(bleBroadcastVersion);
        dest.writeInt(whr);
        dest.writeInt(deviceType);
        dest.writeString(deviceLogo);
        dest.writeInt(muscleStorageLevel);
        dest.writeInt(skeletalMuscleRate);
        dest.writeInt(girth);
        dest.writeInt(allowBindFlag);
    }

    /**
     * Android rebuilds instances through this static CREATOR, which delegates to the protected
     * Parcel constructor; TorraVelDeviceModel depends on it when it reads its nested deviceInfo.
     */
    public static final Creator<DeviceInfoModel> CREATOR = new Creator<DeviceInfoModel>() {
        @Override
        public DeviceInfoModel createFromParcel(Parcel in) {
            return new DeviceInfoModel(in);
        }

        @Override
        public DeviceInfoModel[] newArray(int size) {
            return new DeviceInfoModel[size];
        }
    };

    public String getCompany() {
        return this.company;
    }

    /**
     * Reads the stored value under the key "measure_method", with 0 as the default. Examples:
     * forceFlag 1 and method 5 give 5 without reading the store; forceFlag 0, method 5 and a
     * stored 3 give 3; with a stored 0 they give 5; method 1 gives 1 whatever is stored.
     */
    public int useMethod() {
        // 强制使用设备协议默认方式,则使用设备协议默认方式
        if (forceFlag == 1) {
            return this.method;
        }
        // 不强制使用设备协议默认方式,则优先适用上次测试方式
        if (this.method == 5) {
            int lMethod5 = SpStore.instance().getInt("measure_method", 0);
            // 如果没有测量过,则使用协议默认方式
            if (lMethod5 == 0) {
                return this.method;
            }

            return lMethod5;
        }

        return this.method;
    }

    /**
     * Each showXxx method treats its field as a switch: any nonzero value shows the metric, not
     * only 1, and 0 hides it.
     */
    public boolean showWater() {
        return this.water != 0;
    }

    public boolean showSubfat() {
        return this.subfat != 0;
    }

    public boolean showVisfat() {
        return this.visfat != 0;
    }

    public boolean showBmi() {
        return this.bmi != 0;
    }

    public boolean showBone() {
        return this.bone != 0;
    }

    public boolean showBodyage() {
        return this.bodyage != 0;
    }

    public boolean showBmr() {
        return this.bmr != 0;
    }

    public boolean showMuscle() {
        return this.muscle != 0;
    }

    public boolean showBodyfat() {
        return this.bodyfat != 0;
    }

    public boolean showWeight() {
        return this.weight != 0;
    }

    public boolean showBodyshape() {
        return this.bodyshape != 0;
    }

    public boolean showBonePercentage() {
        return this.bonePercentage != 0;
    }

    public boolean showSkeletalMusclePercentage() {
        return this.skeletalMusclePercentage != 0;
    }

    public boolean showProtein() {
        return this.protein != 0;
    }

    public boolean showSkeletalMuscle() {
        return this.skeletalMuscle != 0;
    }

    public boolean showFfm() {
        return this.ffm != 0;
    }

    /**
     * 是否是双脂称
     *
     * @return true 是双脂称
     */
    public boolean isDoubleScale() {
        // TorraVelDeviceModel.isDoubleScale uses this same category 8 test when it has a
        // deviceInfo.
        return this.category == 8;
    }

    public boolean isWspDoubleScale() {
        return this.category == 11;
    }

    /**
     * Category 21 also passes isEightScale, so an instance with category 21 is true for both
     * predicates.
     */
    public boolean isVAEight() {
        return this.category == 21;
    }

    // 八电极秤的设备类型为12、16、20、21
    public boolean isEightScale() {
        return 12 == this.category ||
                16 == this.category ||
                20 == this.category ||
                21 == this.category;
    }
}
