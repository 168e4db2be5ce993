/*
 * Coordinates one tape-measure connection. connect stores the user, takes the device address from
 * it, prepares a TapeResultHandler and starts the base service connection. After the base class
 * configures the connection, a TapeDataDecoder is created; characteristic values from
 * TapeBleManager are passed to it. Results arriving through onMeasureResult go to the result
 * handler, while onTapeError disconnects. destroy clears the decoder, the handler, the address and
 * the static instance.
 */
package tape;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.dravanex.tape.model.TapeMeasureResult;
import com.dravanex.tape.model.TapeUser;

import logging.LogUtils;

import ble.BleManager;

import tapeprotocol.TapeMeasureListener;
import tapeprotocol.TapeDataDecoder;
import tapeprotocol.TapeResultHandler;

/**
 * \brief 智能卷尺连接服务类.
 */


public class TapeService extends ble.BaseBleService implements
        TapeBleManager.TapeCallback, TapeMeasureListener {
    private static final String TAG = "renphoO00oOoOo";
    private TapeUser tapeUser;
    private static TapeService instance;
    /**
     * BLE连接管理
     */
    private TapeBleManager bleManager;
    private TapeResultHandler resultHandler;
    /**
     * 数据处理类
     */
    private TapeDataDecoder dataHandler;

    public TapeService(Context context) {
        super(context);
    }

    /**
     * Lazily creates the shared instance; the context passed to later calls is ignored while an
     * instance exists.
     */
    public static TapeService getInstance(Context context) {
        if (instance == null) {
            instance = new TapeService(context);
        }
        return instance;
    }

    @Override
    public void onTapeError() {
        if (bleManager != null) {
            bleManager.disconnect();
        }
    }

    @Override
    public void onMeasureResult(TapeMeasureResult unit) {
        if (resultHandler != null) {
            resultHandler.deliverResult(unit);
        }
    }

    @Override
    public boolean isConnected(){
        return super.isConnected();
    }

    @Override
    protected BleManager createBleManager() {
        if (bleManager == null) {
            bleManager = new TapeBleManager(mContext);
        }
        return bleManager;
    }

    /**
     * 开始连接设备
     *
     * @param extras 传递过来的参数
     */
    public void connect(Context context, TapeUser extras) {
        // A null user is treated as a teardown request: with no manager yet, the whole service is
        // destroyed, otherwise only the BLE link is dropped.
        if (extras == null) {
            if (bleManager == null) {
                LogUtils.log(TAG, "mBleManager为空断开连接");
                destroy();
            } else {
                bleManager.disconnect();
            }
            LogUtils.log(TAG, "TapeUser=" + extras);
            return;
        }
        tapeUser = extras;
        // The user's phone value serves as the address passed to startConnect.
        mMac = tapeUser.getPhone();
        // An existing handler is reused and retargeted to the new address rather than replaced.
        if (resultHandler == null) {
            resultHandler = new TapeResultHandler(mMac, mContext);
        } else {
            resultHandler.setMac(mMac);
        }
        super.startConnect(mMac);
    }

    @Override
    public void destroy() {
        dataHandler = null;
        // Disconnects only when a manager exists and the base flag says connected; the flag is
        // cleared either way.
        if (bleManager != null && mConnected) {
            bleManager.disconnect();
        }
        mConnected = false;
        if (resultHandler != null) {
            // The handler receives updateState(0) before its reference is released.
            resultHandler.updateState(0);
        }
        mMac = null;
        resultHandler = null;
        LogUtils.log(TAG, "智能卷尺连接服务onDestroy");
        super.destroy();
        // Clearing the static reference last makes the next getInstance call build a fresh
        // service.
        instance = null;
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        destroy();
    }

    @Override
    public void onDataReceived(BluetoothGattCharacteristic characteristic) {
        // Data that arrives before configureConnection or after destroy is dropped, because no
        // decoder exists at those times.
        if (dataHandler == null) {
            return;
        }
        LogUtils.log(TAG, "收到智能卷尺数据：" + LogUtils.toHex(characteristic.getValue()));
        dataHandler.decode(characteristic.getUuid(), characteristic.getValue());
    }

    /**
     * 创建数据处理类
     */
    @Override
    public void configureConnection() {
        super.configureConnection();
        // The decoder uses the user stored by connect and reports back to this service as its
        // listener.
        dataHandler = new TapeDataDecoder(tapeUser, TapeService.this);
    }
}
