/*
 * Callback contract for a WSP scale session. An implementor receives connection status, settings
 * results, real-time and measured weight, data-sync start and completion, and user visit, register
 * and delete results. It also receives WiFi details, raw byte responses and OTA upgrade progress.
 * Because it extends WspWeightListener, implementors must also provide that interface's methods.
 * The interface itself fixes no call order or thread.
 */
package wsp;

import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.model.tormenixOrenpho0O0o_2;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import listener.WspWeightListener;

public interface WspListener extends WspWeightListener {

    /**
     * WSP连接状态
     *
     * @param connectionState 连接状态
     */
    void onWspStatus(int connectionState);

    /**
     * 设置结果
     */
    void onScaleSettings(tormenixOrenpho0O0o_2 result);

    /**
     * 实时体重
     */
    void onRealTimeWeight(double weight, boolean isPregnantWoman, boolean isHoldBaby, int precision, double weightLeft);

    /**
     * 开始同步数据
     */
    void onDataSyncStart();

    /**
     * End counterpart of onDataSyncStart, with no payload.
     */
    void onDataSyncComplete();

    /**
     * 测量数据
     */
    void onMeasuredData(ScaleMeasuredBean bean);

    /**
     * Signals readiness to read weight and body data; carries no arguments.
     */
    void onReadyReadWeightBody();

    /**
     * isSupport tells whether the device supports controlling fat measurement.
     */
    void onControlFatSupport(boolean isSupport);

    /**
     * 识别人功能是否支持
     */
    void onIdentifyWeightSupport(boolean isSupport);

    /**
     * 用户访问数据
     *
     * @param result result
     */
    void onUserVisitData(UserVisitResult result);

    /**
     * isOpen reports a switch state: true when open.
     */
    void onSwitchStatus(boolean isOpen);

    /**
     * 用户注册数据
     */
    void onUserRegisterData(UserRegisterResult result);

    /**
     * 用户自己删除类型
     */
    void onUserDefinedDeleteData(UserDefinedDeleteResult result);

    /**
     * Receives the fat measurement flag as a boolean.
     */
    void onFatMeasureFlag(boolean flag);

    /**
     * WSP WiFi信息
     */
    void onWifiInfo(WSPWiFIInfo wspWiFIInfo);

    /**
     * Receives the BOW serial number as a string.
     */
    void onBowSerialNumber(String bowSn);

    /**
     * 二进制命令
     */
    void onByteCommand(byte responseCode);

    /**
     * 二进制数组命令
     */
    void onByteArrayCommand(byte[] responseCode);

    /**
     * 识别人功能提交最新的体重 是否成功
     */
    void onIdentifyWeightUpdate(boolean isSuccess);

    /**
     * 开始Ota升级
     */
    void onOtaStart();

    /**
     * Ota升级中
     */
    void onOtaUpgrading();

    /**
     * OTA升级进度
     */
    void onOtaProgress(int progress);

    /**
     * Ota升级完成
     */
    void onOtaCompleted();

    /**
     * Ota升级失败
     */
    void onOtaFailed();

    /**
     * wifi连接是否成功
     *
     * @param success true成功 false失败
     */
    void onWifiConnectStatus(boolean success);

    /**
     * 测量数据更新
     *
     * @param bean     测量数据
     * @param canceled 是否取消
     */
    void onMeasuredDataUpdate(ScaleMeasuredBean bean, boolean canceled);
}
