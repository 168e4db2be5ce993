/*
 * Turns scale events into local broadcasts: each public method builds an Intent with a fixed
 * action string and adds its arguments as extras. All but one method also attach the inherited
 * deviceAddress, then send the Intent through the manager that LocalBroadcastHelper returns for
 * the inherited context. The methods share no state beyond the fields set through the
 * BaseBroadcastSender constructor, and they need no call order. Only broadcastFilteredMeasuredData
 * looks at its input: it may drop a reading or overwrite a body fat value before sending, while
 * every other method passes its values through unchanged. Receivers must match the exact action
 * and extra key strings, which mix long prefixed constants and bare lowercase keys.
 */
package sender;

import android.content.Context;
import android.content.Intent;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.vaconfig.VaScaleConfigResult;
import com.dravanex.scale.model.vaconfig.VaScaleUserInfo;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.util.ArrayList;
import java.util.List;

import logger.Logger;

import broadcast.BaseBroadcastSender;

import log.ScaleLog;

import localbroadcast.LocalBroadcastHelper;

public class ScaleBroadcastSender extends BaseBroadcastSender {
    /**
     * Both arguments go straight to the superclass; the deviceAddress and context fields read by
     * every method below are not declared in this class and are inherited from it.
     */
    public ScaleBroadcastSender(String devId, Context context) {
        super(devId, context);
    }

    public void broadcastSetUserScaleConfigResult(boolean result) {
        Intent scaleRateIntent = new Intent("com.dravanex.scale.constant.BROADCAST_SET_USER_SCALE_CONFIG_RESULT");
        scaleRateIntent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        scaleRateIntent.putExtra("com.dravanex.scale.constant.EXTRA_SET_USER_SCALE_CONFIG_RESULT", result);
        // Every method ends with this same call, and it looks up the broadcast manager afresh for
        // each send rather than holding it in a field.
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(scaleRateIntent);
    }

    public void broadcastSetVaScaleConfigResult(VaScaleConfigResult vaScaleConfigResult) {
        Intent vaScaleConfigIntent = new Intent("com.dravanex.scale.constant.BROADCAST_SET_VA_SCALE_CONFIG_RESULT");
        vaScaleConfigIntent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        vaScaleConfigIntent.putExtra("com.dravanex.scale.constant.EXTRA_SET_VA_SCALE_CONFIG_RESULT", vaScaleConfigResult);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(vaScaleConfigIntent);
    }

    /**
     * The slot index and the outcome travel under two separate keys, so a receiver must read both
     * to know which user entry the result refers to.
     */
    public void broadcastVaUpdateUserInfoWithoutVisit(int index, boolean result) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_VA_UPDATE_USERINFO_WITHOUT_VISIT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_VA_UPDATE_USERINFO_WITHOUT_VISIT_INDEX", index);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_VA_UPDATE_USERINFO_WITHOUT_VISIT_RESULT", result);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(intent);
    }

    public void broadcastVaUserRegisterData(UserRegisterResult userRegisterResult) {
        Intent vaUpdateVuserGrogInfoIntent = new Intent("com.dravanex.scale.constant.BROADCAST_VA_USER_REGISTER_DATA");
        vaUpdateVuserGrogInfoIntent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        vaUpdateVuserGrogInfoIntent.putExtra("com.dravanex.scale.constant.EXTRA_USER_REGISTER_DATA", userRegisterResult);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(vaUpdateVuserGrogInfoIntent);
    }

    /**
     * Three values go under three keys: userId as a String, index as an int and isSuccess as a
     * boolean, alongside the device address.
     */
    public void broadcastSyncUserInfoComplete(String userId, int index, boolean isSuccess) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_ID", userId);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_INDEX", index);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_RESULT", isSuccess);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(intent);
    }

    public void broadcastVaUserVisitData(UserVisitResult userVisitResult) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_VA_USER_VISIT_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_VISIT_DATA", userVisitResult);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(intent);
    }

    public void broadcastVaUserDeleteData(UserDefinedDeleteResult vaUserDeleteDefineResult) {
        Intent vaUpdateVuserGrogInfoIntent = new Intent("com.dravanex.scale.constant.BROADCAST_VA_USER_DELETE_DATA");
        vaUpdateVuserGrogInfoIntent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        vaUpdateVuserGrogInfoIntent.putExtra("com.dravanex.scale.constant.EXTRA_USER_DEFINED_DELETE_DATA", vaUserDeleteDefineResult);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(vaUpdateVuserGrogInfoIntent);
    }

    /**
     * Unlike most extras here, the battery level and low-power flag use bare lowercase keys, and
     * both are passed on as given with no check or scaling.
     */
    public void broadcastBatteryLevel(int battery, boolean isLowPower) {
        Intent intent = new Intent("com.dravanex.scale.constant.EVENT_SCALE_BATTERY_NEW");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        intent.putExtra("extra_battery_level_new", battery);
        intent.putExtra("extra_battery_is_low_level_new", isLowPower);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(intent);
    }

    /**
     * Drops any reading whose weight is exactly 0.0 and sends nothing for it. Only exact zero is
     * filtered, so negative or tiny weights still pass. When a reading is sent, the body fat from
     * data is copied into the bean from tormenixOrenpho00oO before sending.
     */
    public void broadcastFilteredMeasuredData(ScaleMeasuredBean data, boolean isAllNewDevice, BleScale bleScale) {
        // The zero test reads the weight from data.tormenixOrenpho0Oo0(), not from the bean that
        // is sent later, and it returns before any copy is made.
        if (data.tormenixOrenpho0Oo0().getWeight() == 0.0d) {
            Logger.log("过滤掉为0的那些体重数据");
            return;
        }
        // The body fat and the 50 kHz resistance checked below come from this copy, while the only
        // write goes to scaleMeasuredBean; the cast requires clone to return a BleScaleData.
        BleScaleData bleScaleData = (BleScaleData) data.tormenixOrenpho0Oo0().clone();
        ScaleMeasuredBean scaleMeasuredBean = data.tormenixOrenpho00oO();
        // With no bean from tormenixOrenpho00oO, the reading is dropped without a log line and
        // nothing is broadcast.
        if (scaleMeasuredBean == null) {
            return;
        }
        // Without a body fat value but with a 50 kHz resistance, the copy keeps its own computed body fat
        if (bleScaleData.getBodyfat() == 0.0d && bleScaleData.getResistance50() > 0) {
            Logger.log("直接使用计算得出的数据");
        } else {
            // Example: a copy with body fat 22.5 writes 22.5 into the sent bean. A copy with body
            // fat 0.0 and resistance 480 takes the branch above and leaves the bean as it was. A
            // copy with body fat 0.0 and resistance 0 lands here too and writes 0.0 over whatever
            // the bean held.
            scaleMeasuredBean.tormenixOrenpho0Oo0().setBodyfat(bleScaleData.getBodyfat());
        }
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        // The bean taken from data.tormenixOrenpho00oO is sent here, not data itself. It goes out
        // under the same action and extra keys as broadcastRealTimeData, so a receiver cannot tell
        // which of the two methods produced it.
        intent.putExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA", scaleMeasuredBean);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_18888_SCREEN", isAllNewDevice);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", bleScale);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(intent);
    }

    public void broadcastUpdateIdentifyWeightResult(boolean result) {
        Intent logIntent = new Intent("com.dravanex.scale.constant.BROADCAST_UPDATE_IDENTIFY_WEIGHT_RESULT");
        logIntent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        logIntent.putExtra("com.dravanex.scale.constant.EXTRA_UPDATE_IDENTIFY_WEIGHT", result);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(logIntent);
    }

    /**
     * The list is cast to a raw ArrayList for putParcelableArrayListExtra, so callers must pass an
     * actual ArrayList. Any other List implementation makes the cast throw ClassCastException
     * before anything is sent.
     */
    public void broadcastStoreData(List<ScaleMeasuredBean> scaleMeasuredDataList, boolean isAllNewDevice, boolean isCalledNormally, BleScale bleScale) {
        Intent logIntent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA");
        logIntent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        logIntent.putExtra("com.dravanex.scale.constant.EXTRA_IS_18888_SCREEN", isAllNewDevice);
        // isCalledNormally is forwarded as given; nothing here changes the payload based on its
        // value.
        logIntent.putExtra("com.dravanex.scale.constant.EXTRA_STORAGE_IS_CALLED_NORMALLY", isCalledNormally);
        logIntent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", bleScale);
        logIntent.putParcelableArrayListExtra("com.dravanex.scale.constant.EXTRA_STORE_DATAS", (ArrayList) scaleMeasuredDataList);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(logIntent);
    }

    /**
     * The register indexes and the user info list go into two separate extras, one an Integer list
     * and one a Parcelable list; the method does not compare their sizes.
     */
    public void broadcastVaReadScaleUserInfoResult(ArrayList<Integer> registerIndexArray, ArrayList<VaScaleUserInfo> vaUserInfoList) {
        Intent vaScaleConfigIntent = new Intent("com.dravanex.scale.constant.BROADCAST_VA_READ_SCALE_USERINFO_RESULT");
        vaScaleConfigIntent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        vaScaleConfigIntent.putIntegerArrayListExtra("com.dravanex.scale.constant.EXTRA_VA_READ_SCALE_REGISTER_INDEXES_RESULT", registerIndexArray);
        vaScaleConfigIntent.putParcelableArrayListExtra("com.dravanex.scale.constant.EXTRA_VA_READ_SCALE_USERINFO_LIST_RESULT", vaUserInfoList);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(vaScaleConfigIntent);
    }

    public void broadcastRealTimeWeight(double weight, double weightLb, boolean isAllNewDevice, BleScale bleScale, int lb_precision) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
        // The connection state extra is always the constant 1, whatever the arguments are.
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 1);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", weight);
        // The pound value is stored under EXTRA_WEIGHT_LEFT rather than a key containing "lb", so
        // receivers must read it by that key.
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT_LEFT", weightLb);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_18888_SCREEN", isAllNewDevice);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", bleScale);
        // lb_precision is passed through untouched; no rounding of weight or weightLb happens in
        // this method.
        intent.putExtra("com.dravanex.scale.constant.EXTRA_LB_PRECISION", lb_precision);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(intent);
    }

    public void broadcastEightResOverwriteComplete(String userId, boolean result) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_EIGHT_RES_OVERWRITE_COMPLETE");
        // userId is stored under a key without the EXTRA_ prefix, and the outcome sits under its
        // own RESULT key.
        intent.putExtra("com.dravanex.scale.constant.EIGHT_RES_OVERWRITE_COMPLETE", userId);
        intent.putExtra("com.dravanex.scale.constant.EIGHT_RES_OVERWRITE_RESULT", result);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(intent);
    }

    /**
     * This is the only method that omits the device address extra, so receivers can identify the
     * scale only through the BleScale extra.
     */
    public void broadcastSendRecentDataComplete(boolean result, BleScale bleScale) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_SEND_RECENTDATA_COMPLETE");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SEND_RECENTDATA_RESULT", result);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", bleScale);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(intent);
    }

    public void broadcastVaEvsaNoVersion(int bleVersion) {
        // This is the only method that always writes a log line before sending, and it logs the
        // raw bleVersion number.
        ScaleLog.log("发送bleVersion " + bleVersion);
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_VA_SCALE_BLEVERSION");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_OTA_BLE_VERSION", bleVersion);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(intent);
    }

    /**
     * The hardware version is passed on as a plain int with no decoding.
     */
    public void broadcastScaleHardwareVersion(int hardwareVersion) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_SCALE_HARDWARE_VERSION");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE_HARDWARE_VERSION", hardwareVersion);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(intent);
    }

    public void broadcastIsSupportUpdateUserInfoWithoutVisit(boolean isSupport) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_IS_SUPPORT_UPDATE_USERINFO_WITHOUT_VISIT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        // Like the battery extras, this flag uses a bare lowercase key rather than a prefixed
        // constant.
        intent.putExtra("extra_is_support_update_userinfo_without_visit", isSupport);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(intent);
    }

    /**
     * version1 uses the same EXTRA_OTA_BLE_VERSION key as broadcastVaEvsaNoVersion, but under a
     * different action.
     */
    public void broadcastVaScaleInfo(int version, int version1) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_VA_SCALE_INFO");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        // version is stored under EXTRA_OTA_SCALE_VERSION, so one broadcast carries both the scale
        // version and the BLE version.
        intent.putExtra("com.dravanex.scale.constant.EXTRA_OTA_SCALE_VERSION", version);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_OTA_BLE_VERSION", version1);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(intent);
    }

    /**
     * Each of the three flags goes under its own bare lowercase key, listed in the same order as
     * the parameters.
     */
    public void broadcastDeviceSupportFunction(boolean isSupportControlFatMeasurement, boolean isSupportIdentifyWeight, boolean isStorageDataHasUserInfo) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_DEVICE_SUPPORT_FUNCTION");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        intent.putExtra("extra_is_support_control_fat_measurement", isSupportControlFatMeasurement);
        intent.putExtra("extra_is_support_identify_weight", isSupportIdentifyWeight);
        intent.putExtra("extra_is_storage_data_has_userinfo", isStorageDataHasUserInfo);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(intent);
    }

    /**
     * This unfiltered counterpart sends the bean exactly as given, including zero weights and an
     * unchanged body fat, under the action that broadcastFilteredMeasuredData also uses.
     */
    public void broadcastRealTimeData(ScaleMeasuredBean bean, boolean isAllNewDevice, BleScale bleScale) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA", bean);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_18888_SCREEN", isAllNewDevice);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", bleScale);
        LocalBroadcastHelper.getLocalBroadcastManager(this.context).sendBroadcast(intent);
    }
}
