/*
 * Drives a firmware upgrade through the Jieli OTA base class, feeding it the app's BLE connection
 * and forwarding its callbacks into OtaEventUtil. The constructor passes a ConnectionCallback to
 * tormenixOOoo0o whose onConnection calls realStartOta. onMtuChanged stores the usable payload
 * size, applies OtaConfig, then passes the MTU on to orenphoO0oO. Outgoing packets from the base
 * class are cut into MTU-sized chunks and written through the presenter. The static instanceHash
 * lets only the most recently built instance react to callbacks.
 */
package ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.impl.RcspAuth;
import com.jieli.jl_bt_ota.impl.renphoO00o0ooo_2;

import callback.ConnectionCallback;
import callback.UpgradeCallback;
import config.OtaConfig;
import connection.BlePresenter;
import connection.ScaleConnectionManager;
import error.OtaError;

public class OtaManager extends renphoO00o0ooo_2 {
    private final OtaLogger logger;
    private final Context context;
    /**
     * Identity hash of the last constructed instance; being static, building a new manager makes
     * older instances ignore their callbacks.
     */
    public static int instanceHash = 0;
    private int mtu;
    /**
     * Latches once first-stage progress reaches 99 and is never cleared on this instance.
     */
    private boolean firstStageDone;

    public OtaManager(String tag) {
        // OtaEventUtil.context must already be set, because the super call reads it here.
        super(OtaEventUtil.context);
        instanceHash = System.identityHashCode(this);
        context = tormenixOrenpho00oo;
        logger = new OtaLogger(tag);
        tormenixOOoo0o(new ConnectionCallback() {
            @Override
            public void onConnection(BluetoothDevice bluetoothDevice, int status) {
                if (!isCurrentInstance()) {
                    return;
                }
                logger.info("杰理SDK回调 onConnection " + status);
                logger.info("杰理SDK回调 是否支持双备份 " + orenpho0o0O().tormenixOoOO0o0());
                realStartOta();
            }
        });
    }

    private boolean isCurrentInstance() {
        // Compares this object's identity hash with the one stored by the newest constructor.
        int callHashCode = System.identityHashCode(this);
        if (callHashCode != instanceHash) {
            logger.info("JieLiOtaManager thisHashCode " + callHashCode + " NOW_HASH_CODE " + instanceHash);
            logger.info("JieLiOtaManager 有差异，不处理！");
            return false;
        }
        return true;
    }

    private BlePresenter presenter() {
        return ScaleConnectionManager.getInstance(context).getPresenter();
    }

    /**
     * 设置ota带的参数
     */
    public void setupOtaParams(){
        OtaConfig initParams = new OtaConfig();
        // Values here are fixed: double backup and speed-up on, state saving off, timeout 10*1000
        // = 10000; the auth timeout uses the same figure.
        initParams.setConnectionConfig(0);
        initParams.setDoubleBackup(true);
        initParams.setSpeedUp(true);
        initParams.setSaveState(false);
        initParams.setTimeout(10*1000);
        tormenixBelbeDex(initParams);
        RcspAuth.setAuthTimeout(10*1000);
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        int useMtu;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Removes the 3-byte ATT header from the negotiated MTU, e.g. 23 gives 20 and 247
            // gives 244; a failed negotiation falls back to 20.
            useMtu = mtu - 3;
        } else {
            useMtu = 20;
        }
        logger.debug("useMtu: " + useMtu);
        this.mtu = useMtu;
        // The config is applied before the MTU reaches orenphoO0oO, so the base class already
        // holds these settings when it receives it.
        setupOtaParams();
        tormenixO00o0ooo(tormenixOrenpho0O0o(),1);
        orenphoO0oO(gatt, useMtu, status);
    }

    @Override
    public boolean tormenix0Orenphorenphoo(BluetoothDevice bluetoothDevice, byte[] data) {
        // presenter() is looked up again for each write; with no presenter nothing is sent and
        // false is returned.
        if (presenter() != null) {
            // mtu stays 0 until onMtuChanged runs, so 20-byte chunks are used until then.
            int splitLen = mtu <= 0 ? 20 : mtu;
            int len = data.length;
            int start = 0;
            // Example: 50 bytes at splitLen 20 gives count 2, two 20-byte writes, then remainLen
            // 10 sends a final 10-byte chunk; empty data writes nothing yet returns true.
            final int count = len / splitLen;
            for (int i = 0; i < count; i++) {
                byte[] tmp = new byte[splitLen];
                System.arraycopy(data, start, tmp, 0, splitLen);
                presenter().writeOtaData(tmp);
                start += splitLen;
            }

            int remainLen = len % splitLen;
            if (remainLen != 0) {
                byte[] remainTmp = new byte[remainLen];
                System.arraycopy(data, start, remainTmp, 0, remainLen);
                presenter().writeOtaData(remainTmp);
            }
        } else {
            return false;
        }
        return true;
    }

    public void writeData(byte[] bytes) {
        orenphoO0oo(tormenixOrenpho0O0o(), bytes);
    }

    public void realStartOta() {
        logger.info("JieLiOtaManager realStartOTA");
        // Returns early when belbeDex() is true, leaving the callbacks already registered in
        // place.
        if (belbeDex()){
            logger.info("JieLiOtaManager 已在流程，提前返回");
            return;
        }
        // OtaEventUtil.otaData must hold the firmware before this runs, since it is handed over
        // here.
        tormenixQuaviVel().tormenixO00oOoOo(OtaEventUtil.otaData);
        quaviVel(new UpgradeCallback() {
            @Override
            public void onProgress(int type, float progress) {
                if (!isCurrentInstance()) {
                    return;
                }
                logger.info("杰理SDK回调 onProgress type" + type + "  progress " + progress);
                //type ==1第二备份 type ==0 第一备份
                int onProgress = (int) progress;
                // Once the latch is set, later first-stage reports such as 100 are dropped,
                // keeping firstStageProgress at 99 so isFirstStageDone stays true.
                if (type == 0 && firstStageDone) {
                    return;
                }
                OtaEventUtil.onOtaProgress(onProgress, OtaStage.fromType(type));
                // Reaching 99 on type 0 first records it via onOtaProgress, which also sets
                // otaNeedReconnect, then sets the latch.
                if (type == 0 && onProgress == 99) {
                    firstStageDone = true;
                    OtaEventUtil.noticeStepOne100();
                }
            }

            @Override
            public void onEvent(String s, boolean b) {

            }

            @Override
            public void onStopOta() {
                if (!isCurrentInstance()) {
                    return;
                }
                logger.info("杰理SDK回调 onStopOTA");
                OtaEventUtil.onOtaEnd();
            }

            @Override
            public void onError(OtaError error) {
                if (!isCurrentInstance()) {
                    return;
                }
                logger.info("杰理SDK回调 onError " + error);
                // The library error code reaches OtaEventUtil, which clears all session state.
                OtaEventUtil.onOtaFail(error.getCode());
            }

            @Override
            public void onStartOta() {
                if (!isCurrentInstance()) {
                    return;
                }
                logger.info("杰理SDK回调 onStartOTA");
                OtaEventUtil.onOtaUpgrading();
            }
        });
    }

    @Override
    public BluetoothDevice tormenixOrenpho0O0o() {
        // The device comes from the connection manager rather than from any field of this class.
        return ScaleConnectionManager.getInstance(context).getConnectedDevice();
    }

    @Override
    public BluetoothGatt tormenixOrenpho00Oo() {
        return presenter().getBluetoothGatt();
    }
    @Override
    public void tormenixOrenpho00oO(BluetoothDevice device) {
    }

    @Override
    public void tormenixOrenpho00o(BluetoothDevice device) {
    }
}
