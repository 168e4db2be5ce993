package com.dravanex.scale.measure.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import broadcast.LocalBroadcaster;

/**
 * The GATT link to one Bluetooth scale for one user, driven by EvsaNoService. Link changes go out
 * on the local bus as "com.dravanex.ble.BROADCAST_CONNECTION_STATE" with
 * "com.dravanex.ble.EXTRA_CONNECTION_STATE" (2 connecting, 1 connected, 0 disconnected) and the
 * scale's "com.dravanex.ble.EXTRA_DEVICE_ADDRESS".
 */
public class EvsaNoManager {

    private static EvsaNoManager instance;

    private final Context appContext;
    private BluetoothGatt gatt;
    private BleScale scale;
    private BleUser user;
    private String address;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                sendState(1);
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                g.close();
                if (g == gatt) gatt = null;
                sendState(0);
            }
        }
    };

    private EvsaNoManager(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized EvsaNoManager getInstance(Context context) {
        if (instance == null) {
            instance = new EvsaNoManager(context);
        }
        return instance;
    }

    /** A missing scale or user drops the current link instead of connecting. */
    @SuppressLint("MissingPermission")
    public synchronized void connect(Context context, BleScale scale, BleUser user) {
        if (scale == null || user == null) {
            disconnect();
            return;
        }
        closeGatt();
        this.scale = scale;
        this.user = user;
        this.address = scale.getMac();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            sendState(0);
            return;
        }
        sendState(2);
        gatt = adapter.getRemoteDevice(address).connectGatt(appContext, false, gattCallback);
    }

    public synchronized void disconnect() {
        boolean linked = gatt != null;
        closeGatt();
        scale = null;
        user = null;
        if (linked) sendState(0);
    }

    @SuppressLint("MissingPermission")
    private void closeGatt() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    private void sendState(int state) {
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", state);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", address);
        LocalBroadcaster.getInstance(appContext).sendBroadcast(intent);
    }
}
