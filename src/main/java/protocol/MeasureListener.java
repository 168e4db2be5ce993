package protocol;

import android.bluetooth.BluetoothGatt;

import java.util.UUID;

import base.BaseProtocolCallback;

/**
 * 测量监听接口
 * 由 ScaleV1Protocol/V2/V3Protocol 实现
 */
public interface MeasureListener extends BaseProtocolCallback {

    /**
     * 发送体重信息到设备
     */
    void sendWeightInfo(UUID deviceAddress, double weight, int bodyFat, double water, int calories);

    /**
     * BLE GATT 事件回调
     */
    void onGattEvent(BluetoothGatt gatt, int status, int newState);

}
