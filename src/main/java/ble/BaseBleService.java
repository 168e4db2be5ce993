package ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import logging.LogUtils;

/**
 * A connection to one BLE device by its MAC: the subclass makes the manager that speaks the
 * device's GATT profile; this keeps the connected state, calls configureConnection once the
 * device is ready and reports the state on the local bus (see sendState).
 */
public abstract class BaseBleService implements BleManagerCallbacks {
    protected final Context mContext;
    protected String mMac;
    protected boolean mConnected;
    private BleManager manager;

    public BaseBleService(Context context) {
        this.mContext = context;
    }

    protected abstract BleManager createBleManager();

    public boolean isConnected() {
        return mConnected;
    }

    @SuppressWarnings("unchecked")
    protected void startConnect(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || mac == null) {
            onError("bluetooth unavailable", -1);
            return;
        }
        mMac = mac;
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        manager = createBleManager();
        manager.setGattCallbacks(this);
        sendState(mContext, mac, 2);
        manager.connect(device);
    }

    /**
     * The connection state of the device at mac as the app's screens hear it: 2 connecting,
     * 1 connected (ready for data), 0 disconnected.
     */
    public static void sendState(Context context, String mac, int state) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE")
                .putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", state)
                .putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac));
    }

    /** Runs once the device's services are set up; subclasses start their data handling here. */
    public void configureConnection() {
    }

    public void destroy() {
        if (manager != null) {
            manager.close();
            manager = null;
        }
        mConnected = false;
    }

    @Override
    public void onDeviceConnected() {
        mConnected = true;
    }

    @Override
    public void onDeviceReady() {
        configureConnection();
        sendState(mContext, mMac, 1);
    }

    @Override
    public void onDeviceDisconnected() {
        mConnected = false;
        sendState(mContext, mMac, 0);
    }

    @Override
    public void onDeviceNotSupported() {
        LogUtils.log("BaseBleService", "device not supported: " + mMac);
        destroy();
    }

    @Override
    public void onError(String message, int errorCode) {
        LogUtils.log("BaseBleService", "error " + errorCode + ": " + message);
    }
}
