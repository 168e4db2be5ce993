/*
 * Receives GATT events for a WspGattClient and keeps the client's characteristic fields and
 * command pipelines in step with the connection. During discovery, isRequiredServiceSupported
 * looks up the services and characteristics and stores them on the client. initGatt then queues
 * enable requests for the ones found, and onDeviceDisconnected nulls them again. Read, write and
 * descriptor-write completions call back into the client's sendNextCommand and sendNextWrite,
 * which is what moves its serialized command and OTA write queues forward. Notified, indicated and
 * read values are passed to the client's listener together with the client's current cmdTag.
 */
package wsp;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import ble.BleManager;

import ble.ExtraBleUuids;

import logging.LogUtils;

class WspGattCallback extends BleManager<WspGattClient.WspGattListener>.BleManagerGattCallback {

    /**
     * Every handler reads and writes its state through this client; the callback keeps no state of
     * its own.
     */
    final WspGattClient client;

    WspGattCallback(WspGattClient client) {
        // BleManagerGattCallback is an inner class of BleManager, so the qualified super call
        // binds this callback to the given client as its enclosing instance.
        client.super();
        this.client = client;
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // On failure the default 23-byte MTU is assumed. Subtracting the
        // 3-byte ATT header gives the payload, e.g. 517 becomes 514, and a failure gives 20.
        client.packetSize = (status == BluetoothGatt.GATT_SUCCESS ? mtu : 23) - 3;
        // Listeners get the size after the header is removed, e.g. 514, which is the same value
        // stored in packetSize.
        client.callbacks.onPacketSizeChanged(client.packetSize);
    }

    /**
     * Builds the enable requests from the fields that isRequiredServiceSupported has stored, in
     * the order added here. Any characteristic that is still null is skipped, so the queue holds
     * requests only for what the device exposes.
     */
    @Override
    protected Queue<BleManager.Request> initGatt(BluetoothGatt bluetoothGatt) {
        Queue<BleManager.Request> queue = new LinkedList<>();
        if (client.currentTimeChar != null) {
            queue.add(BleManager.Request.newEnableNotificationsRequest(client.currentTimeChar));
        }
        if (client.userCtrlChar != null) {
            queue.add(BleManager.Request.newEnableIndicationsRequest(client.userCtrlChar));
        }

        // When the ffe0 service exists, fff1Char is the same object as ffe1Char, so only ffe1Char
        // is enabled and the same characteristic is not queued twice. Otherwise fff1Char comes
        // from the current time service and ffe1Char from body composition, and each is enabled on
        // its own.
        if (client.ffe0Service != null) {
            if (client.ffe1Char != null) {
                queue.add(BleManager.Request.newEnableNotificationsRequest(client.ffe1Char));
            }
        } else {
            if (client.fff1Char != null) {
                queue.add(BleManager.Request.newEnableNotificationsRequest(client.fff1Char));
            }
            if (client.ffe1Char != null) {
                queue.add(BleManager.Request.newEnableNotificationsRequest(client.ffe1Char));
            }
        }

        // The four OTA characteristics are enabled last, after all the scale ones.
        if (client.otaCommandChar != null) {
            queue.add(BleManager.Request.newEnableNotificationsRequest(client.otaCommandChar));
        }
        if (client.otaDataChar != null) {
            queue.add(BleManager.Request.newEnableNotificationsRequest(client.otaDataChar));
        }
        if (client.otaNotifyChar != null) {
            queue.add(BleManager.Request.newEnableNotificationsRequest(client.otaNotifyChar));
        }
        if (client.otaStatusChar != null) {
            queue.add(BleManager.Request.newEnableNotificationsRequest(client.otaStatusChar));
        }
        return queue;
    }

    /**
     * Looks up each known service, logs it and caches its characteristics on the client. A missing
     * service leaves its characteristic fields untouched. vendorChar, serialNumberChar and the OTA
     * characteristics are looked up but do not count toward the result.
     */
    @Override
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        client.currentTimeService = gatt.getService(UUID.fromString("00001805-0000-1000-8000-00805f9b34fb"));
        client.logService(client.currentTimeService);
        if (client.currentTimeService != null) {
            client.currentTimeChar = client.currentTimeService.getCharacteristic(UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb"));
            client.fff1Char = client.currentTimeService.getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));
            client.fff2Char = client.currentTimeService.getCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
        }

        client.userDataService = gatt.getService(UUID.fromString("0000181c-0000-1000-8000-00805f9b34fb"));
        client.logService(client.userDataService);
        if (client.userDataService != null) {
            client.userCtrlChar = client.userDataService.getCharacteristic(UUID.fromString("00002a9f-0000-1000-8000-00805f9b34fb"));
            client.userIndexChar = client.userDataService.getCharacteristic(UUID.fromString("00002a8c-0000-1000-8000-00805f9b34fb"));
            client.heightChar = client.userDataService.getCharacteristic(UUID.fromString("00002a8e-0000-1000-8000-00805f9b34fb"));
            client.dateOfBirthChar = client.userDataService.getCharacteristic(UUID.fromString("00002a85-0000-1000-8000-00805f9b34fb"));
            client.ageChar = client.userDataService.getCharacteristic(UUID.fromString("00002a80-0000-1000-8000-00805f9b34fb"));
            client.vendorChar = client.userDataService.getCharacteristic(UUID.fromString("00002aff-0000-1000-8000-00805f9b34fb"));
        }
        client.weightScaleService = gatt.getService(UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb"));
        client.logService(client.weightScaleService);
        if (client.weightScaleService != null) {
            client.weightNotifyChar = client.weightScaleService.getCharacteristic(UUID.fromString("00002a9d-0000-1000-8000-00805f9b34fb"));
            // notifySupported later decides whether this characteristic is subscribed with
            // notifications or with indications. When the characteristic is absent, the flag keeps
            // its previous value.
            if (client.weightNotifyChar != null) {
                int properties = client.weightNotifyChar.getProperties();
                if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    LogUtils.info("2A9D支持notify");
                    client.notifySupported = true;
                } else {
                    LogUtils.info("2A9D不支持notify");
                    client.notifySupported = false;
                }
            }
            client.weightMeasureChar = client.weightScaleService.getCharacteristic(UUID.fromString("00002a9e-0000-1000-8000-00805f9b34fb"));
        }

        client.bodyCompService = gatt.getService(UUID.fromString("0000181b-0000-1000-8000-00805f9b34fb"));
        client.logService(client.bodyCompService);
        if (client.bodyCompService != null) {
            client.bodyCompMeasurement = client.bodyCompService.getCharacteristic(UUID.fromString("00002a9c-0000-1000-8000-00805f9b34fb"));
            client.bodyCompFeature = client.bodyCompService.getCharacteristic(UUID.fromString("00002a9b-0000-1000-8000-00805f9b34fb"));
            // These two values survive only when no ffe0 service exists, because the ffe0 block
            // below runs later and overwrites ffe1Char and ffe2Char.
            client.ffe1Char = client.bodyCompService.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
            client.ffe2Char = client.bodyCompService.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
        }

        client.deviceInfoService = gatt.getService(UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"));
        client.logService(client.deviceInfoService);
        if (client.deviceInfoService != null) {
            client.serialNumberChar = client.deviceInfoService.getCharacteristic(UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb"));
        }

        client.ffe0Service = gatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
        client.logService(client.ffe0Service);
        // This block runs after the body composition lookup so that this service wins. fff1Char
        // and fff2Char then point at the same objects as ffe1Char and ffe2Char, so a command aimed
        // at fff2 writes to ffe2.
        if (client.ffe0Service != null) {
            client.ffe1Char = client.ffe0Service.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
            client.ffe2Char = client.ffe0Service.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
            client.fff1Char = client.ffe1Char;
            client.fff2Char = client.ffe2Char;
        }

        // Stored before the OTA lookups because requestMtu on the client needs it;
        // onDeviceDisconnected clears it.
        client.gatt = gatt;
        client.logService(gatt.getService(ExtraBleUuids.SERVICE_8018));
        client.otaCommandChar = client.findCharacteristic(gatt, ExtraBleUuids.SERVICE_8018, ExtraBleUuids.CHARACTERISTIC_8020);
        client.otaDataChar = client.findCharacteristic(gatt, ExtraBleUuids.SERVICE_8018, ExtraBleUuids.CHARACTERISTIC_8021);
        client.otaNotifyChar = client.findCharacteristic(gatt, ExtraBleUuids.SERVICE_8018, ExtraBleUuids.CHARACTERISTIC_8022);
        client.otaStatusChar = client.findCharacteristic(gatt, ExtraBleUuids.SERVICE_8018, ExtraBleUuids.CHARACTERISTIC_8023);
        // OTA readiness is reported separately from the return value. It is true only when all
        // four OTA characteristics were found, whatever happened to the scale characteristics.
        client.callbacks.onCharacteristicsReady(client.otaCommandChar != null && client.otaDataChar != null && client.otaNotifyChar != null && client.otaStatusChar != null);

        // supported only when every scale characteristic was found
        return client.currentTimeChar != null && client.userCtrlChar != null && client.userIndexChar != null && client.heightChar != null
                && client.dateOfBirthChar != null && client.ageChar != null && client.weightNotifyChar != null
                && client.weightMeasureChar != null && client.bodyCompMeasurement != null && client.bodyCompFeature != null
                && client.fff2Char != null && client.fff1Char != null && client.ffe1Char != null
                && client.ffe2Char != null;
    }

    /**
     * Values pushed by the device carry the tag of the last command dispatched with an index other
     * than -1. Notifications do not advance the command queue.
     */
    @Override
    protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicNotified(gatt, characteristic);
        client.callbacks.onCharacteristicData(characteristic, client.cmdTag);
    }

    /**
     * Handled exactly like a notification, so it also leaves the command queue where it is.
     */
    @Override
    protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicIndicated(gatt, characteristic);
        client.callbacks.onCharacteristicData(characteristic, client.cmdTag);
    }

    /**
     * A read issued by dispatchCommand holds the command slot. Once the value has been handed to
     * the listener, the next queued command is sent.
     */
    @Override
    protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicRead(gatt, characteristic);
        client.callbacks.onCharacteristicData(characteristic, client.cmdTag);
        client.sendNextCommand();
    }

    /**
     * One write completion drives both pipelines, whichever queue the finished write came from.
     * The command queue advances first, then the listener is told, then sendNextWrite clears
     * pendingData and sends the next queued OTA write.
     */
    @Override // ble.BleManager.BleManagerGattCallback
    public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        LogUtils.debug("准备因为写入数据的结果继续队列");
        client.sendNextCommand();
        client.callbacks.onWriteComplete(bluetoothGatt, bluetoothGattCharacteristic);
        client.sendNextWrite();
    }

    /**
     * Nulls every characteristic reference listed here and the stored gatt. Until discovery runs
     * again, most dispatchCommand cases skip their command, writeData drops OTA data and
     * requestMtu only logs.
     */
    @Override
    protected void onDeviceDisconnected() {
        client.currentTimeChar = null;
        client.userCtrlChar = null;
        client.userIndexChar = null;
        client.heightChar = null;
        client.dateOfBirthChar = null;
        client.weightNotifyChar = null;
        client.ageChar = null;
        client.weightMeasureChar = null;
        client.bodyCompMeasurement = null;
        client.bodyCompFeature = null;
        client.fff2Char = null;
        client.fff1Char = null;
        client.ffe1Char = null;
        client.ffe2Char = null;
        client.serialNumberChar = null;

        client.otaStatusChar = null;
        client.otaNotifyChar = null;
        client.otaDataChar = null;
        client.otaCommandChar = null;
        client.gatt = null;
    }

    /**
     * A descriptor write completion frees the command slot just as a read or write completion
     * does, so the next queued command is sent.
     */
    @Override
    protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        LogUtils.debug("准备因为使能成功的结果继续队列");
        client.sendNextCommand();
    }
}
