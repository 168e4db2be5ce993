/*
 * Callback contract a scale protocol uses to report readings, progress and state to its owner, and
 * to hand bytes back for writing to the device. Of the methods declared here, the protocols use
 * only sendData. They pass the UUID they were notified on and a finished packet, such as an
 * acknowledgement or a user-data frame.
 */
package protocol;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.UUID;

import core.BaseCallback;

/**
 * 体脂秤回调接口
 */
public interface ScaleCallback extends BaseCallback {

    void onStateChange(boolean isChanged);

    void onAuthResult(String ssid, String password);

    void onFinish();

    void onWeightMeasured(double weight, double bodyFat, int water);

    void onProgress(int progress);

    void onRangeUpdate(int min, int max);

    void onMessage(String msg);

    void setConnected(boolean connected);

    void onReset();

    void onMeasured(UUID deviceAddress, ScaleMeasuredBean meta);

    void onMeasureBean(ScaleMeasuredBean meta);

    void onScaleState(int level);

    void onUnitChange(int deviceAddress);

    boolean isReady();

    /**
     * 发送数据到秤
     * @param data 待发送数据
     */
    void sendData(UUID deviceAddress, byte[] data);

    boolean confirmAuth(Boolean authenticated);

    void sendPacket(UUID deviceAddress, byte[] packet);

    void requestInfo(UUID deviceAddress);

}
