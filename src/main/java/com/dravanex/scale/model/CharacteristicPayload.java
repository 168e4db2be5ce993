/*
 * Pairs a Bluetooth GATT characteristic with a byte array so both travel as one object; the
 * setters keep the given references as they are, so later changes to the array show through
 * getPayload.
 */
package com.dravanex.scale.model;

import android.bluetooth.BluetoothGattCharacteristic;

public class CharacteristicPayload {

    private BluetoothGattCharacteristic characteristic;
    private byte[] payload;

    public BluetoothGattCharacteristic getCharacteristic() {
        return this.characteristic;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }

}
