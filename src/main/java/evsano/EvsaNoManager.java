/*
 * Queues outgoing characteristic writes and sends them one at a time over a GATT connection,
 * tracking the write in flight by its characteristic UUID in latestCmdUuid. writeBleData and
 * writeOtaData enqueue a command and call continueWrite, which polls the queue only when no write
 * is pending. writeCharacteristic marks the write pending and arms a 2000 ms timeout. The nested
 * GattCallback finds characteristics during service discovery and enables notifications; a write
 * confirmation, a descriptor write or the timeout clears the pending UUID and calls continueWrite
 * again, so the queue drains one entry per completion. Notified, indicated and read values and MTU
 * changes are forwarded to the registered BleWriteCallback.
 */
package evsano;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.dravanex.scale.model.tormenix0Orenphorenphoo_2;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import util.ByteUtil;

import blebase.BleDeviceCallbacks;
import blebase.BleDeviceManager;

import scaleuuid.ScaleUuids;

import ota.JieLiUuid;
import ota.OtaManager;

import logging.VaTracker;

public class EvsaNoManager extends BleDeviceManager<EvsaNoManager.BleWriteCallback> {

    /**
     * These characteristic fields are assigned in isRequiredServiceSupported and each stays null
     * when the device does not expose it; the write and read methods check the relevant one before
     * use.
     */
    BluetoothGattCharacteristic secondWriteChar;
    BluetoothGattCharacteristic otaNotifyChar;
    BluetoothGattCharacteristic notifyChar;
    BluetoothGattCharacteristic writeChar;
    BluetoothGattCharacteristic readChar;
    BluetoothGattCharacteristic secondNotifyChar;
    BluetoothGattCharacteristic otaChar;
    /**
     * Commands are added without holding the lock in writeOtaData and writeBleData, but are polled
     * only inside continueWrite's synchronized block, in FIFO order.
     */
    private ConcurrentLinkedQueue<tormenix0Orenphorenphoo_2> cmdQueue = new ConcurrentLinkedQueue<>();
    // 处理特征值超时
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing the pending UUID lets continueWrite send the next queued command even
            // though the timed-out write was never confirmed; that command is not resent.
            latestCmdUuid = null;
            VaTracker.log("特征值写入数据超时");
            if (!cmdQueue.isEmpty()) {
                VaTracker.log("------------------------剩余待发送命令 start------------------------");
                for (tormenix0Orenphorenphoo_2 cmdGatt : cmdQueue) {
                    VaTracker.log(ByteUtil.toHexString(cmdGatt.tormenixOrenpho00Oo()));
                }
                VaTracker.log("------------------------剩余待发送命令 end------------------------");
            }

            // While still connected the queue moves on to the next command; otherwise every
            // pending command is discarded, since disconnect nulls the characteristics they would
            // target.
            if (EvsaNoConnector.getInstance(getContext()).isConnected()) {
                VaTracker.log("超时，继续队列");
                continueWrite();
            } else {
                VaTracker.log("已断开，清除队列");
                cmdQueue.clear();
            }
        }
    };
    // UUID of the characteristic whose write is in flight; null when the queue may continue
    volatile String latestCmdUuid;
    private BleDeviceManager<BleWriteCallback>.DeviceGattCallback callback = new GattCallback(this);

    EvsaNoManager(Context bleAgent) {
        super(bleAgent);
    }

    /**
     * Sends at most one command per call, and returns without sending while a write is pending.
     * The write-success, descriptor and timeout paths call it again, which keeps the queue
     * draining. Exceptions are caught and logged, so callers never see them.
     */
    final void continueWrite() {
        synchronized (this) {
            try {
                if (latestCmdUuid == null) {
                    if (!cmdQueue.isEmpty()) {
                        tormenix0Orenphorenphoo_2 cmdGatt = cmdQueue.poll();
                        writeCharacteristic(cmdGatt.tormenix0Orenphorenphoo(), cmdGatt.tormenixOrenpho00Oo());
                    } else {
                        latestCmdUuid = null;
                    }
                } else {
                    VaTracker.log("latestCmdUUID不为空 等待任务完成");
                }
            } catch (Exception e) {
                VaTracker.log("continueWrite 出错 " + e);
            }
        }
    }

    /**
     * latestCmdUuid is set before the send so that a later continueWrite waits for this write. If
     * sendCharacteristic reports failure, the pending mark is cleared and no timeout is armed.
     * Nothing here retries, so the remaining commands wait for the next enqueue. After a
     * successful send, timeoutRunnable fires 2000 ms later unless WriteSuccessRunnable removes it
     * first.
     */
    private void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        latestCmdUuid = characteristic.getUuid().toString();
        characteristic.setValue(data);
        boolean isSuccess = sendCharacteristic(characteristic);
        if (!isSuccess) {
            latestCmdUuid = null;
            return;
        }
        handler.postDelayed(timeoutRunnable, 2000);
    }

    /**
     * Returns whether a read could be issued on readChar, or false if it was not discovered. The
     * value itself arrives later through onCharacteristicReadFinished and
     * callbacks.onCharacteristic.
     */
    public boolean isCharReady() {
        if (readChar != null)
            return readCharacteristic(readChar);
        return false;
    }

    /**
     * OTA data joins the same queue as ordinary data, so it is sent only after the commands queued
     * before it. When otaChar is missing, the data is logged and dropped.
     */
    public void writeOtaData(byte[] data) {
        if (otaChar != null) {
            tormenix0Orenphorenphoo_2 gattCmd = new tormenix0Orenphorenphoo_2();
            gattCmd.tormenixOrenpho00o0(otaChar);
            gattCmd.tormenixOrenpho00o(data);
            cmdQueue.add(gattCmd);
            continueWrite();
        } else
            VaTracker.logInfo("writeOtaData发送命令时jieLiWriteBgc为null");
    }

    /**
     * The uuid only chooses between secondWriteChar and writeChar; any UUID other than
     * SECOND_WRITE_UUID goes to writeChar.
     */
    public void writeBleData(UUID uuid, byte[] data) {
        if (writeChar != null) {
            tormenix0Orenphorenphoo_2 gattCmd = new tormenix0Orenphorenphoo_2();
            if (ScaleUuids.SECOND_WRITE_UUID.equals(uuid)) {
                gattCmd.tormenixOrenpho00o0(secondWriteChar);
            } else {
                gattCmd.tormenixOrenpho00o0(writeChar);
            }
            gattCmd.tormenixOrenpho00o(data);
            cmdQueue.add(gattCmd);
            continueWrite();
        } else
            VaTracker.logInfo("writeBleData发送命令时vendorWriteBgc为null");
    }

    @SuppressLint("MissingPermission")
    public void requestMtuForWrite() {
        // Asks for an MTU of 500; the negotiated value is reported through
        // GattCallback.onMtuChanged to callbacks.onMtuChanged.
        bluetoothGatt.requestMtu(500);
    }

    @Override
    protected void initTag() {
        tag = "VA";
    }

    @Override
    protected BleDeviceManager<BleWriteCallback>.DeviceGattCallback getGattCallback() {
        return callback;
    }

    /**
     * A static nested class keeps an explicit owner reference. The bleWriteImpl.super() call binds
     * the inner superclass DeviceGattCallback to that manager instance.
     */
    private static class GattCallback extends BleDeviceManager<BleWriteCallback>.DeviceGattCallback {
        final EvsaNoManager owner;

        private GattCallback(EvsaNoManager bleWriteImpl) {
            bleWriteImpl.super();
            owner = bleWriteImpl;
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            owner.callbacks.onMtuChanged(gatt, mtu, status);
        }

        @Override
        protected Queue<BleDeviceManager.Request> initGatt(BluetoothGatt gatt) {
            // Builds notification-enable requests in a fixed order: OTA notify, then notify, then
            // second notify, skipping any that were not found.
            Queue<BleDeviceManager.Request> queue = new LinkedList<>();
            if (owner.otaNotifyChar != null) {
                queue.add(BleDeviceManager.Request.newEnableNotificationsRequest(owner.otaNotifyChar));
            }
            if (owner.notifyChar != null) {
                queue.add(BleDeviceManager.Request.newEnableNotificationsRequest(owner.notifyChar));
            }
            if (owner.secondNotifyChar != null) {
                queue.add(BleDeviceManager.Request.newEnableNotificationsRequest(owner.secondNotifyChar));
            }
            // When an OTA is to resume after reconnect, the MTU request is scheduled 300 ms after
            // setup instead of being made at once.
            if (OtaManager.resumeOtaAfterReconnect)
                owner.handler.postDelayed(new ReconnectRunnable(this), 300);
            return queue;
        }

        @Override
        protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            // The result is true if the main notify and write pair exists, or if otaChar exists.
            // For example, only otaChar gives true, while only writeChar gives false.
            UUID serviceUuid = ScaleUuids.SERVICE_UUID;
            BluetoothGattService service = gatt.getService(serviceUuid);
            owner.checkService(service);
            owner.notifyChar = owner.getCharacteristic(gatt, serviceUuid, ScaleUuids.NOTIFY_UUID);
            owner.writeChar = owner.getCharacteristic(gatt, serviceUuid, ScaleUuids.WRITE_UUID);
            owner.secondNotifyChar = owner.getCharacteristic(gatt, serviceUuid, ScaleUuids.SECOND_NOTIFY_UUID);
            owner.secondWriteChar = owner.getCharacteristic(gatt, serviceUuid, ScaleUuids.SECOND_WRITE_UUID);

            JieLiUuid jieLi = JieLiUuid.JIE_LI_SERVICE_AE00;
            BluetoothGattService jieliService = gatt.getService(jieLi.getUuid());
            owner.checkService(jieliService);
            owner.otaChar = owner.getCharacteristic(gatt, jieLi.getUuid(), JieLiUuid.JIE_LI_CHARACTERISTIC_AE01.getUuid());
            owner.otaNotifyChar = owner.getCharacteristic(gatt, jieLi.getUuid(), JieLiUuid.JIE_LI_CHARACTERISTIC_AE02.getUuid());
            owner.readChar = owner.getCharacteristic(gatt, ScaleUuids.READ_SERVICE_UUID, ScaleUuids.READ_UUID);
            return (owner.notifyChar != null && owner.writeChar != null) || owner.otaChar != null;
        }

        @Override
        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicNotified(gatt, characteristic);
            owner.callbacks.onCharacteristic(characteristic);
        }

        @Override
        protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicIndicated(gatt, characteristic);
            owner.callbacks.onCharacteristic(characteristic);
        }

        @Override
        protected void onCharacteristicReadFinished(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicReadFinished(gatt, characteristic);
            owner.callbacks.onCharacteristic(characteristic);
        }

        @Override
        protected void onCharacteristicWritten(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Before the queue continues, the next step waits 0 ms after a write to the AE01 OTA
            // characteristic and 50 ms after any other write.
            int delay = characteristic.getUuid().equals(JieLiUuid.JIE_LI_CHARACTERISTIC_AE01.getUuid()) ? 0 : 50;
            owner.handler.postDelayed(new WriteSuccessRunnable(this), delay);
        }

        @Override
        protected void onDeviceDisconnected() {
            // Nulling these makes writeBleData and isCharReady refuse work until services are
            // rediscovered.
            owner.notifyChar = null;
            owner.writeChar = null;
            owner.secondWriteChar = null;
            owner.secondNotifyChar = null;
            owner.readChar = null;
        }

        @Override
        protected void onDescriptorWritten(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
            // Completing a notification enable also ends a pending step, so the queue resumes from
            // here.
            owner.latestCmdUuid = null;
            VaTracker.log("特征值使能成功，继续队列");
            owner.continueWrite();
        }

        private static class ReconnectRunnable implements Runnable {
            final GattCallback callback;

            ReconnectRunnable(GattCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                try {
                    // The flag is cleared first so that a later initGatt does not schedule the
                    // resume again. If the MTU request throws, the OTA callback is cleared.
                    OtaManager.resumeOtaAfterReconnect = false;
                    VaTracker.logInfo("重连自动后继续ota2");
                    callback.owner.requestMtuForWrite();
                } catch (Exception e) {
                    VaTracker.logInfo("重连自动后继续ota2 " + e);
                    OtaManager.setOtaCallback(null);
                }
            }
        }

        private static class WriteSuccessRunnable implements Runnable {
            final GattCallback callback;

            WriteSuccessRunnable(GattCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                // Removing timeoutRunnable stops the 2000 ms timer of the confirmed write from
                // firing later and clearing the pending mark of a newer write.
                callback.owner.latestCmdUuid = null;
                VaTracker.log("特征值写入数据成功，继续队列");
                callback.owner.handler.removeCallbacks(callback.owner.timeoutRunnable);
                callback.owner.continueWrite();
            }
        }
    }

    /**
     * Receives every characteristic value from notifications, indications and reads, all through
     * one method, plus MTU results.
     */
    public interface BleWriteCallback extends BleDeviceCallbacks {
        /**
         * Characteristic特征
         */
        void onCharacteristic(BluetoothGattCharacteristic bluetoothGattCharacteristic);

        /**
         * MTU改变的回调
         */
        void onMtuChanged(BluetoothGatt gatt, int mtu, int status);
    }
}
