/*
 * Caches DeviceAlarm objects in a HashMap under a string key built from a device address and the
 * alarm's primary and secondary ids. put filters what is stored, and get, remove and removeFor
 * rebuild the key the same way so they reach the same entry.
 */
package dispatch;

import android.bluetooth.BluetoothDevice;

import java.util.HashMap;

import obviDor.AppUtils;

import model.AlarmKey;
import model.DeviceAlarm;

/**
 * Holds alarms of type 2 or 3, keyed by device address and two ids.
 */
public final class DeviceStateMap {
    private final HashMap<String, DeviceAlarm> alarms = new HashMap<>();

    /**
     * A null device falls back to a fixed placeholder address, so null with 5 and 7 gives that
     * address followed by -5-7.
     */
    public static String makeKey(BluetoothDevice bluetoothDevice, int i, int i2) {
        return formatKey(bluetoothDevice == null ? "00:00:00:00:00:00" : bluetoothDevice.getAddress(), i, i2);
    }

    public static String formatKey(String str, int i, int i2) {
        return AppUtils.format("%s-%s-%s", str, i, i2);
    }

    /**
     * A null alarm or any other type is dropped without notice, and a repeat put with the same
     * device and ids replaces the earlier entry.
     */
    public void put(BluetoothDevice bluetoothDevice, DeviceAlarm alarm) {
        if (alarm != null && (alarm.getType() == 2 || alarm.getType() == 3)) {
            String key = makeKey(bluetoothDevice, alarm.getPrimaryId(), alarm.getSecondaryId());
            this.alarms.put(key, alarm);
        }
    }

    /**
     * Returns null when no entry matches.
     */
    public DeviceAlarm get(BluetoothDevice bluetoothDevice, int i, int i2) {
        return this.alarms.get(makeKey(bluetoothDevice, i, i2));
    }

    public void remove(BluetoothDevice bluetoothDevice, int i, int i2) {
        this.alarms.remove(makeKey(bluetoothDevice, i, i2));
    }

    public void removeFor(BluetoothDevice bluetoothDevice, AlarmKey alarm) {
        // A null key is ignored rather than passed on to remove.
        if (alarm != null) {
            remove(bluetoothDevice, alarm.getPrimaryId(), alarm.getSecondaryId());
        }
    }
}
