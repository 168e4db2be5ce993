/*
 * Drives a BLE scale connection over GATT through two serialized pipelines. Scale commands are
 * named by a characteristic UUID string and go through sendCommand. The first is dispatched at
 * once, and later ones wait in commandQueue until WspGattCallback reports a completion and calls
 * sendNextCommand; currentCommand marks a command in flight. OTA payloads go through writeData
 * into writeQueue, where pendingData marks an in-flight write and sendNextWrite runs on each write
 * completion. The service and characteristic fields are package-visible so WspGattCallback can
 * fill them during discovery and clear them on disconnect.
 */
package wsp;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dravanex.scale.model.IndexedPayload;
import com.dravanex.scale.model.CharacteristicPayload;

import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import util.ByteUtil;

import ble.BleManager;
import ble.BleManagerCallbacks;

import ble.ExtraBleUuids;

import logging.LogUtils;

public class WspGattClient extends BleManager<WspGattClient.WspGattListener> implements ScaleCommandSender {

    private BleManager<WspGattListener>.BleManagerGattCallback gattCallback;
    /**
     * Non-null while a command is in flight, which makes sendCommand queue instead of dispatch.
     * sendNextCommand resets it only when the queue is empty.
     */
    private volatile String currentCommand;
    /**
     * Payload of the OTA write in flight; null means writeData may start the next queued write
     * itself.
     */
    private byte[] pendingData;
    private ConcurrentLinkedQueue<IndexedPayload> commandQueue = new ConcurrentLinkedQueue<>();
    private ConcurrentLinkedQueue<CharacteristicPayload> writeQueue = new ConcurrentLinkedQueue<>();
    /**
     * The default is the 23-byte minimum MTU less the 3 header bytes; onMtuChanged replaces it.
     */
    int packetSize = 20;
    /**
     * Set during discovery from the weight characteristic's notify property; dispatchCommand uses
     * it to choose notifications over indications for that characteristic.
     */
    boolean notifySupported;

    BluetoothGatt gatt;
    BluetoothGattCharacteristic currentTimeChar;
    BluetoothGattCharacteristic userCtrlChar;
    BluetoothGattCharacteristic userIndexChar;
    BluetoothGattCharacteristic heightChar;
    BluetoothGattCharacteristic dateOfBirthChar;
    BluetoothGattCharacteristic weightNotifyChar;
    BluetoothGattCharacteristic ageChar;
    BluetoothGattCharacteristic weightMeasureChar;
    BluetoothGattCharacteristic bodyCompFeature;
    BluetoothGattCharacteristic bodyCompMeasurement;
    BluetoothGattCharacteristic ffe2Char;
    BluetoothGattCharacteristic ffe1Char;
    BluetoothGattCharacteristic fff1Char;
    BluetoothGattCharacteristic fff2Char;
    BluetoothGattCharacteristic vendorChar;
    BluetoothGattCharacteristic serialNumberChar;

    BluetoothGattCharacteristic otaCommandChar;
    BluetoothGattCharacteristic otaDataChar;
    BluetoothGattCharacteristic otaNotifyChar;
    BluetoothGattCharacteristic otaStatusChar;

    BluetoothGattService userDataService;
    BluetoothGattService bodyCompService;
    BluetoothGattService deviceInfoService;
    BluetoothGattService currentTimeService;
    BluetoothGattService weightScaleService;
    BluetoothGattService ffe0Service;
    /**
     * Index of the last command dispatched with an index other than -1; it is passed to the
     * listener with every value received.
     */
    int cmdTag;

    public WspGattClient(Context context) {
        super(context);
        // Created once per client and handed out by getGattCallback.
        gattCallback = new WspGattCallback(this);
    }

    public interface WspGattListener extends BleManagerCallbacks {
        void onWriteResult(boolean result);

        void onNotifyDone();

        void onPacketSizeChanged(int size);

        void onCharacteristicsReady(boolean ready);

        void onCharacteristicData(BluetoothGattCharacteristic characteristic, int tag);

        void onWriteComplete(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    }

    @Override
    protected void initLogTag() {
        logTag = "WSP";
    }

    @Override
    protected BleManager<WspGattListener>.BleManagerGattCallback getGattCallback() {
        return gattCallback;
    }

    /**
     * Only a non-null payload is recorded as pending. If the write cannot be started, pendingData
     * is cleared so the next writeData call restarts the pipeline instead of waiting for a
     * completion that will not arrive.
     */
    private void sendOtaData(BluetoothGattCharacteristic characteristic, byte[] data) {
        if (data != null) {
            pendingData = data;
        }
        characteristic.setValue(data);
        boolean result = writeCharacteristic(characteristic);
        if (!result) {
            pendingData = null;
            LogUtils.error("sendOTAData发送命令时失败 -> " + ByteUtil.bytesToHex(data));
        }
    }

    /**
     * Shares the lock with sendCommand, so a completion and a new command cannot both start a
     * dispatch. Each failing dispatch calls back in here, so failing commands are skipped one
     * after another until one starts or the queue empties, which resets currentCommand.
     */
    final synchronized void sendNextCommand() {
        if (!commandQueue.isEmpty()) {
            IndexedPayload poll = commandQueue.poll();
            dispatchCommand(poll.getText(), poll.getBytes(), poll.getIndex());
            return;
        }
        currentCommand = null;
    }

    /**
     * Clearing pendingData first marks the pipeline idle when writeQueue is empty, so the next
     * writeData sends at once.
     */
    final synchronized void sendNextWrite() {
        pendingData = null;
        if (!writeQueue.isEmpty()) {
            CharacteristicPayload poll = writeQueue.poll();
            sendOtaData(poll.getCharacteristic(), poll.getPayload());
        }
    }

    /**
     * currentCommand is set before the switch so that commands arriving during dispatch are
     * queued. The string selects the characteristic by its UUID text: for example, the 2a8e string
     * writes value to heightChar, while the 2a25, 2a9b and 2a9e strings read and ignore value. An
     * unknown string or a missing characteristic leaves result false.
     */
    private void dispatchCommand(String command, byte[] value, int sn) {
        boolean result = false;
        currentCommand = command;
        switch (command) {
            case "00002a25-0000-1000-8000-00805f9b34fb":
                if (serialNumberChar != null) {
                    result = readCharacteristic(serialNumberChar);
                }
                break;
            case "00002a2b-0000-1000-8000-00805f9b34fb":
                if (currentTimeChar != null) {
                    currentTimeChar.setValue(value);
                    result = writeCharacteristic(currentTimeChar);
                }
                break;
            case "00002a80-0000-1000-8000-00805f9b34fb":
                if (ageChar != null) {
                    ageChar.setValue(value);
                    result = writeCharacteristic(ageChar);
                }
                break;
            case "00002a85-0000-1000-8000-00805f9b34fb":
                if (dateOfBirthChar != null) {
                    dateOfBirthChar.setValue(value);
                    result = writeCharacteristic(dateOfBirthChar);
                }
                break;
            case "00002a8c-0000-1000-8000-00805f9b34fb":
                if (userIndexChar != null) {
                    userIndexChar.setValue(value);
                    result = writeCharacteristic(userIndexChar);
                }
                break;
            case "00002a8e-0000-1000-8000-00805f9b34fb":
                if (heightChar != null) {
                    heightChar.setValue(value);
                    result = writeCharacteristic(heightChar);
                }
                break;
            case "00002a9b-0000-1000-8000-00805f9b34fb":
                if (bodyCompFeature != null) {
                    result = readCharacteristic(bodyCompFeature);
                }
                break;
            case "00002a9c-0000-1000-8000-00805f9b34fb":
                if (bodyCompMeasurement != null) {
                    result = subscribeIndications(bodyCompMeasurement);
                }
                break;
            // Subscribes with notifications or indications depending on notifySupported, and calls
            // onNotifyDone whether or not the subscribe started.
            case "00002a9d-0000-1000-8000-00805f9b34fb":
                if (notifySupported) {
                    result = subscribeNotifications(weightNotifyChar);
                } else {
                    result = subscribeIndications(weightNotifyChar);
                }
                callbacks.onNotifyDone();
                break;
            case "00002a9e-0000-1000-8000-00805f9b34fb":
                if (weightMeasureChar != null) {
                    result = readCharacteristic(weightMeasureChar);
                }
                break;
            case "00002a9f-0000-1000-8000-00805f9b34fb":
                if (userCtrlChar != null) {
                    userCtrlChar.setValue(value);
                    result = writeCharacteristic(userCtrlChar);
                }
                break;
            // The listener learns only whether this write could be started, not when it completes.
            case "00002aff-0000-1000-8000-00805f9b34fb":
                if (vendorChar != null) {
                    vendorChar.setValue(value);
                    result = writeCharacteristic(vendorChar);
                    callbacks.onWriteResult(result);
                }
                break;
            case "0000ffe2-0000-1000-8000-00805f9b34fb":
                if (ffe2Char != null) {
                    ffe2Char.setValue(value);
                    result = writeCharacteristic(ffe2Char);
                }
                break;
            case "0000fff2-0000-1000-8000-00805f9b34fb":
                if (fff2Char != null) {
                    fff2Char.setValue(value);
                    result = writeCharacteristic(fff2Char);
                }
                break;
            default:
                break;
        }
        LogUtils.debug("sendResult=" + result);
        // An index of -1 keeps the previous tag, so the values that follow are attributed to the
        // last tagged command.
        if (-1 != sn) {
            cmdTag = sn;
        }
        // A failed or skipped dispatch produces no callback, so the slot is freed here and the
        // next queued command, if any, is sent.
        if (!result) {
            sendNextCommand();
        }
    }

    /**
     * Only the four OTA UUIDs are accepted. Any other UUID, or an OTA characteristic not found on
     * this connection, is logged and its data dropped. Accepted data is appended to writeQueue and
     * sent at once only when no write is pending; otherwise it waits for a write completion.
     */
    public synchronized void writeData(UUID uuid, byte[] data) {
        BluetoothGattCharacteristic bgc = null;
        if (ExtraBleUuids.CHARACTERISTIC_8020.equals(uuid)) {
            bgc = otaCommandChar;
        } else if (ExtraBleUuids.CHARACTERISTIC_8021.equals(uuid)) {
            bgc = otaDataChar;
        } else if (ExtraBleUuids.CHARACTERISTIC_8022.equals(uuid)) {
            bgc = otaNotifyChar;
        } else if (ExtraBleUuids.CHARACTERISTIC_8023.equals(uuid)) {
            bgc = otaStatusChar;
        }
        if (bgc != null) {
            CharacteristicPayload command = new CharacteristicPayload();
            command.setCharacteristic(bgc);
            command.setPayload(data);
            writeQueue.add(command);
            if (pendingData == null) {
                sendNextWrite();
            }
        } else {
            LogUtils.warn("writeData发送命令时bgc为null");
        }
    }

    public void requestMtu() {
        if (gatt != null) {
            // 517 is the largest ATT MTU. The outcome arrives in onMtuChanged, which turns it into
            // packetSize, e.g. 514.
            gatt.requestMtu(517);
        } else {
            LogUtils.warn("otaGatt为null");
        }
    }

    /**
     * Enables whichever of the weight and body composition measurement characteristics were found;
     * absent ones are skipped.
     */
    public void enableNotifications() {
        if (weightNotifyChar != null) {
            enableNotify(weightNotifyChar);
        }
        if (bodyCompMeasurement != null) {
            enableNotify(bodyCompMeasurement);
        }
    }

    /**
     * Dispatches at once when nothing is in flight and otherwise queues the command. Queued
     * commands are sent in arrival order as completions call sendNextCommand.
     */
    @Override
    public synchronized void sendCommand(IndexedPayload command) {
        if (currentCommand == null) {
            LogUtils.debug("直接开始命令 " + command.getText());
            dispatchCommand(command.getText(), command.getBytes(), command.getIndex());
            return;
        }
        LogUtils.debug("把命令加入队列 " + command.getText());
        commandQueue.offer(command);
    }
}
