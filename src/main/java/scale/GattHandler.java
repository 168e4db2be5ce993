/*
 * Handles GATT events for an EvsaNoManager by writing straight into its package-private fields.
 * isRequiredServiceSupported picks the standard or the vendor layout and fills the characteristic
 * handles. initGatt then builds the setup queue from the handles that discovery set.
 * Notifications, indications and reads are forwarded to onCharacteristicUpdate, write completions
 * drive the owner's write queue, and a disconnect wipes the handles and pending writes.
 */
package scale;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.dravanex.qnble.scanner.ScanResult;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import ble.BleManager;
import uuids.ScaleUuids;

class GattHandler extends BleManager<EvsaNoManager.ScaleCallbacks>.GattCallback {
    final EvsaNoManager owner;

    GattHandler(EvsaNoManager manager) {
        // GattCallback is an inner class of BleManager, so the superclass constructor needs the
        // enclosing manager instance passed explicitly.
        manager.super();
        this.owner = manager;
    }

    @Override
    protected Queue<BleManager.Request> initGatt(BluetoothGatt gatt) {
        Queue<BleManager.Request> operationQueue = new LinkedList<>();
        // notifyChar is added without a null check; discovery reports the device unsupported when
        // notifyChar is null.
        operationQueue.add(BleManager.Request.newNotificationRequest(owner.notifyChar));
        if (owner.indicateChar != null) {
            operationQueue.add(BleManager.Request.newIndicationRequest(owner.indicateChar));
        }
        if (owner.commandWriteChar != null) {
            // On the vendor layout the command characteristic is read once during setup rather
            // than subscribed to.
            operationQueue.add(BleManager.Request.newReadRequest(owner.commandWriteChar));
        }
        return operationQueue;
    }

    @Override // ble.BleManager.GattCallback
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        boolean supported;
        BluetoothGattService standardService = gatt.getService(ScaleUuids.STANDARD_SERVICE);
        boolean standardSupported = (standardService != null);
        this.owner.logService(standardService);
        // This is looked up before the layout decision, so either layout can get requestReadChar.
        owner.requestReadChar = owner.findCharacteristic(gatt, ScaleUuids.REQUEST_READ_SERVICE, ScaleUuids.REQUEST_READ_CHAR);
        // When the standard service exists, onCommandReady fires before notifyChar and writeChar
        // are assigned below.
        if (standardSupported) {
            (owner.callbacks).onCommandReady();
            owner.notifyChar = owner.findCharacteristic(gatt, ScaleUuids.STANDARD_SERVICE, ScaleUuids.STANDARD_NOTIFY_CHAR);
            owner.writeChar = owner.findCharacteristic(gatt, ScaleUuids.STANDARD_SERVICE, ScaleUuids.STANDARD_WRITE_CHAR);
            BluetoothGattService deviceInfoService = gatt.getService(UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"));
            this.owner.logService(deviceInfoService);
            if (deviceInfoService != null) {
                owner.deviceNameChar = deviceInfoService.getCharacteristic(UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb"));
            }
        } else {
            // On the vendor layout commandWriteChar comes from a separate command service, while
            // the other handles share the vendor service.
            owner.notifyChar = owner.findCharacteristic(gatt, ScaleUuids.VENDOR_SERVICE, ScaleUuids.VENDOR_NOTIFY_CHAR);
            owner.writeChar = owner.findCharacteristic(gatt, ScaleUuids.VENDOR_SERVICE, ScaleUuids.VENDOR_WRITE_CHAR);
            owner.indicateChar = owner.findCharacteristic(gatt, ScaleUuids.VENDOR_SERVICE, ScaleUuids.VENDOR_INDICATE_CHAR);
            owner.defaultWriteChar = owner.findCharacteristic(gatt, ScaleUuids.VENDOR_SERVICE, ScaleUuids.VENDOR_DEFAULT_WRITE_CHAR);
            owner.commandWriteChar = owner.findCharacteristic(gatt, ScaleUuids.COMMAND_SERVICE, ScaleUuids.COMMAND_WRITE_CHAR);
            owner.featureChar = owner.findCharacteristic(gatt, ScaleUuids.VENDOR_SERVICE, ScaleUuids.VENDOR_FEATURE_CHAR);
        }
        BluetoothGattService dataService = gatt.getService(ScaleUuids.DATA_SERVICE);
        this.owner.logService(dataService);
        // readChar, the target of sendCommand, is set only when the data service exists; otherwise
        // sendCommand does nothing.
        if (dataService != null) {
            owner.readChar = owner.findCharacteristic(gatt, ScaleUuids.DATA_SERVICE, ScaleUuids.DATA_CHAR);
            (owner.callbacks).onServiceFound();
        }
        // Devices listed here only need the notify characteristic
        if (gatt.getDevice().getName() != null && ScanResult.CS30_MODELS.contains(gatt.getDevice().getName())) {
            supported = owner.notifyChar != null;
        } else {
            // For example, a vendor device with a notify characteristic but no write
            // characteristic gives false here unless its name is in CS30_MODELS.
            supported = owner.notifyChar != null && owner.writeChar != null;
        }
        return supported;
    }

    @Override // ble.BleManager.GattCallback
    protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicNotified(gatt, characteristic);
        (owner.callbacks).onCharacteristicUpdate(characteristic);
    }

    @Override // ble.BleManager.GattCallback
    protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicIndicated(gatt, characteristic);
        (owner.callbacks).onCharacteristicUpdate(characteristic);
    }

    /**
     * Results of readDeviceName and requestRead arrive here and reach listeners as
     * onCharacteristicUpdate.
     */
    @Override // ble.BleManager.GattCallback
    protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicRead(gatt, characteristic);
        (owner.callbacks).onCharacteristicUpdate(characteristic);
    }

    @Override // ble.BleManager.GattCallback
    protected void onDeviceDisconnected() {
        // The standard layout never assigns the vendor handles. Clearing them keeps handles from
        // an earlier vendor connection out of initGatt and writeDefault. A write cut off by the drop
        // gets no write callback, so its pendingValue and the commands queued behind it go too.
        owner.pendingValue = null;
        owner.writeQueue.clear();
        owner.notifyChar = null;
        owner.writeChar = null;
        owner.indicateChar = null;
        owner.defaultWriteChar = null;
        owner.commandWriteChar = null;
        owner.featureChar = null;
        owner.requestReadChar = null;
        owner.readChar = null;
    }

    @Override // ble.BleManager.GattCallback
    protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // This runs for every write completion, whatever the characteristic, and releases the next
        // queued command.
        this.owner.processNextWrite();
    }
}
