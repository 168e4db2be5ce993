/*
 * Drives one scale connection on top of BleManager. GattHandler fills the characteristic fields
 * during service discovery, and each public send method picks a characteristic, then either writes
 * at once or queues behind pendingValue. Write callbacks from GattHandler call processNextWrite to
 * send the next queued command. Reads go straight to readCharacteristic without queueing, and
 * their results reach ScaleCallbacks.onCharacteristicUpdate.
 */
package scale;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.dravanex.scale.model.PendingWrite;

import java.util.concurrent.ConcurrentLinkedQueue;

import ble.BleManager;
import ble.BleManagerCallbacks;
import uuids.ScaleUuids;

/**
 * Writes go out one at a time: while pendingValue is set, new commands wait in writeQueue until a
 * write callback calls processNextWrite. A dropped link clears both (GattHandler).
 */
public class EvsaNoManager extends BleManager<EvsaNoManager.ScaleCallbacks> {
    /**
     * GattHandler assigns these handles during discovery and nulls them on disconnect; which ones
     * get set depends on whether the standard or the vendor service was found.
     */
    BluetoothGattCharacteristic notifyChar;
    BluetoothGattCharacteristic writeChar;
    BluetoothGattCharacteristic indicateChar;
    BluetoothGattCharacteristic defaultWriteChar;
    BluetoothGattCharacteristic commandWriteChar;
    BluetoothGattCharacteristic featureChar;
    BluetoothGattCharacteristic readChar;
    BluetoothGattCharacteristic deviceNameChar;
    BluetoothGattCharacteristic requestReadChar;
    // Value of the write in progress; null while no write is running
    byte[] pendingValue;
    private final BleManager<ScaleCallbacks>.GattCallback gattCallback = new GattHandler(this);
    /**
     * Commands waiting behind pendingValue; drained one per write callback and cleared on
     * disconnect.
     */
    ConcurrentLinkedQueue<PendingWrite> writeQueue = new ConcurrentLinkedQueue<>();

    EvsaNoManager(Context ctx) {
        super(ctx);
    }

    @Override
    protected void initMode() {
        mode = "NORMAL";
    }

    /**
     * An empty queue ends the busy state so the next send writes directly; otherwise the polled
     * write sets pendingValue again.
     */
    final void processNextWrite() {
        if (writeQueue.isEmpty()) {
            pendingValue = null;
        } else {
            PendingWrite it = writeQueue.poll();
            writeCharacteristic(it.getCharacteristic(), it.getValue());
        }
    }

    private void writeCharacteristic(BluetoothGattCharacteristic ch, byte[] value) {
        if (value != null) {
            pendingValue = value;
        }
        ch.setValue(value);
        // This is the BleManager overload; when it reports the write did not start, pendingValue
        // is reset so the next send method writes directly instead of queueing.
        boolean isSending = writeCharacteristic(ch);
        if (!isSending) {
            pendingValue = null;
        }
        // onDataReady fires for every write to DATA_CHAR, whether or not the write started.
        String uuid = ch.getUuid().toString();
        if (uuid.equals(ScaleUuids.DATA_CHAR.toString())) {
            callbacks.onDataReady();
        }
    }

    @Override
    protected BleManager<ScaleCallbacks>.GattCallback getGattCallback() {
        return gattCallback;
    }

    /**
     * readChar holds the DATA_CHAR handle, so this does nothing when discovery found no data
     * service.
     */
    public void sendCommand(byte[] command) {
        if (readChar != null) {
            if (pendingValue == null) {
                writeCharacteristic(readChar, command);
            } else {
                PendingWrite pendingWrite = new PendingWrite();
                pendingWrite.setCharacteristic(readChar);
                pendingWrite.setValue(command);
                writeQueue.add(pendingWrite);
            }
        }
    }

    public void readDeviceName() {
        if (deviceNameChar != null) {
            readCharacteristic(deviceNameChar);
        }
    }

    public boolean requestRead() {
        if (requestReadChar != null) {
            return readCharacteristic(requestReadChar);
        }
        return false;
    }

    /**
     * Prefers the vendor default-write handle and falls back to writeChar; on the standard layout,
     * for example, defaultWriteChar stays null and writeChar is used.
     */
    public void writeDefault(byte[] command) {
        BluetoothGattCharacteristic ch = defaultWriteChar != null ? defaultWriteChar : writeChar;
        if (ch != null) {
            if (pendingValue == null) {
                writeCharacteristic(ch, command);
            } else {
                PendingWrite pendingWrite = new PendingWrite();
                pendingWrite.setCharacteristic(ch);
                pendingWrite.setValue(command);
                writeQueue.add(pendingWrite);
            }
        }
    }

    public void writeDirect(byte[] command) {
        if (writeChar != null) {
            if (pendingValue == null) {
                writeCharacteristic(writeChar, command);
            } else {
                writeChar.setValue(command);
                PendingWrite pendingWrite = new PendingWrite();
                pendingWrite.setCharacteristic(writeChar);
                pendingWrite.setValue(command);
                writeQueue.add(pendingWrite);
            }
        }
    }

    /**
     * onCommandReady and onServiceFound come from discovery, onDataReady from DATA_CHAR writes,
     * and onCharacteristicUpdate from notifications, indications and reads.
     */
    public interface ScaleCallbacks extends BleManagerCallbacks {
        void onCharacteristicUpdate(BluetoothGattCharacteristic characteristic);

        void onCommandReady();

        void onDataReady();

        void onServiceFound();
    }
}
