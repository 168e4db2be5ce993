package ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import logging.LogUtils;

/**
 * A connection to one BLE device by its MAC: the subclass makes the manager that speaks the
 * device's GATT profile; this keeps the connected state and calls configureConnection once the
 * device is ready.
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
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        manager = createBleManager();
        manager.setGattCallbacks(this);
        manager.connect(device);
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
    }

    @Override
    public void onDeviceDisconnected() {
        mConnected = false;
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
