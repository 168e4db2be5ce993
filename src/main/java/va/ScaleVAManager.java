/*
 * Bridges a Bluetooth LE scale connection to the app: GATT events from the base service are
 * forwarded into a VaProtocol, which parses them and calls back here through VaProtocolCallback,
 * and most callbacks are re-emitted through a ScaleVABroadcaster or as local broadcast intents.
 * One shared instance is created lazily by getInstance and cleared again by onDestroy or
 * stopConnect. bindScale must run before protocol callbacks arrive, since it sets the scale, user,
 * device address and broadcaster that many callbacks read without checking. Resistance write-back
 * for category-134 scales is a two-step exchange: writeResistanceInfo stores a pending task, and
 * onVaStateResult either advances or finishes it.
 */
package va;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ResistanceInfo;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.vaconfig.VaScaleConfigResult;
import com.dravanex.scale.model.vaconfig.VaScaleUserInfo;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import adjust.AdjusterRegistry;
import adjust.MeasureAdjuster;

import ble.BaseBleService;
import ble.BleManager;

import broadcast.LocalBroadcaster;

import device.ReleasableProtocol;

import log.VaTracker;

import ota.OtaManager;

import protocol.VaProtocol;
import protocol.VaProtocolCallback;
import protocol.VaScaleProtocol;

import task.ResistanceWriteTask;

public class ScaleVAManager extends BaseBleService implements ScaleVABleManager.Callbacks,
        VaProtocolCallback {

    /**
     * Created once by createPresenter and reused; it performs the actual GATT writes, battery
     * reads and disconnects.
     */
    private ScaleVABleManager presenter;
    /**
     * Stays null until the first bindScale; later binds retarget it with setMac instead of
     * creating another.
     */
    private ScaleVABroadcaster broadcaster;
    /**
     * Built in onCreate from whatever scale and user are held at that moment; it receives all GATT
     * events and drives the callbacks below.
     */
    private VaProtocol vaDevice;
    /**
     * The resistance write in progress for a category-134 scale; it is set in writeResistanceInfo
     * and cleared in onVaStateResult when the state is -1 or 0.
     */
    private ResistanceWriteTask pendingTask;

    /**
     * Static, so the last bound MAC survives the instance being cleared; stopConnect uses it to
     * report a disconnect when no scale is bound.
     */
    private static String backUpOtaScaleMac = "";
    private static ScaleVAManager instance;

    private BleScale scale;
    private BleUser user;

    private ScaleVAManager(Context context) {
        super(context);
    }

    /**
     * Lazily creates the shared instance with the first context given; later contexts are ignored
     * until onDestroy or stopConnect sets instance back to null.
     */
    public static ScaleVAManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScaleVAManager(context);
        }
        return instance;
    }

    /**
     * Clears the OTA connecting flag and broadcasts STATE_DISCONNECTED for the backed-up MAC, so
     * listeners see a disconnect even though no scale object is held.
     */
    private void sendSpecialOtaDisconnect() {
        OtaManager.otaConnecting = false;
        VaTracker.debug("sendSpecialOtaDisconnect " + backUpOtaScaleMac);
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", BluetoothProfile.STATE_DISCONNECTED);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", backUpOtaScaleMac);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    @Override
    protected BleManager createPresenter() {
        if (presenter == null) {
            presenter = new ScaleVABleManager(context);
        }
        return presenter;
    }

    public ScaleVABleManager getPresenter() {
        return presenter;
    }

    public BleScale getScale() {
        return scale;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OtaManager.appContext = context.getApplicationContext();
        OtaManager.otaMode = false;
        // Passing this as the callback routes every parsed protocol event back into the override
        // methods of this class.
        vaDevice = new VaScaleProtocol(scale, user, this);
    }

    @Override
    public void onDestroy() {
        // The protocol is released first, so it stops handling events before the base service and
        // the GATT link are torn down.
        if (vaDevice != null && vaDevice instanceof ReleasableProtocol) {
            ((ReleasableProtocol) vaDevice).release();
        }
        super.onDestroy();
        // Disconnects only when a link is up; connected is then cleared so onStateChanged drops
        // any later state events.
        if (presenter != null && connected) {
            presenter.disconnect();
        }
        connected = false;
        VaTracker.log("ScaleVAManagerService", "onDestroy 时 mPresenter " + broadcaster);
        if (broadcaster != null) {
            broadcaster.sendState(BluetoothProfile.STATE_DISCONNECTED);
        }
        // Clearing the singleton makes the next getInstance build a new manager.
        instance = null;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (vaDevice == null) {
            return;
        }

        vaDevice.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        if (vaDevice == null) {
            return;
        }

        // Only the UUID and raw value are passed on, so the protocol parses bytes without holding
        // the GATT characteristic.
        vaDevice.onCharacteristicChanged(characteristic.getUuid(), characteristic.getValue());
    }

    @Override
    public void onDataReceived(byte[] data) {

    }

    @Override
    public void onWriteModelSuccess() {
        // Includes the current deviceAddress so receivers can tell which scale accepted the model
        // write; the fail broadcast below carries no address.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_WRITE_SCALE_MODEL_SUCCESS");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onInfoResult(int batteryPercent, int firmwarePvc) {
        broadcaster.sendInfoResult(batteryPercent, firmwarePvc);
    }

    @Override
    public void onWriteModelFail() {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_WRITE_SCALE_MODEL_FAIL");
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onSyncStateChanged(boolean isSyncSuccess) {
        broadcaster.sendSyncState(isSyncSuccess);
    }

    @Override
    public void onBatteryLevel(int battery) {
        broadcaster.sendBatteryLevel(battery);
    }

    @Override
    public void onBatteryData(int battery) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_BATTERY_DATA", battery);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onCharacteristicWrite(UUID characteristicUUID) {
        // After any characteristic write, a battery read follows if the bound scale supports it.
        if (presenter != null && scale != null && scale.isVaSupportReadBattery()) {
            presenter.readBattery();
        }
    }

    @Override
    public void onWeightUpdate(final double weight, final int weightUnit) {

        if (broadcaster != null) {
            broadcaster.sendWeightUpdate(weight, weightUnit);
        }
    }

    @Override
    public void onBodyData(ScaleMeasuredBean data, BleScale bleScale) {
        if (broadcaster != null) {
            // The bound scale field is sent, not the bleScale argument.
            broadcaster.sendBodyData(data, scale);
        }
    }

    @Override
    public void onHistoryData(List<ScaleMeasuredBean> resultList, boolean isDeleteOpen, boolean isUserDefinedUpload) {
        if (broadcaster != null) {
            VaTracker.info("VA存储数据条数 " + resultList.size());
            broadcaster.sendHistoryData(resultList, isDeleteOpen, isUserDefinedUpload, scale);
        }
    }

    @Override
    public void onMeasuring(double fat, double impedance, boolean antiShake, int weightUnit) {
        if (broadcaster != null) {
            broadcaster.sendMeasuring(fat, impedance, antiShake, scale, weightUnit);
        }
    }

    @Override
    public void onStatusFlags(boolean normalMeasure, boolean userDefinedMeasure, boolean zeroTracked) {
        broadcaster.sendStatusFlags(normalMeasure, userDefinedMeasure, zeroTracked);
    }

    @Override
    public void onUnitChanged(int weightUnit, boolean isHalfKgUnit) {
        broadcaster.sendUnitChanged(weightUnit, isHalfKgUnit);
    }

    @Override
    public void onPowerState(boolean isAlwaysOnMode) {
        broadcaster.sendPowerState(isAlwaysOnMode, scale);
    }

    @Override
    public void onStart() {
        getInstance(context).stopConnect();
    }

    @Override
    public void onStop() {
        super.onMeasureIdle();
        closeService();
    }

    @Override
    public void onTareState(boolean isTareOn) {
        broadcaster.sendTareState(isTareOn);
    }

    @Override
    public void onStateChanged(int state) {
        // State changes that arrive after onDestroy or before a connection are dropped.
        if (!connected) {
            return;
        }
        if (broadcaster != null) {
            broadcaster.sendState(state);
        }
    }

    @Override
    public void onMeasured(List<ScaleMeasuredBean> resultList) {
        // A finished measurement list takes the history path with deletion and user-defined upload
        // both off.
        onHistoryData(resultList, false, false);
    }

    @Override
    public void onMeasureIdle() {
        //暂不处理
    }

    @Override
    public void onMeasureResult(ScaleMeasuredBean data, boolean isUserDefinedUpload) {
        if (broadcaster != null) {

            // Only eight-electrode results pass through the registered adjuster, which also gets
            // the bound user; if no adjuster is registered, the data is broadcast unchanged.
            if (data.isEightElectrode() == true) {
                VaTracker.info("单蓝牙八电极调整之前(VA):" + data);
                MeasureAdjuster modifier = AdjusterRegistry.getInstance().getAdjuster();
                if (modifier != null && data.isEightElectrode()) {
                    data = modifier.adjust(data, true, user);
                }
                VaTracker.info("单蓝牙八电极调整之后(VA):" + data);
            }
            broadcaster.sendMeasureResult(data, isUserDefinedUpload, scale);
        }
    }

    public void bindScale(Context context, BleScale scale, BleUser user) {
        // A null scale or user means unbind: without a presenter the whole manager is torn down,
        // otherwise only the link is dropped, and the fields keep their earlier values.
        if (user == null || scale == null) {

            if (presenter == null) {
                onDestroy();
            } else {
                presenter.disconnect();
            }
            return;
        }
        this.user = user;
        this.scale = scale;

        // Stored before connecting so stopConnect can still report the MAC if the scale is later
        // unbound.
        backUpOtaScaleMac = scale.getMac();
        VaTracker.debug("backUpOtaScaleMac " + backUpOtaScaleMac);
        String mac = scale.getMac();
        deviceAddress = mac;
        if (broadcaster == null) {
            broadcaster = new ScaleVABroadcaster(mac, this.context);
        } else {
            broadcaster.setMac(mac);
        }

        super.startConnect(deviceAddress);
    }

    @Override
    public void onUserList(ArrayList<Integer> indexList, ArrayList<VaScaleUserInfo> registerUserInfoList) {
        broadcaster.sendUserList(indexList, registerUserInfoList);
    }

    /**
     * Resets OTA state first. With no scale bound, only the disconnect broadcast for the backed-up
     * MAC is sent; otherwise a full onDestroy runs.
     */
    public void stopConnect() {
        OtaManager.reset();
        VaTracker.debug("调用stopConnect mScale " + scale);
        if (scale == null) {
            sendSpecialOtaDisconnect();
        } else {
            onDestroy();
            instance = null;
        }
    }

    /**
     * Returns true only if a presenter exists, the protocol exists, the link is connected, and the
     * protocol accepts the write; any other case returns false without writing.
     */
    public boolean reverseWeightByResistance(Double weight) {
        if (presenter != null) {
            if (vaDevice != null && connected) {
                return vaDevice.writeBackWeight(weight);
            }
        }
        return false;
    }

    @Override
    public void onUserVisit(UserVisitResult result) {
        broadcaster.sendUserVisit(result);
        // The third argument is true only when the visit count is exactly 1, marking a first visit
        // for the bound user.
        broadcaster.updateVisitedUser(user.getUserId(), result.getUserIndex(), result.getVisitCount() == 1);
    }

    @Override
    public void onUserDefinedDelete(UserDefinedDeleteResult result) {
        broadcaster.sendUserDefinedDelete(result);
    }

    @Override
    public void onUserRegister(UserRegisterResult result) {
        broadcaster.sendUserRegister(result);
    }

    public void writeResistanceInfo(ResistanceInfo data, String mac) {
        if (getPresenterIfReady()) {
            // 仅对型号 134 的秤反写
            if (scale.getScaleCategory() == 134) {
                // User slots 1 to 8 are accepted; for example, index 0 or 9 skips the write and
                // leaves no pending task.
                if (user != null && data != null && user.getUserIndex() > 0 && user.getUserIndex() < 9) {
                    pendingTask = new ResistanceWriteTask(user.getUserIndex(), mac, data);
                    VaTracker.info("向坑位" + user.getUserIndex() + " 反写阻抗信息");
                    final ResistanceInfo command = pendingTask.getResistanceInfo();
                    if (command != null) {
                        // The first write-back is posted 300 ms later and uses the weight from the
                        // task's resistance info; the following steps are driven by
                        // onVaStateResult.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                vaDevice.writeBackWeight(command.getWeight());
                            }
                        }, 300);
                    }
                }
            }
        }
    }

    @Override
    public void onVaStateResult(int state) {

        if (getPresenterIfReady()) {
            if (scale.getScaleCategory() == 134) {
                if (pendingTask != null) {
                    // Any state other than -1 or 0 continues the pending write. -1 or 0 ends it,
                    // reports the task result with success true only for 0, and clears the task so
                    // later states are ignored.
                    if (state != -1 && state != 0) {
                        vaDevice.continueResistanceWrite(state, pendingTask);
                    } else {
                        broadcaster.sendResistanceWriteResult(pendingTask.getResult(), state == 0);
                        pendingTask = null;
                    }
                }
            }
        }
    }

    @Override
    public void onUserScaleConfigResult(boolean isSuccess) {
        broadcaster.sendUserScaleConfigResult(isSuccess);
    }

    @Override
    public void onConfigResult(VaScaleConfigResult vaScaleConfigResult) {
        broadcaster.sendConfigResult(vaScaleConfigResult);
    }

    @Override
    public void onWriteData(UUID characteristicUuid, byte[] data) {
        presenter.writeData(characteristicUuid, data);
    }

    @Override
    public void onStatusChanged(int status, boolean isOta) {
        broadcaster.sendStatusChanged(status, isOta);
    }

    @Override
    public void onMeasuredData(ScaleMeasuredBean data, boolean isHistory) {
        if (broadcaster != null) {
            //有阻抗但测脂为0时反写体重
            if (data.getScaleData().getResistance50() > 0 && data.getScaleData().getBodyfat() == 0 && data.getScaleData().getWeight() > 0 && scale
                    .getScaleCategory() != 134) {
                VaTracker.warn("有阻抗但测脂为0 反写体重 " + data.getScaleData().getWeight());
                reverseWeightByResistance(data.getScaleData().getWeight());
            }
            broadcaster.sendMeasuredData(data, isHistory, scale);
        }
    }

    @Override
    public void onScaleMeasured(ScaleMeasuredBean data, BleScale bleScale) {
        onMeasuredData(data, false);
    }

    @Override
    public void onRangeUpdate(double minWeight, double maxWeight) {
        // The range bounds reuse the measuring broadcast: minWeight takes the fat slot and
        // maxWeight the impedance slot, with anti-shake off and unit 0.
        onMeasuring(minWeight, maxWeight, false, 0);
    }

    @Override
    public void onError(int errorCode) {
        broadcaster.sendError(errorCode);
    }

}
