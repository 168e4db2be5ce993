/*
 * Keeps at most one GATT link open and drives it as a chain of callbacks: connect opens the link,
 * the connected state starts service discovery, discovery builds a fresh ScaleV1Protocol and turns
 * on notifications through the client configuration descriptor, and each notification reaches that
 * protocol on the main thread. ProtocolEvents is the protocol's way out: readings become
 * broadcasts tagged with the current address, and replies are written to the cached write
 * characteristic. The fields gatt, protocol and writeCharacteristic are shared between the
 * synchronized public calls and the unsynchronized GATT callbacks, so each reader checks for null
 * before acting.
 */
package com.dravanex.scale.measure.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.UUID;

import broadcast.LocalBroadcaster;
import protocol.ScaleCallback;
import protocol.ScaleV1Protocol;

/**
 * The GATT link to one Bluetooth scale for one user, driven by EvsaNoService. Link changes go out
 * on the local bus as "com.dravanex.ble.BROADCAST_CONNECTION_STATE" with
 * "com.dravanex.ble.EXTRA_CONNECTION_STATE" (2 connecting, 1 connected, 0 disconnected) and the
 * scale's "com.dravanex.ble.EXTRA_DEVICE_ADDRESS". Once connected, the scale's notifications
 * (service FFE0, notify FFE1, write FFE3) go through ScaleV1Protocol: live weights come out as
 * BROADCAST_GET_REAL_TIME_WEIGHT (EXTRA_WEIGHT, kg), the stable weight as
 * BROADCAST_GET_STABLE_WEIGHT and the finished measurement as BROADCAST_GET_REAL_TIME_DATA
 * (EXTRA_MEASURED_DATA, a ScaleMeasuredBean); the protocol's replies are written back to FFE3.
 */
public class EvsaNoManager {

    private static EvsaNoManager instance;

    /**
     * Used for connectGatt and the local bus; it is the application context when there is one, so
     * a passed Activity is not held by the singleton.
     */
    private final Context appContext;
    private BluetoothGatt gatt;
    private BleScale scale;
    private BleUser user;
    /**
     * Not cleared by disconnect, so the final state-0 broadcast still carries the scale's address;
     * null until the first connect that gets past the null checks.
     */
    private String address;
    private ScaleV1Protocol protocol;
    /**
     * Set on every successful discovery of FFE0, even when FFE1 is missing; while it is null,
     * sendData drops the protocol's replies.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 16-bit ids widened over the Bluetooth base UUID; 2902 is the standard client characteristic
     * configuration descriptor.
     */
    private static final UUID SERVICE_FFE0 = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY_FFE1 = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_FFE3 = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Only a successful connect counts; a disconnect is handled whatever its status, and
            // other states are ignored.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                sendState(1);
                // The characteristics exist only after discovery, whose result arrives in
                // onServicesDiscovered.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                g.close();
                // A drop reported for an older link that closeGatt already replaced leaves the
                // current gatt field alone.
                if (g == gatt) gatt = null;
                protocol = null;
                sendState(0);
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SERVICE_FFE0);
            // A failed discovery or a device without FFE0 leaves the link open with no protocol,
            // so every notification is ignored.
            if (status != BluetoothGatt.GATT_SUCCESS || service == null) return;
            BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY_FFE1);
            writeCharacteristic = service.getCharacteristic(WRITE_FFE3);
            if (notify == null) return;
            // A new protocol per discovery, bound to the scale and user given to connect.
            protocol = new ScaleV1Protocol(scale, user, new ProtocolEvents());
            // Enabling locally only routes notifications to this callback; the scale starts
            // sending once the descriptor write reaches it.
            g.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIG);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                g.writeDescriptor(descriptor);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Taken now so the posted block works on this notification's uuid and bytes instead of
            // reading the characteristic later.
            final UUID uuid = characteristic.getUuid();
            final byte[] value = characteristic.getValue();
            // The protocol keeps its state on the main thread, where its delayed replies run too.
            handler.post(() -> {
                // Null or empty payloads, and notifications arriving after closeGatt nulled the
                // protocol, are dropped.
                if (protocol != null && value != null && value.length > 0) protocol.parseNotify(uuid, value);
            });
        }
    };

    private EvsaNoManager(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized EvsaNoManager getInstance(Context context) {
        // One per application: a new application (process) gets a new one.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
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
        if (scale.getScaleCategory() == 0x83 || scale.getScaleCategory() == 0x84) {
            // a WSP (Bluetooth + Wi-Fi) scale speaks its own profile: the WSP link takes it
            disconnect();
            wsp.WspManager.getInstance().connect(context, scale, user);
            return;
        }
        // Any WSP link and any previous GATT link are dropped first, so a scale switched from
        // keeps no open link.
        wsp.WspManager.getInstance().disconnect();
        closeGatt();
        this.scale = scale;
        this.user = user;
        this.address = scale.getMac();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth off or an address the adapter rejects, listeners get 0 instead of a
        // connect attempt, while scale and user stay set.
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            sendState(0);
            return;
        }
        // Connecting goes out before connectGatt, so listeners see 2 ahead of the 1 from
        // onConnectionStateChange; autoConnect false makes one direct attempt.
        sendState(2);
        gatt = adapter.getRemoteDevice(address).connectGatt(appContext, false, gattCallback);
    }

    public synchronized void disconnect() {
        wsp.WspManager.getInstance().disconnect();
        // 0 is sent only when a link object existed, connecting included, so repeated disconnect
        // calls stay silent.
        boolean linked = gatt != null;
        closeGatt();
        scale = null;
        user = null;
        if (linked) sendState(0);
    }

    @SuppressLint("MissingPermission")
    private void closeGatt() {
        // Cleared before the link closes, so a notification already posted to the main thread
        // finds null and is dropped.
        protocol = null;
        writeCharacteristic = null;
        // Taken out first: disconnecting may report the drop (which clears the field) at once.
        BluetoothGatt old = gatt;
        gatt = null;
        if (old != null) {
            // disconnect comes before close because close unregisters the callback; after it no
            // drop report may arrive, so disconnect sends its own 0.
            old.disconnect();
            old.close();
        }
    }

    private void send(Intent intent) {
        // Uses the address field rather than scale, which disconnect may already have cleared.
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", address);
        LocalBroadcaster.getInstance(appContext).sendBroadcast(intent);
    }

    /** What ScaleV1Protocol reports: weights and the result go out on the bus, replies to the scale. */
    private class ProtocolEvents implements ScaleCallback {
        @Override
        public void onRealtimeWeight(double weight, double resistance) {
            send(new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT")
                    .putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", weight));
        }

        @Override
        public void onWeightUpdate(double weight, int unit) {
            send(new Intent("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT")
                    .putExtra("com.dravanex.scale.constant.STABLE_WEIGHT", weight)
                    .putExtra("com.dravanex.scale.constant.EXTRA_LB_PRECISION", unit));
        }

        @Override
        public void reportMeasured(ScaleMeasuredBean measured, BleScale scale) {
            send(new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA")
                    .putExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA", measured));
        }

        @SuppressLint("MissingPermission")
        @Override
        public void sendData(UUID characteristic, byte[] data) {
            // Read once, because another thread may null gatt between the check and the write.
            BluetoothGatt g = gatt;
            if (g == null || writeCharacteristic == null) return;
            // The characteristic argument is ignored: every reply goes to the FFE3 characteristic
            // cached at discovery.
            writeCharacteristic.setValue(data);
            g.writeCharacteristic(writeCharacteristic);
        }

        @Override
        public void sendPacket(UUID characteristic, byte[] packet) {
            sendData(characteristic, packet);
        }

        @Override
        public void onMeasured(UUID characteristic, ScaleMeasuredBean meta) {
            // Both measured callbacks end in the same BROADCAST_GET_REAL_TIME_DATA broadcast with
            // the connected scale.
            reportMeasured(meta, scale);
        }

        @Override
        public void onMeasureBean(ScaleMeasuredBean meta) {
            reportMeasured(meta, scale);
        }

        @Override
        public boolean isReady() {
            // True as soon as connect has created the gatt object, which includes the connecting
            // phase before services are found.
            return gatt != null;
        }

        @Override
        public boolean confirmAuth(Boolean authenticated) {
            // Null counts as not authenticated.
            return authenticated != null && authenticated;
        }

        // The V1 protocol reports nothing through the rest.
        @Override public void onStateChange(boolean isChanged) { }
        @Override public void onAuthResult(String ssid, String password) { }
        @Override public void onFinish() { }
        @Override public void onWeightMeasured(double weight, double bodyFat, int water) { }
        @Override public void onProgress(int progress) { }
        @Override public void onRangeUpdate(int min, int max) { }
        @Override public void onMessage(String msg) { }
        @Override public void setConnected(boolean connected) { }
        @Override public void onReset() { }
        @Override public void onScaleState(int level) { }
        @Override public void onUnitChange(int unit) { }
        @Override public void requestInfo(UUID characteristic) { }
    }

    private void sendState(int state) {
        send(new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE")
                .putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", state));
    }
}
