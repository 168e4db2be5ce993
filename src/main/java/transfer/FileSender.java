/*
 * Contract for a GATT file upload: setting the packet size, sending the header and receiving
 * characteristic changes.
 */
package transfer;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import connection.BleEventCallback;

public interface FileSender extends BleEventCallback {

    void setPacketSize(int packetSize);

    void sendHeader();

    void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
}
