package ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.Queue;
import java.util.UUID;

/**
 * Base of a GATT connection to one device. A subclass supplies the GATT callback: which service
 * the device must have (isRequiredServiceSupported) and the setup requests to run once the
 * services are known (initGatt). The requests run one after another; when the queue is empty the
 * owner is told the device is ready, and characteristic values then reach the callback.
 */
public abstract class BleManager<E extends BleManagerCallbacks> {
    /** Client Characteristic Configuration descriptor, written to switch notifications on. */
    private static final UUID CLIENT_CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    protected final Context mContext;
    protected E mCallbacks;
    private BluetoothGatt mBluetoothGatt;
    private boolean mConnected;

    public BleManager(Context context) {
        mContext = context;
    }

    public void setGattCallbacks(E callbacks) {
        mCallbacks = callbacks;
    }

    protected abstract BleManagerGattCallback getGattCallback();

    public void connect(BluetoothDevice device) {
        close();
        mBluetoothGatt = device.connectGatt(mContext, false, getGattCallback());
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    /** Releases the connection; a later connect starts a new one. */
    public void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    private boolean enableNotifications(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (!gatt.setCharacteristicNotification(characteristic, true)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    /**
     * One setup step run after service discovery.
     */
    public static final class Request {
        private final BluetoothGattCharacteristic characteristic;

        private Request(BluetoothGattCharacteristic characteristic) {
            this.characteristic = characteristic;
        }

        public static Request newEnableNotificationsRequest(BluetoothGattCharacteristic characteristic) {
            return new Request(characteristic);
        }
    }

    protected abstract class BleManagerGattCallback extends BluetoothGattCallback {
        private Queue<Request> mInitQueue;

        protected abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        protected abstract Queue<Request> initGatt(BluetoothGatt gatt);

        protected abstract void onDeviceDisconnected();

        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        @Override
        public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                mConnected = true;
                mCallbacks.onDeviceConnected();
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnected = false;
                mInitQueue = null;
                onDeviceDisconnected();
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    mCallbacks.onError("connection state error", status);
                }
                mCallbacks.onDeviceDisconnected();
            }
        }

        @Override
        public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                mCallbacks.onError("service discovery failed", status);
                return;
            }
            if (isRequiredServiceSupported(gatt)) {
                mInitQueue = initGatt(gatt);
                nextRequest(gatt);
            } else {
                mCallbacks.onDeviceNotSupported();
                disconnect();
            }
        }

        @Override
        public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                mCallbacks.onError("descriptor write failed", status);
            }
            nextRequest(gatt);
        }

        @Override
        public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onCharacteristicRead(gatt, characteristic);
            } else {
                mCallbacks.onError("characteristic read failed", status);
            }
        }

        /** Indications are told apart from notifications by the characteristic's properties. */
        @Override
        public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            int properties = characteristic.getProperties();
            boolean indicateOnly = (properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                    && (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0;
            if (indicateOnly) {
                onCharacteristicIndicated(gatt, characteristic);
            } else {
                onCharacteristicNotified(gatt, characteristic);
            }
        }

        /** Runs the next setup request; an empty queue means the device is ready. */
        private void nextRequest(BluetoothGatt gatt) {
            Request request = mInitQueue != null ? mInitQueue.poll() : null;
            if (request == null) {
                mInitQueue = null;
                mCallbacks.onDeviceReady();
                return;
            }
            if (!enableNotifications(gatt, request.characteristic)) {
                nextRequest(gatt);
            }
        }
    }
}
