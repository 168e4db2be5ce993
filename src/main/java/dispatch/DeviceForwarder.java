/*
 * Relays every DeviceEventListener callback it receives by wrapping the arguments in a lambda and
 * passing it to forEachListener, which it inherits from CallbackRegistry. This lets one instance
 * stand in as a single listener in front of the listeners the registry holds. Each of the eleven
 * overrides pairs with a private static helper that takes the same arguments plus the target
 * listener and calls the matching method on it. No state is kept here, and arguments pass through
 * unchanged, nulls included.
 */
package dispatch;

import android.bluetooth.BluetoothDevice;

import config.AlarmConfig;

import listener.DeviceEventListener;

import model.AlarmResult;
import model.DeviceAlarm;

/**
 * The type argument makes the registry hold DeviceEventListener values, so the listener each
 * lambda receives already has every method the helpers call.
 */
public class DeviceForwarder extends CallbackRegistry<DeviceEventListener> implements DeviceEventListener {
    /**
     * The helpers are static and take the listener last, so each lambda captures only the event
     * arguments and never a reference to this forwarder.
     */
    private static void forwardRemove(BluetoothDevice bluetoothDevice, int i, DeviceEventListener forwarder) {
        forwarder.onRemove(bluetoothDevice, i);
    }

    private static void forwardUpdate(BluetoothDevice bluetoothDevice, int i, DeviceEventListener forwarder) {
        forwarder.onUpdate(bluetoothDevice, i);
    }

    private static void forwardReset(BluetoothDevice bluetoothDevice, DeviceEventListener forwarder) {
        forwarder.onReset(bluetoothDevice);
    }

    private static void forwardConfig(BluetoothDevice bluetoothDevice, AlarmConfig alarm, DeviceEventListener forwarder) {
        forwarder.onConfig(bluetoothDevice, alarm);
    }

    private static void forwardPut(BluetoothDevice bluetoothDevice, DeviceAlarm alarm, DeviceEventListener forwarder) {
        forwarder.onPut(bluetoothDevice, alarm);
    }

    /**
     * The two booleans keep their order; swapping them here would change their meaning for every
     * listener at once.
     */
    private static void forwardFlags(boolean z, boolean z2, DeviceEventListener forwarder) {
        forwarder.onFlags(z, z2);
    }

    private static void forwardResult(AlarmResult result, DeviceEventListener forwarder) {
        forwarder.onResult(result);
    }

    private static void forwardState(BluetoothDevice bluetoothDevice, int i, DeviceEventListener forwarder) {
        forwarder.onState(bluetoothDevice, i);
    }

    private static void forwardToggle(boolean z, boolean z2, DeviceEventListener forwarder) {
        forwarder.onToggle(z, z2);
    }

    private static void forwardSelect(BluetoothDevice bluetoothDevice, int i, DeviceEventListener forwarder) {
        forwarder.onSelect(bluetoothDevice, i);
    }

    /**
     * Both ints keep their positions, with i first and i2 second, exactly as onAdd received them.
     */
    private static void forwardAdd(BluetoothDevice bluetoothDevice, int i, int i2, DeviceEventListener forwarder) {
        forwarder.onAdd(bluetoothDevice, i, i2);
    }

    // DeviceEventListener implementation

    @Override
    public void onResult(AlarmResult result) {
        // The lambda captures the result reference, so every listener is handed the same
        // AlarmResult object.
        forEachListener(forwarder -> forwardResult(result, forwarder));
    }

    @Override
    public void onUpdate(BluetoothDevice bluetoothDevice, int i) {
        forEachListener(forwarder -> forwardUpdate(bluetoothDevice, i, forwarder));
    }

    @Override
    public void onAdd(BluetoothDevice bluetoothDevice, int i, int i2) {
        forEachListener(forwarder -> forwardAdd(bluetoothDevice, i, i2, forwarder));
    }

    @Override
    public void onSelect(BluetoothDevice bluetoothDevice, int i) {
        forEachListener(forwarder -> forwardSelect(bluetoothDevice, i, forwarder));
    }

    @Override
    public void onRemove(BluetoothDevice bluetoothDevice, int i) {
        forEachListener(forwarder -> forwardRemove(bluetoothDevice, i, forwarder));
    }

    /**
     * onToggle and onFlags share a signature of two booleans but route to different listener
     * methods, so they must not be swapped.
     */
    @Override
    public void onToggle(boolean z, boolean z2) {
        forEachListener(forwarder -> forwardToggle(z, z2, forwarder));
    }

    @Override
    public void onState(BluetoothDevice bluetoothDevice, int i) {
        forEachListener(forwarder -> forwardState(bluetoothDevice, i, forwarder));
    }

    @Override
    public void onPut(BluetoothDevice bluetoothDevice, DeviceAlarm alarm) {
        forEachListener(forwarder -> forwardPut(bluetoothDevice, alarm, forwarder));
    }

    @Override
    public void onConfig(BluetoothDevice bluetoothDevice, AlarmConfig alarm) {
        forEachListener(forwarder -> forwardConfig(bluetoothDevice, alarm, forwarder));
    }

    @Override
    public void onFlags(boolean z, boolean z2) {
        forEachListener(forwarder -> forwardFlags(z, z2, forwarder));
    }

    @Override
    public void onReset(BluetoothDevice bluetoothDevice) {
        // The device is the only payload for a reset, so listeners get nothing beyond which device
        // it concerns.
        forEachListener(forwarder -> forwardReset(bluetoothDevice, forwarder));
    }
}
