/*
 * Turns WSP scale events into local broadcasts. Most public methods build an Intent with a fixed
 * action string, attach the device address and the payload as extras, and send it through the
 * LocalBroadcaster instance for the inherited context. deviceAddress and context are not declared
 * here; they come from BaseWspSender, which the constructor feeds. Measured data gets extra
 * handling: sendMeasuredData drops zero-weight readings, and both measured-data paths can rewrite
 * eight-electrode results in place through recalculateEightScale before broadcasting. Receivers
 * must match the action strings and extra keys exactly, since nothing else links sender and
 * receiver.
 */
package wsp;

import android.content.Context;
import android.content.Intent;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.util.ArrayList;
import java.util.List;

import sender.BaseWspSender;

import logging.LogUtils;

import broadcast.LocalBroadcaster;

public class WspSender extends BaseWspSender {

    /**
     * Both arguments go straight to BaseWspSender; this class adds no state of its own.
     */
    public WspSender(String address, Context context) {
        super(address, context);
    }

    /**
     * 重新计算八电极数据
     *
     * @param bean 原数据
     */
    private void recalculateEightScale(ScaleMeasuredBean bean) {
        // The bean is changed in place, and the data object fetched here is the one later
        // recalculated and written back.
        BleScaleData bleScaleData = bean.getBleScaleData();
        BleUser bleUser = bean.getBleUser();

        // The snapshot is taken before calcEightData overwrites fields. Every value restored or
        // converted below is read from this copy, so without it the originals would be lost. clone
        // returns Object, hence the cast.
        BleScaleData tempData = (BleScaleData) bleScaleData.clone();
        // Recomputes the eight-electrode values on bleScaleData itself for the given user; the
        // fields set afterwards override part of that result.
        bleScaleData.calcEightData(bleUser, false);

        // 保留原数据中的这些参数
        bleScaleData.setBmi(tempData.getBmi());
        bleScaleData.setBodyAge(tempData.getBodyAge());
        bleScaleData.setBodyfat(tempData.getBodyfat());
        bleScaleData.setBodyShape(tempData.getBodyShape());
        bleScaleData.setBone(tempData.getBone());
        bleScaleData.setHeartRate(tempData.getHeartRate());
        bleScaleData.setHeartIndex(tempData.getHeartIndex());

        // 换算成占体重的百分比
        bleScaleData.setMuscle(tempData.getMuscle() * 100.0 / tempData.getWeight());
        // Muscle mass is copied unchanged, unlike muscle, which is converted on the line above.
        bleScaleData.setMuscleMass(tempData.getMuscleMass());
        bleScaleData.setProtein(tempData.getProtein() * 100.0 / tempData.getWeight());
        // Same conversion as muscle: water 33 kg of a 60 kg weight becomes 55.0.
        bleScaleData.setWater(tempData.getWater() * 100.0 / tempData.getWeight());

        bleScaleData.setVisfat(tempData.getVisfat());
        bleScaleData.setSubfat(tempData.getSubfat());

        // Writes the adjusted object back, so the bean holds it even if getBleScaleData did not
        // return a shared instance.
        bean.setBleScaleData(bleScaleData);
    }

    /**
     * 广播 用户访问数据
     *
     * @param result result
     */
    public void sendUserVisitData(UserVisitResult result) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_VISIT_DATA");
        // The device address rides on every broadcast under the same key, letting a receiver tell
        // which scale an event came from.
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_VISIT_DATA", result);

        // The broadcaster is looked up from the context on each call rather than cached in a
        // field.
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 wifi连接状态
     *
     * @param isSuccess true成功 false失败
     */
    public void sendWifiConnectStatus(boolean isSuccess) {
        Intent intent = new Intent("com.dravanex.scale.constant.WIFI_CONNECT_STATUS");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        // Boolean extra: true for a successful WiFi connection, false otherwise.
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WIFI_CONNECT_STATUS", isSuccess);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送OTA升级进度
     *
     * @param progress progress
     */
    public void sendOtaProgress(int progress) {
        // The OTA actions and their extras use short plain names instead of the namespaced strings
        // used elsewhere; receivers must register these exact values.
        Intent intent = new Intent("action_ota_progress");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        // Progress is passed through as given; no range check is done here.
        intent.putExtra("extra_ota_progress", progress);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 准备读取体重体脂数据
     */
    public void sendReadyReadWeightBody() {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_ON_READY_READ_WEIGHT_BODY_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 开始更新
     */
    public void sendOtaStart() {
        Intent intent = new Intent("action_ota_start");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 BROADCAST_EIGHT_RES_OVERWRITE_COMPLETE
     *
     * @param deviceMac device mac address
     * @param isSuccess is suc
     */
    public void sendEightResOverwriteComplete(String deviceMac, boolean isSuccess) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_EIGHT_RES_OVERWRITE_COMPLETE");
        // The deviceMac argument travels under its own key, separate from this sender's
        // deviceAddress, so a receiver gets both and they need not match.
        intent.putExtra("com.dravanex.scale.constant.EIGHT_RES_OVERWRITE_COMPLETE", deviceMac);
        intent.putExtra("com.dravanex.scale.constant.EIGHT_RES_OVERWRITE_RESULT", isSuccess);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }


    /**
     * 广播 升级中
     */
    public void sendOtaUpgrading() {
        Intent intent = new Intent("action_ota_upgrading");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 同步用户信息完成
     */
    public void sendSyncUserInfoComplete(String userId, int userIndex, boolean isSuccess) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        // User id, index and result are sent as three separate extras under distinct keys.
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_ID", userId);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_INDEX", userIndex);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_RESULT", isSuccess);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 升级完成
     */
    public void sendOtaCompleted() {
        Intent intent = new Intent("action_ota_completed");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 升级失败
     */
    public void sendOtaFailed() {
        Intent intent = new Intent("action_ota_failed");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 WSP WiFi信息
     *
     * @param wspWiFIInfo wspWiFIInfo
     */
    public void sendWifiInfo(WSPWiFIInfo wspWiFIInfo) {
        // This is also a plain, non-namespaced action and extra name.
        Intent intent = new Intent("broadcast_wsp_wifi_info");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("extra_wsp_wifi_info", wspWiFIInfo);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 测量数据
     *
     * @param bean        bean
     * @param isFat       isFat
     * @param isParameter isParameter
     * @param bleScale    bleScale
     */
    public void sendMeasuredData(ScaleMeasuredBean bean, boolean isFat, boolean isParameter, BleScale bleScale) {
        // Exact comparison with 0.0: a zero-weight reading is logged and dropped before any
        // recalculation, so no broadcast goes out for it.
        if (bean.getBleScaleData().getWeight() == 0.0) {
            LogUtils.log("\u8fc7\u6ee4\u6389\u4e3a0\u7684\u90a3\u4e9b\u4f53\u91cd\u6570\u636e");
            return;
        }

        // Recalculation runs only when isFat is true and isParameter is false. For example, isFat
        // true with isParameter true, or isFat false, broadcasts the bean unchanged.
        if (isFat && !isParameter) {
            this.recalculateEightScale(bean);
        }

        // Logged after any recalculation, so the log shows the values actually broadcast.
        LogUtils.log("WSP\u6700\u7ec8\u7684\u6d4b\u91cf\u6570\u636e: " + bean);
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA", bean);
        // The scale object is sent alongside the measurement under its own key.
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", bleScale);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 设置结果
     *
     * @param isSuccess isSuccess
     */
    public void sendScaleConfigResult(boolean isSuccess) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_SET_USER_SCALE_CONFIG_RESULT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SET_USER_SCALE_CONFIG_RESULT", isSuccess);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 同步的数据也需要重新计算
     *
     * @param list     测量数据
     * @param isFat    是否重新计算
     * @param bleScale 秤
     */
    public void sendMeasuredDataList(List<ScaleMeasuredBean> list, boolean isFat, BleScale bleScale) {
        // When isFat is false, the list goes straight to the base class unchanged, even if it is
        // null or empty.
        if (isFat) {
            // With isFat set, a null or empty list returns early and the base class is never
            // called, unlike the isFat false path.
            if (list == null || list.isEmpty()) {
                return;
            }

            List<ScaleMeasuredBean> newList = new ArrayList<>();
            for (ScaleMeasuredBean bean : list) {
                BleUser bleUser = bean.getBleUser();
                // Beans whose user index is 255 or not positive, or whose weight is 0.0, are kept
                // but not recalculated. Example: index 3 at 62.5 kg is recalculated; index 255 at
                // 62.5 kg is passed on as received.
                if (bleUser.getUserIndex() != 255 && bleUser.getUserIndex() > 0
                        && bean.getBleScaleData().getWeight() != 0.0) {
                    // 重新计算一次数据
                    this.recalculateEightScale(bean);
                }

                // Every bean is added, recalculated or not, so the new list keeps the input order
                // and size.
                newList.add(bean);
            }

            // Only the local reference changes; the caller's list is not restructured, though
            // beans in it may have been changed in place.
            list = newList;
        }

        // Both paths end in the base class's sendMeasuredDataList with the scale object.
        super.sendMeasuredDataList(list, bleScale);
    }

    /**
     * 广播 识别人功能提交最新的体重 是否成功
     *
     * @param isSuccess isSuccess
     */
    public void sendIdentifyWeightUpdate(boolean isSuccess) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_UPDATE_IDENTIFY_WEIGHT_RESULT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_UPDATE_IDENTIFY_WEIGHT", isSuccess);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 用户自己删除类型
     *
     * @param result result
     */
    public void sendUserDefinedDeleteData(UserDefinedDeleteResult result) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_DEFINED_DELETE_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_DEFINED_DELETE_DATA", result);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 用户注册数据
     *
     * @param result result
     */
    public void sendUserRegisterData(UserRegisterResult result) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_REGISTER_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_REGISTER_DATA", result);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 WSP重置秤结果
     *
     * @param isSuc isSuc 是否成功
     */
    public void sendWspResetResult(boolean isSuc) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_WSP_RESET_RESULT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_GET_WSP_RESET_RESULT", isSuc);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 WSP BOW序列号
     *
     * @param sn 序列号
     */
    public void sendWspBowSn(String sn) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_SN");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_GET_WSP_BOW_SN", sn);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 WSP BOW位置信息
     *
     * @param location 位置信息
     */
    public void sendWspBowLocation(boolean location) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_LOCATION");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        // The location is a boolean, not coordinates.
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WSP_BOW_LOCATION", location);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 WSP设备是否支持控制脂肪测量及识别人功能
     */
    public void sendDeviceSupportFunction(boolean isControlFatSupport, boolean isIdentifySupport) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_DEVICE_SUPPORT_FUNCTION");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        // The two support flags use short plain extra keys, unlike the namespaced action.
        intent.putExtra("extra_is_support_control_fat_measurement", isControlFatSupport);
        intent.putExtra("extra_is_support_identify_weight", isIdentifySupport);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播 WSP实时发送重量
     *
     * @param weightKg        weightKg
     * @param isPregnantWoman 是否孕妇
     * @param isHoldBaby      是否抱婴称
     * @param precision       精度
     * @param weightLeft      weightLeft
     */
    public void sendRealTimeWeight(double weightKg, boolean isPregnantWoman, boolean isHoldBaby, int precision, double weightLeft) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
        // The connection state extra is the fixed value 1 on every real-time weight broadcast,
        // independent of the arguments.
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 1);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        // All five arguments are passed through unchanged; no unit conversion or rounding happens
        // here.
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", weightKg);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_PREGNANT_WOMAN", isPregnantWoman);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_HOLD_BABY", isHoldBaby);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_LB_PRECISION", precision);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT_LEFT", weightLeft);

        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }
}
