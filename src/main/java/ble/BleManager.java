package ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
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
    /** The owner told of this connection's events; subclasses read it as mCallbacks or callbacks. */
    protected E mCallbacks;
    public E callbacks;
    /** The tag of this manager's log lines; a subclass names its device in initLogTag. */
    protected String logTag = "BleManager";
    private BluetoothGatt mBluetoothGatt;
    private boolean mConnected;

    public BleManager(Context context) {
        mContext = context;
        initLogTag();
    }

    protected void initLogTag() {
    }

    public void setGattCallbacks(E callbacks) {
        this.mCallbacks = callbacks;
        this.callbacks = callbacks;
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

    /** Switches the device's notifications (or indications) of the characteristic on; the descriptor write reports back. */
    private boolean enableNotifications(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean indications) {
        if (gatt == null || characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(indications ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    protected boolean subscribeNotifications(BluetoothGattCharacteristic characteristic) {
        return enableNotifications(mBluetoothGatt, characteristic, false);
    }

    protected boolean subscribeIndications(BluetoothGattCharacteristic characteristic) {
        return enableNotifications(mBluetoothGatt, characteristic, true);
    }

    /** Lets the characteristic's notifications through on this side only (no descriptor write). */
    protected void enableNotify(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.setCharacteristicNotification(characteristic, true);
        }
    }

    /** Writes the characteristic's value; the result arrives in onCharacteristicWrite. False when not started. */
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return mBluetoothGatt != null && characteristic != null && mBluetoothGatt.writeCharacteristic(characteristic);
    }

    /** Reads the characteristic; the value arrives in onCharacteristicRead. False when not started. */
    protected boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return mBluetoothGatt != null && characteristic != null && mBluetoothGatt.readCharacteristic(characteristic);
    }

    /** The characteristic of that service, or null when the device lacks either. */
    public BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, UUID service, UUID characteristic) {
        BluetoothGattService found = gatt.getService(service);
        return found == null ? null : found.getCharacteristic(characteristic);
    }

    /** Logs a discovered service (or its absence) and its characteristics. */
    public void logService(BluetoothGattService service) {
        if (service == null) {
            logging.LogUtils.d(logTag, "service not found");
            return;
        }
        StringBuilder line = new StringBuilder("service ").append(service.getUuid());
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            line.append(' ').append(characteristic.getUuid());
        }
        logging.LogUtils.d(logTag, line.toString());
    }

    /**
     * One setup step run after service discovery: switching a characteristic's notifications or
     * indications on.
     */
    public static final class Request {
        private final BluetoothGattCharacteristic characteristic;
        private final boolean indications;

        private Request(BluetoothGattCharacteristic characteristic, boolean indications) {
            this.characteristic = characteristic;
            this.indications = indications;
        }

        public static Request newEnableNotificationsRequest(BluetoothGattCharacteristic characteristic) {
            return new Request(characteristic, false);
        }

        public static Request newEnableIndicationsRequest(BluetoothGattCharacteristic characteristic) {
            return new Request(characteristic, true);
        }
    }

    public abstract class BleManagerGattCallback extends BluetoothGattCallback {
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

        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        /** A descriptor write after setup (a later subscription) is done. */
        protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        }

        @Override
        public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                mConnected = true;
                callbacks.onDeviceConnected();
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnected = false;
                mInitQueue = null;
                onDeviceDisconnected();
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    callbacks.onError("connection state error", status);
                }
                callbacks.onDeviceDisconnected();
            }
        }

        @Override
        public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                callbacks.onError("service discovery failed", status);
                return;
            }
            if (isRequiredServiceSupported(gatt)) {
                mInitQueue = initGatt(gatt);
                nextRequest(gatt);
            } else {
                callbacks.onDeviceNotSupported();
                disconnect();
            }
        }

        /** Setup steps run one after another; a descriptor write after setup goes to onDescriptorWrite(gatt, descriptor). */
        @Override
        public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                callbacks.onError("descriptor write failed", status);
            }
            if (mInitQueue != null) {
                nextRequest(gatt);
            } else {
                onDescriptorWrite(gatt, descriptor);
            }
        }

        @Override
        public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                callbacks.onError("characteristic write failed", status);
            }
            onCharacteristicWrite(gatt, characteristic);
        }

        @Override
        public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onCharacteristicRead(gatt, characteristic);
            } else {
                callbacks.onError("characteristic read failed", status);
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
                callbacks.onDeviceReady();
                return;
            }
            if (!enableNotifications(gatt, request.characteristic, request.indications)) {
                nextRequest(gatt);
            }
        }
    }
}
