/*
 * Specializes the generic BleManager for the tape measure. The GATT callback checks that the
 * expected service and characteristic exist and enables notifications on that characteristic
 * during GATT setup. It forwards every notified, indicated or read characteristic to the
 * registered TapeCallback. The characteristic found by the service check is kept in a field that
 * is shared by that check, the setup queue and the disconnect handler.
 */
package tape;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import ble.BleManager;

/**
 * \brief 智能卷尺蓝牙处理类.
 */

public class TapeBleManager extends BleManager<TapeBleManager.TapeCallback> {

    public interface TapeCallback extends ble.BleManagerCallbacks {
        void onDataReceived(BluetoothGattCharacteristic characteristic);
	}

    TapeBleManager(Context context) {
        super(context);
    }

    /**
     * Set by the service check and cleared on disconnect; it is package-private, so other classes
     * in the tape package can reach it too.
     */
    BluetoothGattCharacteristic characteristic;

    // Implements callback methods for GATT events that the app cares about.  For example,
    // connection change and services discovered.
    private final BleManager<TapeCallback>.BleManagerGattCallback gattCallback = new BleManagerGattCallback() {

        @Override
        protected void onDeviceDisconnected() {
            // Dropping the reference means a later initGatt sees null unless the service check
            // stores the characteristic again.
            characteristic = null;

        }

        @Override
        protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            BluetoothGattService mBluetoothGattService = gatt.getService(UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB7"));
            if (mBluetoothGattService != null) {
                characteristic =  mBluetoothGattService.getCharacteristic(UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB8"));
            }
            // Returns false when either the service or the characteristic is absent.
            return characteristic != null;
        }

        @Override
        protected Queue<BleManager.Request> initGatt(BluetoothGatt gatt) {
            Queue<BleManager.Request> requests = new LinkedList<>();

            // The null guard yields an empty queue, so no notification request is issued when no
            // characteristic was stored.
            if(characteristic!=null) {
                requests.add(BleManager.Request.newEnableNotificationsRequest(characteristic));
            }
            return requests;
        }

        // Notifications, indications and reads all feed the same onDataReceived, so the listener
        // cannot tell which path delivered a value.
        @Override
        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            mCallbacks.onDataReceived(characteristic);
        }


        @Override
        protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            mCallbacks.onDataReceived(characteristic);
        }

        @Override
        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            mCallbacks.onDataReceived(characteristic);
        }
    };

    @Override
    protected BleManager<TapeCallback>.BleManagerGattCallback getGattCallback() {
        return gattCallback;
    }
}
