/*
 * Listener contract for a scale connection, extending ScaleCallback with callbacks for setup,
 * users, measurements, history, device settings, status and raw characteristic data.
 */
package listener;

import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.vaconfig.VaScaleConfigResult;
import com.dravanex.scale.model.vaconfig.VaScaleUserInfo;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import base.ScaleCallback;

public interface VaScaleListener extends ScaleCallback {
    void onServiceFound(UUID uuid);

    void onSetupComplete();

    /**
     * Receives two separate lists, one of integer indexes and one of user info objects, in a
     * single call.
     */
    void onUserList(ArrayList<Integer> userIndexes, ArrayList<VaScaleUserInfo> users);

    void onBatteryLevel(int batteryPercentage);

    void onLightState(boolean enabled);

    void onBuzzerState(boolean enabled);

    void onUserIndex(int userIndex);

    /**
     * Measurement callbacks come in several forms: onMeasuring takes raw numbers, while
     * onMeasureUpdate and onMeasureResult take a ScaleMeasuredBean with a boolean flag.
     */
    void onMeasureResult(ScaleMeasuredBean data, boolean synced);

    void onUnitChanged(int unit, boolean isUnitLocked);

    void onTareState(boolean isTareMode);

    void onError(int errorCode);

    void onMeasuring(double weightKg, double impedanceOhm, boolean stabilized, int userIdx);

    void onMeasureUpdate(ScaleMeasuredBean data, boolean stabilized);

    /**
     * History arrives as a list accompanied by two independent boolean flags, isFinished and
     * hasMore.
     */
    void onHistoryData(List<ScaleMeasuredBean> historyList, boolean isFinished, boolean hasMore);

    void onVersionInfo(int line, int hardwareVersion);

    void onStart();

    void onPowerState(boolean isPowerOn);

    void onStop();

    void onUserCount(int count);

    void onUserRegister(UserRegisterResult result);

    void onUserVisit(UserVisitResult result);

    void onUserDelete(UserDefinedDeleteResult result);

    /**
     * Hands over a characteristic UUID with its unparsed byte array.
     */
    void onDataReceived(UUID uuid, byte[] data);

    void onStatusFlags(boolean isSleepMode, boolean isErrorMode, boolean isWorkMode);

    void onTimeout();

    void onConfigResult(VaScaleConfigResult result);
}
