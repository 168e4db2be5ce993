package decoder;

import com.dravanex.scale.model.DeviceSupport;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import scale.ScaleCallback;

/**
 * What a WSP (Bluetooth + Wi-Fi) scale's decoder (WspDoubleDecoderImpl) reports to the link that owns
 * it, beyond the scale events of ScaleCallback: the commands to write to the scale, weights and body
 * data, the user slots, the Wi-Fi set-up steps and results, OTA stages and error codes.
 */
public interface WspCallback extends ScaleCallback {
    /** A command frame to write to the scale. */
    void sendCommand(byte[] command);

    /** A live (or fat / heart-rate phase) weight in kg; precision 1 when the scale shows lb to 0.1. */
    void onWeightMeasured(double weight, boolean isPregnantWoman, boolean isHoldBaby, int precision, double leftWeight);

    /** The scale read its body-composition feature set: it is ready to measure. */
    void onReadyToMeasure();

    /** A finished measurement; recalculated when the body values came from the app, not the scale. */
    void onMeasuredDataResult(ScaleMeasuredBean bean, boolean recalculated);

    /** A measurement handed on for recalculation (eight-electrode scales without body fat). */
    void onMeasuredData(ScaleMeasuredBean bean);

    void onUserRegisterData(UserRegisterResult result);

    void onUserVisitData(UserVisitResult result);

    void onUserDefinedDeleteData(UserDefinedDeleteResult result);

    void onBowSerialNumber(String serialNumber);

    /** An error code of the Wi-Fi set-up (1240 the scale could not join, 1242 no answer, 1243 refused). */
    void onError(int code);

    /** Whether the scale is on its Wi-Fi network now. */
    void onWifiConnected(boolean connected);

    /** The Wi-Fi network the scale reports (name and signal). */
    void onWifiInfo(WSPWiFIInfo info);

    /** The Wi-Fi set-up finished on the scale: weights and body data may be read. */
    void onReadyReadWeightBody();

    void onScaleSettings(DeviceSupport support);

    void onWeightWriteResult(boolean success);

    /** Step of writing a weight and resistances back to the scale (1, 2, 0 done; -1 failed). */
    void onWriteStep(int step);

    void onSwitchStatus(boolean isOpen);

    void onIdentifyWeightUpdate(boolean success);

    void onControlFatSupport(boolean success);

    void onFatMeasureFlag(boolean flag);

    void onDataSyncStart();

    void onByteCommand(byte responseCode);

    void onOtaStart();

    void onOtaUpgrading();

    void onOtaCompleted();

    void onOtaFailed();
}
